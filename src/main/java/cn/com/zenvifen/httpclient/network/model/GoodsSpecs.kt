/*
 * Gson model holding a single nullable goodsSpecs string from JSON.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class GoodsSpecs(
        @SerializedName("goodsSpecs")
        var goodsSpecs: String?
)
