/*
 * Maps a paged JSON reply carrying an OrderInfoDetailData payload onto a BaseResponse subclass.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * currPage stays a string, while total and totalPage decode as nullable integers.
 */
data class BzjSubDetailResponse(
    @SerializedName("currPage") var currPage: String?,
    @SerializedName("data") var `data`: OrderInfoDetailData?,
    @SerializedName("total") var total: Int?,
    @SerializedName("totalPage") var totalPage: Int?
):BaseResponse()
