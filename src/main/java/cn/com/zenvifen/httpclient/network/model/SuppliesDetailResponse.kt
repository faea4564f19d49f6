/*
 * Describes a paged reply whose "data" key holds a SuppliesDetailData. The @field target puts each
 * JSON key name on the backing field that Gson reads.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class SuppliesDetailResponse(

    @field:SerializedName("currPage")
    var currPage: Int?,

    @field:SerializedName("data")
    var data: SuppliesDetailData?,

    @field:SerializedName("total")
    var total: Int?,

    @field:SerializedName("totalPage")
    var totalPage: Int?

): BaseResponse()
