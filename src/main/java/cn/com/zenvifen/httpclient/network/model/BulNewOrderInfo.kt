/*
 * Gson model of one order entry, used as an element of the list in BulNewOrderData; every value,
 * even amounts and distance, is a nullable string.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Several codes come paired with a display text, such as status with statusLabel and orderType
 * with orderTypeLable; the SerializedName strings, not the property names, fix the JSON keys, so
 * isElevatorLable and orderTypeLable must keep that spelling there.
 */
data class BulNewOrderInfo(
    @SerializedName("address")
    var address: String?,
    @SerializedName("categoryName")
    var categoryName: String?,
    @SerializedName("chargeType")
    var chargeType: String?,
    @SerializedName("dayLabel")
    var dayLabel: String?,
    @SerializedName("distance")
    var distance: String?,
    @SerializedName("expectAmount")
    var expectAmount: String?,
    @SerializedName("isElevator")
    var isElevator: String?,
    @SerializedName("isElevatorLable")
    var isElevatorLable: String?,
    @SerializedName("orderType")
    var orderType: String?,
    @SerializedName("orderTypeLable")
    var orderTypeLable: String?,
    @SerializedName("serial")
    var serial: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("statusLabel")
    var statusLabel: String?,
    @SerializedName("visitingPeriod")
    var visitingPeriod: String?,
    @SerializedName("weightAmount")
    var weightAmount: String?
)
