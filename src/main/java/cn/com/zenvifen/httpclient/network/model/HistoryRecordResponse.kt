/*
 * Paged response model: current page, total count and total page count accompany a
 * CategoryInfoListData payload.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so callers must check them before paging.
 */
data class HistoryRecordResponse(
        /**
         * 当前页数
         */
        @SerializedName("currPage")
        var currPage:Int ?,
        @SerializedName("data")
        var data: CategoryInfoListData?,
        /**
         * 总数量
         */
        @SerializedName("total")
        var total: Int?,
        /**
         * 总页数
         */
        @SerializedName("totalPage")
        var totalPage: Int?


) : BaseResponse()
