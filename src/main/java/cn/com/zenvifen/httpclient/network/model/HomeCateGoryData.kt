/*
 * Gson model pairing an isAllowSet flag, kept as a nullable string, with a nullable
 * HomeCateGoryInfo list.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class HomeCateGoryData(
        @SerializedName("isAllowSet")
        var isAllowSet:String?,
        @SerializedName("list")
        var list: List<HomeCateGoryInfo>?
       )
