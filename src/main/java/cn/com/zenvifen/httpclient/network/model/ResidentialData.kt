/*
 * Summary weights, a sort count and the list of residential entries, decoded by Gson.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves absent keys null here.
 */
data class ResidentialData(
    @SerializedName("inventory_weight")
    var inventoryWeight: String?,
    @SerializedName("not_pack_weight")
    var notPackWeight: String?,
    @SerializedName("packed_weight")
    var packedWeight: String?,
    @SerializedName("residentialList")
    var residentialList: List<ResidentialInfo>?,
    @SerializedName("sort_num")
    var sortNum: String?
)
