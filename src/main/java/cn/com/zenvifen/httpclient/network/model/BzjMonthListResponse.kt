/*
 * Maps a paged JSON reply carrying a MonthData payload onto a BaseResponse subclass.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Page fields mirror BzjDetailResponse, so the same string-versus-integer handling of currPage
 * applies.
 */
data class BzjMonthListResponse(
    @SerializedName("currPage") var currPage: String?,
    @SerializedName("data") var `data`: MonthData?,
    @SerializedName("total") var total: Int?,
    @SerializedName("totalPage") var totalPage: Int?
):BaseResponse()
