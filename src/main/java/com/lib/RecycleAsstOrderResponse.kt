/*
 * Describes a recycling order as Gson reads it from JSON: its category list, money and weight
 * totals, address, customer and recycler details and serial. Every field is nullable, so any key
 * absent from the JSON stays null, and Serializable lets the whole order be passed on as one
 * serialized object.
 */
package com.lib

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecycleAsstOrderResponse (
    @SerializedName("list") var list: List<CategoryInfo>? ,
    @SerializedName("phone") var phone: String? ,
    @SerializedName("totalMoney") var totalMoney: String? ,
    @SerializedName("totalWeight") var totalWeight: String? ,
    @SerializedName("address") var address: String? ,
    @SerializedName("customerName") var customerName: String? ,
    @SerializedName("customerPhone") var customerPhone: String? ,
    @SerializedName("serial") var serial: String? ,
    @SerializedName("recyclingName") var recyclingName: String? ,
): Serializable
