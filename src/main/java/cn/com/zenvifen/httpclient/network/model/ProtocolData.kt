/*
 * Holds one JSON object that Gson reads through the snake_case keys in the annotations; every
 * field is nullable with no default, so a missing key reads as null.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class ProtocolData(
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("highlight_word")
    var highlightWord: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("is_agreed")
    var isAgreed: Int?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("updated_at")
    var updatedAt: String?,
    @SerializedName("url")
    var url: String?
)
