/*
 * Converts this argument between a typed class and a Bundle under the key "parentId". toBundle
 * always writes the key. fromBundle throws IllegalArgumentException when the key is absent or
 * holds null, so a caller must always set the argument, even as "" for the top level.
 */
package com.lib.jiabao_w.modules.recycler.location

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Typed form of the "parentId" argument that LocationActivity gives nav_location's start
 * destination; "" is the top level.
 */
data class LocationFragmentArgs(
        val parentId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("parentId", this.parentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationFragmentArgs {
            bundle.setClassLoader(LocationFragmentArgs::class.java.classLoader)
            val __parentId : String
            if (bundle.containsKey("parentId")) {
                __parentId = bundle.getString("parentId") ?: throw IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
            }
            return LocationFragmentArgs(
                    __parentId)
        }
    }
}
