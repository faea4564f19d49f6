/*
 * Holds one category line of an order as Gson reads it from JSON, with amount, price, weight and
 * count kept as text rather than numbers.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson then leaves
 * keys missing from the JSON as empty strings instead of null.
 */
data class OrderCategory(
    @SerializedName("actualAmount")
    var actualAmount: String = "",
    @SerializedName("categoryName")
    var categoryName: String = "",
    @SerializedName("broke_name")
    var brokeName:String="",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("price")
    var price: String = "",
    @SerializedName("weight")
    var weight: String = "",
    @SerializedName("num")
    var num: String = ""
) {
    override fun toString(): String {
        return "OrderCategory(actualAmount=$actualAmount, categoryName=$categoryName, brokeName=$brokeName, icon=$icon, price=$price, weight=$weight, num=$num)"
    }
}
