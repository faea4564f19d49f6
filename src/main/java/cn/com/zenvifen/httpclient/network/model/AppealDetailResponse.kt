/*
 * Wraps the JSON "data" array of appeal records on top of BaseResponse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Also marked Serializable, so the whole response can be serialized along with its records.
 */
data class AppealDetailResponse(
    @SerializedName("data")
    var data: List<AppealDetailData>?
) : BaseResponse(), Serializable
