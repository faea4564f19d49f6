/*
 * Gson response that maps JSON key data to StreetData, alongside a nullable string timestamp.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class StreetResponse(
    @SerializedName("data")
    var streetData: StreetData?,
    @SerializedName("timestamp")
    var timestamp: String?
): BaseResponse()
