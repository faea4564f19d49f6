/*
 * Wraps one page of home categories: paging counters plus a HomeCateGoryData payload, extending
 * BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * All four values are nullable, so a body missing any key still parses.
 */
data class HomeCategoryResponse(

        @SerializedName("currPage")
        var currPage: Int?,
        @SerializedName("data")
        var data: HomeCateGoryData?,
        @field:SerializedName("total")
        var total: Int?,
        @SerializedName("totalPage")
        var totalPage: Int?) : BaseResponse()
