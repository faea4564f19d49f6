/*
 * Holds one recycling order as parsed from JSON by Gson and tells a multi-item list adapter which
 * view type to use for it. Each constructor property is filled from the JSON key named in its
 * SerializedName annotation. Only getItemType has any logic: it reads orderType and status and
 * works the type out again on each call.
 */
package cn.com.zenvifen.httpclient.network.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so a key missing from the JSON is left as null. Amounts,
 * weights, counts and codes are held as strings, which is why getItemType compares status as text.
 * The item_count property is filled from the key "itemCount".
 */
data class RecycleOrderInfo(
        @SerializedName("address")
        var address: String?,
        @SerializedName("address_id")
        var addressId: String?,
        @SerializedName("arriveStatus")
        var arriveStatus: String?,
        @SerializedName("assigned_recycling_id")
        var assignedRecyclingId: String?,
        @SerializedName("avatar")
        var avatar: String?,
        @SerializedName("blockName")
        var blockName: String?,
        @SerializedName("carNumber")
        var carNumber: String?,
        @SerializedName("categoryList")
        var categoryList: List<CategoryList>?,
        @SerializedName("categoryName")
        var categoryName: String?,
        @SerializedName("created_at")
        var createdAt: String?,
        @SerializedName("createdTime")
        var createdTime: String?,
        @SerializedName("customerId")
        var customerId: String?,
        @SerializedName("customerName")
        var customerName: String?,
        @SerializedName("brokeName")
        var brokeName: String?,
        @SerializedName("customerPhone")
        var customerPhone: String?,
        @SerializedName("distance")
        var distance: String?,
        @SerializedName("driverName")
        var driverName: String?,
        @SerializedName("firstName")
        var firstName: String?,
        @SerializedName("icon")
        var icon: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("impurityNum")
        var impurityNum: String?,
        @SerializedName("impurityWeight")
        var impurityWeight: String?,
        @SerializedName("isElevator")
        var isElevator: String?,
        @SerializedName("isElevatorLable")
        var isElevatorLable: String?,
        @SerializedName("isOneClickOrder")
        var isOneClickOrder: String?,
        @SerializedName("itemCount")
        var item_count: String?,
        @SerializedName("latitude")
        var latitude: String?,
        @SerializedName("longitude")
        var longitude: String?,
        @SerializedName("losePackNum")
        var losePackNum: String?,
        @SerializedName("modifyStatus")
        var modifyStatus: String?,
        @SerializedName("newTotal")
        var newTotal: String?,
        @SerializedName("number")
        var number: String?,
        @SerializedName("order_from")
        var orderFrom: String?,
        @SerializedName("orderId")
        var orderId: String?,
        @SerializedName("orderType")
        var orderType: String?,
        @SerializedName("orderTypeLabel")
        var orderTypeLabel: String?,
        @SerializedName("packNum")
        var packNum: String?,
        @SerializedName("payPackNum")
        var payPackNum: String?,
        @SerializedName("paySerial")
        var paySerial: String?,
        @SerializedName("payTime")
        var payTime: String?,
        @SerializedName("price")
        var price: String?,
        @SerializedName("recyclingId")
        var recyclingId: String?,
        @SerializedName("recyclingName")
        var recyclingName: String?,
        @SerializedName("recyclingPhone")
        var recyclingPhone: String?,
        @SerializedName("serial")
        var serial: String?,
        @SerializedName("setPackNum")
        var setPackNum: String?,
        @SerializedName("showSerial")
        var showSerial: String?,
        @SerializedName("sortName")
        var sortName: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("statusLabel")
        var statusLabel: String?,
        @SerializedName("totalAmount")
        var totalAmount: String?,
        @SerializedName("visitingDay")
        var visitingDay: String?,
        @SerializedName("visitingPeriod")
        var visitingPeriod: String?,
        @SerializedName("status_btn")
        var statusBtn: String?,
        @SerializedName("weight")
        var weight: String?
) : MultiItemEntity {
    // Order types 3, 4 and 8 share layouts chosen by status; others map to their own type
    override fun getItemType(): Int {
        // orderType must be present and hold plain integer text. If it is null, the !! throws, and
        // text such as "" or "3.0" makes toInt throw, so the list cannot render this order.
        return when (this.orderType!!.toInt()) {
            // The results 3 and 4 are also raw order types, so an order of type 4 can be shown
            // with layout 3, and an order of type 3 can be shown with layout 4.
            3, 4, 8 -> {
                // The match is exact string equality, so "04" or " 6" do not count. For example,
                // orderType "8" with status "13" gives 4.
                if (this.status == "13" || this.status == "6" || this.status == "4") {
                    4
                } else {
                    // Any other status, null included, lands here. For example, orderType "4" with
                    // status "5" gives view type 3.
                    3
                }
            }
            else -> {
                // Here the parsed order type is passed through as the view type unchanged, so
                // orderType "2" gives 2. The adapter must have a layout registered for each such
                // value.
                this.orderType!!.toInt()
            }
        }
    }
}
