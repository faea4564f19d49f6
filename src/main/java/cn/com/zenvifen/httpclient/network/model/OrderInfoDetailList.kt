/*
 * Holds one Gson-parsed payment record: a list of order details plus their shared payment time and
 * serial.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class OrderInfoDetailList(
    @SerializedName("order_list") var orderList: List<OrderInfoDetail>?,
    @SerializedName("pay_time") var payTime: String?,
    @SerializedName("serial") var serial: String?)
