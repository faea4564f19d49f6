package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 我的库存的记录
 */
data class InventoryRecordResponse(
    @SerializedName("currPage")
    var currPage: Int?,
    @SerializedName("data")
    var data: RecordData?,
    @SerializedName("total")
    var total: Int?,
    @SerializedName("totalPage")
    var totalPage: Int?
) : BaseResponse(), Serializable
