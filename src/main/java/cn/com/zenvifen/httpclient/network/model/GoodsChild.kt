/*
 * A goods row for a multi-type list, implementing MultiItemEntity so the adapter picks a layout
 * through getItemType.
 */
package cn.com.zenvifen.httpclient.network.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class GoodsChild(
        val firstName: String? = null,
        val id: String? = null,
        val packTime: String? = null,
        val packageCode: String? = null,
        val price: String? = null,
        val secondName: String? = null,
        val showPackCode: String? = null,
        val type: String? = null,
        val weight: String? = null,
        @SerializedName("itemType") var viewType: Int = 0
) : MultiItemEntity {
    /**
     * Returns viewType, which Gson fills from the key itemType and which defaults to 0; being a
     * var, it can also be set after parsing.
     */
    override fun getItemType(): Int = viewType
}
