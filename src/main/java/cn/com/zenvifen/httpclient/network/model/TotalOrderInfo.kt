/*
 * Gson builds each order record from JSON using the SerializedName keys, and fills the nested
 * sub_list entries as SubListInfo objects. Through MultiItemEntity, a multi-type list adapter asks
 * getItemType for each row and picks its layout from the numeric order_type, so that field must be
 * present and numeric before the item is shown.
 */
package cn.com.zenvifen.httpclient.network.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String except sub_list, so a key missing from the JSON leaves null
 * instead of failing the parse. order_type_lable and order_type_label are read from two separate
 * keys and stay independent of each other.
 */
data class TotalOrderInfo(
        @SerializedName("id")
        var id: String?,
        @SerializedName("recycling_id")
        var recycling_id: String?,
        @SerializedName("serial")
        var serial: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("created_at")
        var created_at: String?,
        @SerializedName("sell_type")
        var sell_type: String?,
        @SerializedName("sorting_id")
        var sorting_id: String?,
        @SerializedName("order_type_lable")
        var order_type_lable: String?,
        @SerializedName("order_type")
        var order_type: String?,
        @SerializedName("sub_list")
        var sub_list: List<SubListInfo>?,
        @SerializedName("status_label")
        var status_label: String?,
        @SerializedName("is_have_yy_order")
        var is_have_yy_order: String?,
        @SerializedName("block_name")
        var block_name: String?,
        @SerializedName("sorting_name")
        var sorting_name: String?,

        @SerializedName("order_type_label")
        var order_type_label: String?,
        @SerializedName("amount")
        var amount: String?,
        @SerializedName("price")
        var price: String?,
        @SerializedName("weight")
        var weight: String?,
        @SerializedName("first_name")
        var first_name:String?,
        @SerializedName("second_name")
        var second_name:String?,
        @SerializedName("package_num")
        var package_num:String?,
        @SerializedName("driver_name")
        var driver_name:String?,
        @SerializedName("car_number")
        var car_number:String?,
        @SerializedName("impurity_weight")
        var impurity_weight:String?,
        @SerializedName("impurity_package_num")
        var impurity_package_num:String?,
        @SerializedName("pay_package_num")
        var pay_package_num:String?,
        @SerializedName("pay_weight")
        var pay_weight:String?,
        @SerializedName("waiting_pay_num")
        var waiting_pay_num:String?,
        @SerializedName("lose_package_num")
        var lose_package_num:String?,
        @SerializedName("icon")
        var icon:String?
):MultiItemEntity{
    // Parses order_type again on every call: "2" gives view type 2, null throws
    // NullPointerException, and text such as "a" throws NumberFormatException.
    override fun getItemType(): Int {
       return order_type!!.toInt()
    }

}
