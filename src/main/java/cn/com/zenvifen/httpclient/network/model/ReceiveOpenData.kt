/*
 * Carries the is_receive_open value as a nullable Int read from JSON.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class ReceiveOpenData(
    @SerializedName("is_receive_open")
    var isReceiveOpen: Int?
)
