/*
 * Describes a paged reply whose "data" key holds a SuppliesData. Because it extends BaseResponse,
 * it can be passed wherever that type is expected.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class SuppliesResponse(

    @field:SerializedName("currPage")
    var currPage: Int?,

    @field:SerializedName("data")
    var data: SuppliesData?,

    @field:SerializedName("total")
    var total: Int?,

    @field:SerializedName("totalPage")
    var totalPage: Int?

): BaseResponse()
