/*
 * Extends BaseResponse with a nullable list of AreaData and nullable total and totalPage counts,
 * all read from same-named JSON keys.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class ServiceAreaResponse(
    @SerializedName("data")
    var data: List<AreaData>?,

    @SerializedName("total") var total: Int?,

    @SerializedName("totalPage") var totalPage: Int?
) : BaseResponse()
