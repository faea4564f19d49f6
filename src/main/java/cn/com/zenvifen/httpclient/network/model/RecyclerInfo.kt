/*
 * Gson decodes one recycler record into these properties by their annotated JSON keys.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON stay empty strings.
 */
data class RecyclerInfo(
    @SerializedName("avatar")
    var avatar: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("real_name")
    var realName: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("status_label")
    var statusLabel: String = ""
)
