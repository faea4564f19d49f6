/*
 * Pairs a deposit string with a nullable list of MonthList entries, both Gson-mapped.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class MonthData(
        @SerializedName("deposit")
        var deposit: String?,
        @SerializedName("list")
        var list: List<MonthList>?
)
