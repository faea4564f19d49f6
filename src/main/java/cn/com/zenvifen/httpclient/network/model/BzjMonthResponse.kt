/*
 * Maps a paged JSON reply carrying a MonthInfoData payload onto a BaseResponse subclass.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Any field can be null when its key is missing from the JSON.
 */
data class BzjMonthResponse(
    @SerializedName("currPage") var currPage: String?,
    @SerializedName("data")
    var `data`: MonthInfoData?,
    @SerializedName("total") var total: Int?,
    @SerializedName("totalPage") var totalPage: Int?
):BaseResponse()
