/*
 * Gson model for one page of paged results; every field is nullable, so callers must null-check
 * before use.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class StatisticsRecyclerResponse(
    @SerializedName("currPage")
    var currPage: Int?,
    @SerializedName("data")
    var `data`: RecycleData?,
    @SerializedName("total")
    var total: Int?,
    @SerializedName("totalPage")
    var totalPage: Int?
): BaseResponse()
