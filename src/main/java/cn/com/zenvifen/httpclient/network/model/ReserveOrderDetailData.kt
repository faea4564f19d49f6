/*
 * Holds the details of one reserve order as read from JSON by Gson, with each property bound to
 * its JSON key through @SerializedName. Keys mix camelCase and snake_case, so the annotation lets
 * a key such as "storey_fee_label" fill storeyFeeLabel, while order_type and reason_list keep the
 * JSON spelling as property names. Nested lists carry the order's categories, reasons and
 * assignment records as OrderCategory, Reason and SendOrderRecord items. Every property is a var,
 * so callers can change a parsed instance in place.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Gson can call. A key missing from the response then leaves an empty string or an empty
 * list rather than null. Amounts, counts, coordinates and times all stay strings, so any
 * arithmetic or date handling must parse them first.
 */
data class ReserveOrderDetailData (
        @SerializedName("address")
        var address: String = "",
        @SerializedName("arriveStatus")
        var arriveStatus: String = "",
        @SerializedName("arriveTime")
        var arriveTime: String = "",
        @SerializedName("categoryList")
        var categoryList: List<OrderCategory> = mutableListOf(),
        @SerializedName("blockId")
        var blockId: String = "",
        @SerializedName("cancelReason")
        var cancelReason: String = "",
        @SerializedName("categoryName")
        var categoryName: String = "",
        @SerializedName("createdAt")
        var createdAt: String = "",
        @SerializedName("storey")
        var storey: String = "",
        @SerializedName("storey_fee_label")
        var storeyFeeLabel: String = "",
        @SerializedName("storeyFee")
        var storeyFee: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("itemCount")
        var itemCount: String = "",
        @SerializedName("image")
        var image: MutableList<String> = mutableListOf(),
        @SerializedName("isElevator")
        var isElevator: String = "",
        @SerializedName("isElevatorLable")
        var isElevatorLable: String = "",
        @SerializedName("payTime")
        var payTime: String = "",
        @SerializedName("payType")
        var payType: String = "",
        @SerializedName("order_type")
        var order_type: String = "",
        @SerializedName("reason")
        var reason: MutableList<String> = mutableListOf(),
        @SerializedName("reason_list")
        var reason_list: List<Reason> = mutableListOf(),
        @SerializedName("recoveryTime")
        var recoveryTime: String = "",
        @SerializedName("remarks")
        var remarks: String = "",
        @SerializedName("serial")
        var serial: String = "",
        @SerializedName("status")
        var status: String = "",
        @SerializedName("telephone")
        var telephone: String = "",
        @SerializedName("totalAmount")
        var totalAmount: String = "",
        @SerializedName("customerId")
        var customerId: String = "",
        @SerializedName("longitude")
        var longitude: String = "",
        @SerializedName("assign_user_id")
        var assignUserId: String = "",
        @SerializedName("latitude")
        var latitude: String = "",
        @SerializedName("userName")
        var userName: String = "",
        @SerializedName("visitingDay")
        var visitingDay: String = "",
        @SerializedName("visitingPeriod")
        var visitingPeriod: String = "",
        @SerializedName("weight")
        var weight: String = "",
    @SerializedName("assign_log")
    var assignLog: List<SendOrderRecord> = mutableListOf()

)
