/*
 * Gson model for a paged reply that adds paging counts to BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * The data entries stay untyped, as Any, and every field is declared non-null.
 */
data class BindWxResponse(
    @SerializedName("currPage")
    val currPage: Int,
    @SerializedName("data")
    val data: List<Any>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("totalPage")
    val totalPage: Int
) : BaseResponse()
