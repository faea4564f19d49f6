/*
 * Gson model carrying four nullable strings that together describe a web-page payload.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so it can be built with no arguments.
 */
data class H5Data(
        /** url */
        @SerializedName("url")
        var url: String? = "",
        @SerializedName("detail_url")
        var detail_url: String? = "",
        @SerializedName("activity_code")
        var activity_code: String? = "",
        @SerializedName("img_url")
        var img_url: String? = ""
)
