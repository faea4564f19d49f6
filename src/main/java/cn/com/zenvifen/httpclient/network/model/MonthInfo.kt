/*
 * Describes one bill line mapped by Gson, mixing String fields such as amount and pay_time with
 * Int ids, type and a details flag.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * The key for isViewDetails is "is_view details" with a space, so only JSON carrying that exact
 * name fills it.
 */
data class MonthInfo(
        @SerializedName("amount")
        var amount: String?,
        @SerializedName("broke_id")
        var brokeId: Int?,
        @SerializedName("broke_name")
        var brokeName: String?,
        @SerializedName("first_id")
        var firstId: Int?,
        @SerializedName("amount_type_desc")
        var amountTypeDesc: String?,
        @SerializedName("is_view details")
        var isViewDetails: Int?,
        @SerializedName("pay_time")
        var payTime: String?,
        @SerializedName("serial")
        var serial: String?,
        @SerializedName("type")
        var type: Int?
)
