/*
 * Wraps the nullable list of MonthInfo lines under the JSON key list.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class MonthInfoData(
    @SerializedName("list")
    var list: List<MonthInfo>?
)
