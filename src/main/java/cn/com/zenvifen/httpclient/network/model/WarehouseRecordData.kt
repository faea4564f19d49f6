/*
 * Gson's @SerializedName maps the JSON keys in_bround, list and out_bround to these nullable
 * properties.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class WarehouseRecordData(
    @SerializedName("in_bround")
    var inBround:String?,
    @SerializedName("list")
    var list:List<WarehouseRecordItem>?,
    @SerializedName("out_bround")
    var outBround:String?
    )
