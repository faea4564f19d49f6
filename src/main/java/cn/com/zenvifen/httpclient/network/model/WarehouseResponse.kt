/*
 * A list of items, each with a name, price, weight and a selection flag. The items are Parcelable,
 * so they can travel in an Intent or Bundle. writeToParcel and CREATOR must keep the same field
 * order for a parcel to read back as written.
 */
package cn.com.zenvifen.httpclient.network.model

import android.os.Parcel
import android.os.Parcelable

class WarehouseResponse(
        val data: DataBean? = null
) : BaseResponse() {

    class DataBean(
            var list: List<ListBean>? = null
    ) {

        class ListBean(
                var isSelected: Boolean = false,
                val name: String? = null,
                val price: String? = null,
                val weight: String? = null
        ) : Parcelable {
            /**
             * Writes the flag as one byte, then name, price and weight. createFromParcel reads in
             * this same order, so a field added or moved here must change there too, or values
             * land in the wrong fields.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeByte(if (isSelected) 1 else 0)
                dest.writeString(name)
                dest.writeString(price)
                dest.writeString(weight)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ListBean> {
                    override fun createFromParcel(source: Parcel): ListBean =
                            ListBean(source.readByte() != 0.toByte(), source.readString(), source.readString(), source.readString())

                    // Returns an array of nulls of the requested size, for the Parcel code to
                    // fill.
                    override fun newArray(size: Int): Array<ListBean?> = arrayOfNulls(size)
                }
            }
        }
    }
}
