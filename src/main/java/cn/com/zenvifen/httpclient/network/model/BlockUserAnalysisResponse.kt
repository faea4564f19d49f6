/*
 * Gson model that wraps one BlockUserAnalysisData with paging counts on top of BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike BindWxResponse, every field here is nullable.
 */
data class BlockUserAnalysisResponse(
    @SerializedName("currPage")
    var currPage: Int?,
    @SerializedName("data")
    var data: BlockUserAnalysisData?,
    @SerializedName("total")
    var total: Int?,
    @SerializedName("totalPage")
    var totalPage: Int?
) : BaseResponse()
