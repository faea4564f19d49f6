/*
 * Gson-mapped home statistics response with a nullable data payload and a nullable error_code.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class RecoveryHomeStatisticsResponse(@SerializedName("data") var data: RStatisticsHomeData?,
                                          @SerializedName("error_code") var errorCode: Int?) : BaseResponse()
