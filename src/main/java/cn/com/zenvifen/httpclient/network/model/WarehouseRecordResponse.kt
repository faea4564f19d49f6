/*
 * Wraps one page of warehouse records in WarehouseRecordData, with page counts beside it; it
 * extends BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * currPage is read as a String, while total and totalPage are read as Int.
 */
data class WarehouseRecordResponse(
    @SerializedName("currPage")
        var currPage: String?,
    @SerializedName("data")
        var data: WarehouseRecordData?,
    @SerializedName("total")
        var total: Int?, //总条数
    @SerializedName("totalPage")
        var totalPage: Int?//总页数
): BaseResponse() {

}
