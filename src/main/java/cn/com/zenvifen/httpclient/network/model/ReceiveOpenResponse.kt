/*
 * Gson-mapped response whose JSON "data" object becomes a nullable ReceiveOpenData.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class ReceiveOpenResponse(@SerializedName("data") var receiveOpenData: ReceiveOpenData?) : BaseResponse()
