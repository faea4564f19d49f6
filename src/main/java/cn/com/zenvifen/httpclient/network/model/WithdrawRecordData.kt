/*
 * Holds one page of withdrawal records as monthly entries, with page and total kept as strings and
 * totalPage as an Int. Every field may be null.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class WithdrawRecordData (
    @SerializedName("list")
    var list:MutableList<WithdrawRecordListBean>?,
    @SerializedName("page")
    var page:String?,
    @SerializedName("total")
    var total:String?,
    @SerializedName("totalPage")
    var totalPage:Int?
)
