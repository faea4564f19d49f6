/*
 * Holds one accounting record decoded from JSON by Gson, with every field a nullable string, so
 * any key missing from the payload leaves that property null.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class AccountingInfo(@SerializedName("first_name")
                          var first_name: String?,
                          @SerializedName("icon")
                          var icon: String?,
                          @SerializedName("frontend_price")
                          var frontend_price: String?,
                          @SerializedName("wayStatus")
                          var wayStatus: String?,
                          @SerializedName("cateId")
                          var cateId: String?,
                          @SerializedName("cateName")
                          var cateName: String?,
                          @SerializedName("packNum")
                          var packNum: String?,
                          @SerializedName("price")
                          var price: String?,
                          @SerializedName("status")
                          var status: String?,
                          @SerializedName("batch")
                          var batch: String?,
                          @SerializedName("totalAmount")
                          var totalAmount: String?,
                          @SerializedName("weight")
                          var weight: String?,
                          @SerializedName("order_type")
                          var order_type: String?,
                          @SerializedName("typeCode")
                          var typeCode: String?) {

}
