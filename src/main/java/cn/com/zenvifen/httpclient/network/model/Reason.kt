/*
 * Pairs an id with its reason text; a missing key stays an empty string.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class Reason(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("reason")
    var reason: String = ""
)
