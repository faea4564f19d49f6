/*
 * Holds one child row of a record group, filled by Gson from JSON, and is also an adapter item for
 * a multi-type list. The list picks the item's view type from optionType.
 */
package cn.com.zenvifen.httpclient.network.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecordChildren(@SerializedName("id")
    var id: String = "",
    @SerializedName("block_id")
    var blockId: String = "",
    @SerializedName("second_id")
    var secondId: String = "",
    @SerializedName("first_name")
    var firstName: String = "",
    @SerializedName("second_name")
    var secondName: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("package_code")
    var packageCode: String = "",
    @SerializedName("showPackCode")
    var showPackCode: String = "",
    @SerializedName("weight")
    var weight: String = "",
    @SerializedName("price")
    var price: String = "",
    var icon: String = "",
    var optionType: Int = 3) : Serializable, MultiItemEntity {

    /**
     * Builds an item that has only a name and an icon. Its optionType is 1 instead of the default
     * 3, so the list can tell it apart from rows parsed from JSON.
     */
    constructor(firstName: String, icon: String) : this("", "", "", firstName, "", "", "", "", "", "", icon, 1)

    override fun getItemType(): Int {
        return optionType
    }
}
