/*
 * Holds one home-page category entry as Gson maps it from JSON. Each snake_case key is bound by
 * @SerializedName to a camelCase property. Every property is a nullable String, so a key missing
 * from the JSON leaves null instead of failing the parse.
 */
package cn.com.zenvifen.httpclient.network.model

import com.google.gson.annotations.SerializedName

data class HomeCateGoryInfo(

        @field:SerializedName("area_id")
        var areaId: String?,

        @field:SerializedName("assIcon")
        var assIcon: String?,

        @field:SerializedName("charge_type")
        var chargeType: String?,

        @field:SerializedName("created_at")
        var createdAt: String?,

        @field:SerializedName("guidance_price")
        var guidancePrice: String?,

        @field:SerializedName("icon")
        var icon: String?,

        @field:SerializedName("id")
        var id: String?,

        @field:SerializedName("item_description")
        var itemDescription: String?,

        @field:SerializedName("max_price")
        var maxPrice: String?,

        @field:SerializedName("min_price")
        var minPrice: String?,

        @field:SerializedName("name")
        var name: String?,

        @field:SerializedName("desc")
        var desc: String?,

        @field:SerializedName("parent_id")
        var parentId: String?,

        @field:SerializedName("parent_name")
        var parentName: String?,

        @field:SerializedName("price_type")
        var priceType: String?,

        @field:SerializedName("type_code")
        var typeCode: String?
)
