/*
 * Paged response holding one ResidentialData object alongside the currPage, total and totalPage
 * counters. Each field is nullable and is read from the JSON key named in its annotation.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class blockHouseResponse(@SerializedName("currPage") var currPage: Int?,
                              @SerializedName("data") var data: ResidentialData?,
                              @SerializedName("total") var total: Int?,
                              @SerializedName("totalPage") var totalPage: Int?) : BaseResponse()
