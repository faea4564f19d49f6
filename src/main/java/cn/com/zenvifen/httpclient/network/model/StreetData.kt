/*
 * Gson model holding one nullable recovery serial, read from the JSON key recoverySerial.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class StreetData(
    @SerializedName("recoverySerial")
    var recoverySerial: String?
)
