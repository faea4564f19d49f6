/*
 * Gson model of user analysis figures, carried as the data of BlockUserAnalysisResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and mutable, so an absent JSON key leaves null; counts and rates arrive
 * as strings, not numbers.
 */
data class BlockUserAnalysisData(
        // 年龄占比
    @SerializedName("ageRate")
    var ageRate: List<AgeRate>?,
        // 性别比例
    @SerializedName("genderRate")
    var genderRate: List<GenderRate>?,
        // 新用户数
    @SerializedName("newUserNum")
    var newUserNum: String?,
        // 回收率
    @SerializedName("recycleRate")
    var recycleRate: String?,
        // 用户总量
    @SerializedName("userTotalNum")
    var userTotalNum: String?
)
