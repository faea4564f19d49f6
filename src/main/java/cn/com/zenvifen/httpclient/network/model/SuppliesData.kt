/*
 * Carries a nullable list of CateGoryDInfo entries read from "list".
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class SuppliesData(
    @SerializedName("list")
    var list: List<CateGoryDInfo>?
)
