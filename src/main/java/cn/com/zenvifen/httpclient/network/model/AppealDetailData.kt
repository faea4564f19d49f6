/*
 * Holds one appeal record tied to a withdrawal, as decoded by Gson.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The annotations map snake_case JSON keys to camelCase properties. Serializable lets the record
 * be passed in serialized form, and img holds a list of image strings.
 */
data class AppealDetailData(
    @SerializedName("appeal_status")
    var appealStatus: String?,
    @SerializedName("common_user_withdraw_id")
    var commonUserWithdrawId: String?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("img")
    var img: List<String>?,
    @SerializedName("reason")
    var reason: String?,
    @SerializedName("reject_reason")
    var rejectReason: String?,
    @SerializedName("updated_at")
    var updatedAt: String?
) : Serializable
