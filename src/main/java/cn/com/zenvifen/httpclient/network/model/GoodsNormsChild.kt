/*
 * Groups a list of GoodsSpecs under one spec name; either field stays null when its key is absent.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class GoodsNormsChild(
    @SerializedName("child")
    var child: List<GoodsSpecs>?,

    /*
     * 商品规格
     * */
    @SerializedName("goodsNorms")
    var goodsNorms: String?
)
