/*
 * Holds one paged order-list reply parsed by Gson, with the payload under data, currPage as a
 * string, and total and totalPage as integers.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class TotalOrderListResponse(
        @SerializedName("currPage") var currPage: String?,
        @SerializedName("data") var data: Data?,
        @SerializedName("total") var total: Int?,
        @SerializedName("totalPage") var totalPage: Int?
) : BaseResponse()
