/*
 * Gson model holding one month value read from the "trade_month" key.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class MonthList(
    @SerializedName("trade_month")
    var tradeMonth: String?
)
