/*
 * Carries the single required blockId navigation argument and converts it to and from a Bundle
 * under the key "blockId".
 */
package com.lib.jiabao_w.modules.home.warehouse.record

import android.os.Bundle
import androidx.navigation.NavArgs

data class WarehouseRecordFragmentArgs(
        val blockId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("blockId", this.blockId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WarehouseRecordFragmentArgs {
            bundle.setClassLoader(WarehouseRecordFragmentArgs::class.java.classLoader)
            val __blockId : String
            if (bundle.containsKey("blockId")) {
                __blockId = bundle.getString("blockId") ?: throw IllegalArgumentException("Argument \"blockId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"blockId\" is missing and does not have an android:defaultValue")
            }
            return WarehouseRecordFragmentArgs(
                    __blockId)
        }
    }
}
