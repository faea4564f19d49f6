/*
 * Response wrapper whose nullable data field holds an H5Data payload, extending BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class H5Response(
        @SerializedName("data")
        var data: H5Data?) : BaseResponse()
