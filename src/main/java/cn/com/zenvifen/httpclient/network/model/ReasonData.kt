/*
 * Wraps the "list" array of Reason entries; it is null when that key is absent.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class ReasonData(
    @SerializedName("list")
    var list: List<Reason>?
)
