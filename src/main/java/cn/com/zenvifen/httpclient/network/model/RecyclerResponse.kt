/*
 * Adds a nullable "data" payload to BaseResponse, left null when absent.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class RecyclerResponse(
    @SerializedName("data")
    var data: RecyclerData?
) : BaseResponse()
