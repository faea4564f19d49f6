/*
 * Holds one named address entry from JSON, with its nested city list, for display in a picker.
 */
package cn.com.zenvifen.httpclient.network.model

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

data class AddressData(@SerializedName("city")
                       var city: List<City>?,
                       @SerializedName("name")
                       var name: String?): IPickerViewData {
    /**
     * The picker label is the raw name, so an entry without a name yields null.
     */
    override fun getPickerViewText(): String? {
        return name
    }
}
