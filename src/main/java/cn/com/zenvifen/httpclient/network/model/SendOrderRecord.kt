/*
 * Maps one record's avatar, name, type and time from same-named JSON keys, each defaulting to an
 * empty string.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class SendOrderRecord(
    @SerializedName("avatar")
    var avatar: String = "",

    @SerializedName("name") var name: String = "",

    @SerializedName("type") var type: String = "",

    @SerializedName("time") var time: String = ""
)
