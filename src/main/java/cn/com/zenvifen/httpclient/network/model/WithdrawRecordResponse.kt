/*
 * Response envelope that carries a nullable WithdrawRecordData page, read from the JSON data key.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class WithdrawRecordResponse (
    @SerializedName("data")
    var data: WithdrawRecordData?
) : BaseResponse() {
}
