/*
 * Holds a category tree node that Gson fills from JSON, with `children` nesting the same type to
 * any depth. It also acts as a multi-type list item: `type` chooses among the three companion
 * constants, and a JSON-built node defaults to `OPTIONS_ITEM`. The two secondary constructors
 * build header rows that have only a name, and optionally a parent name. `isSelect`, `isThree`,
 * `back_price` and `back_category` have no `@SerializedName`, so Gson matches them by their
 * property names. Java serialization of a node also walks its `children` list.
 */
package cn.com.zenvifen.httpclient.network.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Tree node parsed from JSON; children nests the same type. back_price and back_category default
 * to empty strings like the other fields.
 */
data class Children(
        @SerializedName("desc") var desc: String = "",
        @SerializedName("maxPrice") var maxPrice: String = "",
        @SerializedName("minPrice") var minPrice: String = "",
        @SerializedName("status") var status: String = "",
        @SerializedName("createdAt") val createdAt: String = "",
        @SerializedName("guidance_price") val guidancePrice: String = "",
        @SerializedName("icon") var icon: String = "",
        @SerializedName("price") var price: String = "",
        @SerializedName("id") var id: String = "",
        @SerializedName("secondId") var second_id: String = "",
        @SerializedName("ownCategoryId") var own_category_id: String = "",
        @SerializedName("item_description") var itemDescription: String = "",
        @SerializedName("typeCode") var type_code: String = "",
        @SerializedName("name") var name: String = "",
        @SerializedName("parentId") var parentId: String = "",
        @SerializedName("priceType") var priceType: String = "",
        @SerializedName("parentName") var parentName: String = "",
        @SerializedName("first_id") var first_id: String = "",
        var isSelect: Boolean = false,
        var isThree: Boolean = false,
        var back_price: String = "",
        var back_category: String = "",
        @SerializedName("children") var children: List<Children> = ArrayList(),
        var type: Int = OPTIONS_ITEM) : MultiItemEntity, Serializable {
    /**
     * The multi-item adapter calls this to pick a row layout; `type` is a `var`, so changing it
     * switches the layout.
     */
    override fun getItemType(): Int = type

    /**
     * Thirteen empty strings fill `desc` through `type_code`, placing `name` in the fourteenth
     * slot; the result is an unselected `OPTIONS_TITLE` row.
     */
    constructor(name: String) : this("","","","","","", "", "", "","","","","",name,"","","","", false,false,"","", ArrayList<Children>(), OPTIONS_TITLE)

    /**
     * Here `parentName` lands in the seventeenth slot, the row starts selected, and the caller
     * chooses the type, for example `OPTIONS_TWO_TITLE`.
     */
    constructor(name: String, parentName: String, type: Int) : this("","","","","","", "", "", "","","","","",name,"","",parentName,"", isSelect = true, isThree = false, back_price = "", back_category = "", children = ArrayList<Children>(), type = type)

    companion object {
        const val OPTIONS_TITLE = 1
        const val OPTIONS_TWO_TITLE = 2
        const val OPTIONS_ITEM = 3
    }
}
