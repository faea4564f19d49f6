/*
 * Describes one category entry read from JSON; amount and weight arrive as nullable text and need
 * parsing before arithmetic.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class Cate(

    @SerializedName("cateAmount") var cateAmount : String?,
    @SerializedName("cateName") var cateName : String?,
    @SerializedName("icon") var icon : String?,
    @SerializedName("cateWeight") var cateWeight : String?
)
