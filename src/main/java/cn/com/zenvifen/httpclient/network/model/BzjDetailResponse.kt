/*
 * Maps a paged JSON reply whose payload is a single BzjDetailData onto a BaseResponse subclass.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * currPage is a string while total and totalPage are integers, so convert before comparing.
 */
data class BzjDetailResponse(
    @SerializedName("currPage") var currPage: String?,
    @SerializedName("data") var `data`: BzjDetailData?,
    @SerializedName("total") var total: Int?,
    @SerializedName("totalPage") var totalPage: Int?
):BaseResponse()
