/*
 * Holds a gender with its count and rate, all stored as nullable strings that callers must parse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class GenderRate(
    @SerializedName("gender")
    var gender: String?,
    @SerializedName("genderNum")
    var genderNum: String?,
    @SerializedName("genderRate")
    var genderRate: String?
)
