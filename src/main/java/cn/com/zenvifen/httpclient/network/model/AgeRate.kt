/*
 * Holds one age bucket, its count and its rate, all decoded as nullable strings.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class AgeRate(
        @SerializedName("age")
        var age: String?,
        @SerializedName("ageNum")
        var ageNum: String?,
        @SerializedName("ageRate")
        var ageRate: String?
)
