/*
 * Reply holding paging numbers plus an OrderCountData in data, all nullable, and extending
 * BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class OrderCountResponse(
    @SerializedName("currPage")
    var currPage: Int?,
    @SerializedName("data")
    var data: OrderCountData?,
    @SerializedName("total")
    var total: Int?,
    @SerializedName("totalPage")
    var totalPage: Int?
    ) : BaseResponse()
