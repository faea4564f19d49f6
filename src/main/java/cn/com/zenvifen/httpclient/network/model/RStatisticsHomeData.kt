/*
 * Gson fills these statistics from JSON, each figure kept as a string. Every parameter has a
 * default, so Kotlin generates a no-arg constructor and an absent key leaves "" rather than null.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * The keys mix snake_case and camelCase and must match the payload exactly.
 */
data class RStatisticsHomeData (
    @SerializedName("balance_weight")
    var balanceWeight: String = "",
    @SerializedName("recycling_weight")
    var recyclingWeight: String = "",
    @SerializedName("sell_weight")
    var sellWeight: String = "",
    @SerializedName("inventory_weight")
    var inventoryWeight: String = "",
    @SerializedName("not_pack_weight")
    var notPackWeight: String = "",
    @SerializedName("packed_weight")
    var packedWeight: String = "",
    @SerializedName("wasteWeight")
    var wasteWeight: String = "",
    @SerializedName("wasteAmount")
    var wasteAmount: String = "",
    @SerializedName("sortWeight")
    var sortWeight: String = "",
    @SerializedName("sortAmount")
    var sortAmount: String = ""
)
