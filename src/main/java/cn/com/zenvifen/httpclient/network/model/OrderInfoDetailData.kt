/*
 * Holds the parent order part of a detail reply: name, category, checkout date and its rows.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * brokeName reads the key broke_user_name here, while OrderCategory reads broke_name; list stays
 * null when the key is absent.
 */
data class OrderInfoDetailData(//确认母单
    @SerializedName("broke_user_name")
    var brokeName: String?,

    @SerializedName("category_name")
    var categoryName: String?,//大类名称
    @SerializedName("checkout_date")
    var checkoutDate: String?,
    @SerializedName("list")
    var list: List<OrderInfoDetailList>?
) {
    override fun toString(): String {
        return "OrderInfoDetailData(brokeName=$brokeName, categoryName=$categoryName, checkoutDate=$checkoutDate, list=$list)"
    }
}
