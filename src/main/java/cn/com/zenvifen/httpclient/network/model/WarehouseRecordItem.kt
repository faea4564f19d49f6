/*
 * Holds one recycling record from the warehouse. Gson fills it from JSON, and each annotation maps
 * a snake_case key to a camelCase property.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so a key missing from the JSON stays null, and values like
 * weight arrive as text.
 */
data class WarehouseRecordItem( // 我的仓库-回收记录
        @SerializedName("block_id")
        var blockId: String?,
        @SerializedName("created_at")
        var createdAt: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("icon")
        var icon: String?,
        @SerializedName("recycling_id")
        var recyclingId: String?,
        @SerializedName("second_name")
        var secondName: String?,
        @SerializedName("serial")
        var serial: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("weight")
        var weight: String?
)
