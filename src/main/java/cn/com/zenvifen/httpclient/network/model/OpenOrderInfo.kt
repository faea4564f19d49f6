/*
 * Maps one open order's snake_case JSON keys onto camelCase properties.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so any absent key leaves its property null; only isRead is numeric.
 */
data class OpenOrderInfo(
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("detail_url")
    var detailUrl: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("img_url")
    var imgUrl: String?,
    @SerializedName("is_read")
    var isRead: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("updated_at")
    var updatedAt: String?
)
