/*
 * Holds one JSON summary object read through Gson. Each property is filled from the key named in
 * its SerializedName annotation. Counts, weights, amounts and rates all arrive as text rather than
 * numbers, and cateList carries nested Cate entries.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent key leaves null. Callers must check for null or supply
 * a default before parsing any of these strings as numbers.
 */
data class RecycleData(
    @SerializedName("blockAmount") var blockAmount: String?,
    @SerializedName("blockNum") var blockNum: String?,
    @SerializedName("blockWeight") var blockWeight: String?,
    @SerializedName("bulkAmount") var bulkAmount: String?,
    @SerializedName("bulkNum") var bulkNum: String?,
    @SerializedName("bulkWeight") var bulkWeight: String?,
    @SerializedName("cateList") var cateList: List<Cate>?,
    @SerializedName("satiateRate") var satiateRate: String?,
    @SerializedName("satiateWeight") var satiateWeight: String?,
    @SerializedName("totalAmount") var totalAmount: String?,
    @SerializedName("brokeWeight") var brokeWeight:String?,
    @SerializedName("brokeAmount") var brokeAmount:String?,
    @SerializedName("sortWeight") var sortWeight:String?,
    @SerializedName("sortAmount") var sortAmount:String?,
    @SerializedName("setNum") var setNum:String?,
    @SerializedName("orderNum")var orderNum:String?,
    @SerializedName("totalWeight")var totalWeight: String?
) {

}
