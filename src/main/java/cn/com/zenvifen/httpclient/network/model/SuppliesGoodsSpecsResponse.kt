/*
 * Has the same paged shape as the other supplies replies, except that its "data" key maps to
 * GoodsChildData.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class SuppliesGoodsSpecsResponse(

    @field:SerializedName("currPage")
    var currPage: Int?,

    @field:SerializedName("data")
    var data: GoodsChildData?,

    @field:SerializedName("total")
    var total: Int?,

    @field:SerializedName("totalPage")
    var totalPage: Int?

): BaseResponse()
