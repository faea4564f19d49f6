/*
 * The nullable data field holds the withdrawal settings read from the response's JSON data key.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class WithdrawConfigInfoResponse(
    @SerializedName("data")
    var data: WithdrawConfigInfoData?): BaseResponse() {
}
