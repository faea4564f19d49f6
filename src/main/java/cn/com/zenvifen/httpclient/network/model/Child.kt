/*
 * Gson model pairing a goods id with its name, both nullable strings.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class Child(
        @SerializedName("goodsId")
        var goodsId: String?,
        @SerializedName("goodsName")
        var goodsName: String?
)
