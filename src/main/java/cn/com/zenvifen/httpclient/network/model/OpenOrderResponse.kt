/*
 * Reads the response's "data" object into openData as an OpenData.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class OpenOrderResponse(
    @SerializedName("data")
    var openData: OpenData
) : BaseResponse()
