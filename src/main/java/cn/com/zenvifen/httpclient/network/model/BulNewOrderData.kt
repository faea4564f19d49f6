/*
 * Gson model holding a nullable list of BulNewOrderInfo entries.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class BulNewOrderData(
    @SerializedName("list")
    var list: List<BulNewOrderInfo>?
)
