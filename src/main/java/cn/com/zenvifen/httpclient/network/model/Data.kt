/*
 * Wraps a nullable list of TotalOrderInfo, read from the JSON key list.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("list")
    var list: List<TotalOrderInfo>?
)
