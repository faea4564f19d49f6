/*
 * Wraps the list of open orders found under the "list" key.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class OpenData(
    @SerializedName("list")
    var list: List<OpenOrderInfo>?
)
