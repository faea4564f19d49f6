/*
 * Represents one month of withdrawal records: a month label and its own nullable list of
 * DetailBean entries.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class WithdrawRecordListBean (
    @SerializedName("detail")
    var detail:MutableList<DetailBean>?,
    @SerializedName("month")
    var month:String?
)
