/*
 * Describes a paged reply carrying a SuppliesGoodsInfoData payload alongside currPage, total and
 * totalPage. Each value is nullable, so callers must check it before paging or reading the list.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class SuppliesGoodsInfoResponse(

    @field:SerializedName("currPage")
    var currPage: Int?,

    @field:SerializedName("data")
    var data: SuppliesGoodsInfoData?,

    @field:SerializedName("total")
    var total: Int?,

    @field:SerializedName("totalPage")
    var totalPage: Int?
): BaseResponse()
