/*
 * Gson model for a paged list of reasons, with page counters and a ReasonData payload, all
 * nullable so absent keys stay null.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class CategoryTypeCancelReasonResponse(
        @SerializedName("currPage")
        var currPage: Int?,
        @SerializedName("data")
        var data: ReasonData?,
        @SerializedName("total")
        var total: Int?,
        @SerializedName("totalPage")
        var totalPage: Int?
) : BaseResponse()
