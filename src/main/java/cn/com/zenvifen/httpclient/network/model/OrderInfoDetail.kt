/*
 * Describes one small-category item of an order, with amount, price and weight as nullable
 * strings.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * All keys match property names except small_category_name, which maps to smallCategoryName.
 */
data class OrderInfoDetail(//小类
    @SerializedName("amount")
    var amount: String?,

    @SerializedName("price")
    var price: String?,

    @SerializedName("small_category_name")
    var smallCategoryName: String?,

    @SerializedName("weight")
    var weight: String?,

    @SerializedName("icon")
    var icon: String?,
) {
    override fun toString(): String {
        return "OrderInfoDetail(amount=$amount, price=$price, smallCategoryName=$smallCategoryName, weight=$weight, icon=$icon)"
    }
}
