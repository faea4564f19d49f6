/*
 * Maps one page of a paged JSON result: list is declared non-null with an empty default, page and
 * total are text, and totalPage is an Int.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class RecyclerData(
    @SerializedName("list") var list: List<RecyclerInfo> = mutableListOf(),
    @SerializedName("page") var page: String?,
    @SerializedName("total") var total: String?,
    @SerializedName("totalPage") var totalPage: Int?
) {

}
