/*
 * Maps a paged JSON reply, carrying a BulNewOrderData payload and page counts, onto a BaseResponse
 * subclass.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the Bzj replies, this one has no currPage field.
 */
data class BulNewOrderResponse(
        @SerializedName("data")
        var `data`: BulNewOrderData?,
        @SerializedName("total")
        var total: Int?,
        @SerializedName("totalPage")
        var totalPage: Int?
) : BaseResponse()
