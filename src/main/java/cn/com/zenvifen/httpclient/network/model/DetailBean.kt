/*
 * Holds one record whose JSON keys map to camelCase properties through @SerializedName; every
 * field is a nullable String, so a key missing from the JSON leaves its field null.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class DetailBean(
    @SerializedName("amount")
    var amount: String?,
    @SerializedName("appeal_status")
    var appealStatus: String?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("serial")
    var serial: String?,
    @SerializedName("platform")
    var platform: String?,
    @SerializedName("reject_reason")
    var rejectReason: String?,
    @SerializedName("status")
    var status: String?
)
