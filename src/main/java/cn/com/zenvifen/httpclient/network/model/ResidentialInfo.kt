/*
 * Gson decodes one residential entry, with id, name, weight and user count all kept as nullable
 * strings.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class ResidentialInfo(
    @SerializedName("id")
    var id: String?,
    @SerializedName("residentialName")
    var residentialName: String?,
    @SerializedName("residentialWeight")
    var residentialWeight: String?,
    @SerializedName("userNum")
    var userNum: String?
)
