/*
 * Converts these arguments to and from a Bundle with the snake_case keys customer_id, phone_number
 * and bulk_id. toBundle always writes all three keys. fromBundle throws IllegalArgumentException
 * when customer_id or phone_number is missing or null, and also when bulk_id is present but null.
 * Only an absent bulk_id falls back to "".
 */
package com.lib.jiabao_w.modules.weigh.pointrecovery

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments PointRecoveryActivity gives nav_reserve_resource_recovery: customerId and
 * phoneNumber are required, bulkId defaults to "" when its key is absent.
 */
data class ReserveRecoveryCategorySelectFragmentArgs(
    val customerId: String,
    val phoneNumber: String,
    val bulkId: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Bundle keys differ from the property names, so any code reading the Bundle directly
        // must use customer_id, phone_number and bulk_id.
        result.putString("customer_id", this.customerId)

        result.putString("phone_number", this.phoneNumber)

        result.putString("bulk_id", this.bulkId)

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReserveRecoveryCategorySelectFragmentArgs {
            // The class loader is set before any value is read from the Bundle.
            bundle.classLoader = ReserveRecoveryCategorySelectFragmentArgs::class.java.classLoader
            val __customer_id : String?
            if (bundle.containsKey("customer_id")) {
                __customer_id = bundle.getString("customer_id")
                if (__customer_id == null) {
                    throw IllegalArgumentException("Argument \"customer_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customer_id\" is missing and does not have an android:defaultValue")
            }
            val __phone_number : String?
            if (bundle.containsKey("phone_number")) {
                __phone_number = bundle.getString("phone_number")
                if (__phone_number == null) {
                    throw IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue")
            }
            val __bulk_id : String?
            if (bundle.containsKey("bulk_id")) {
                __bulk_id = bundle.getString("bulk_id")
                if (__bulk_id == null) {
                    throw IllegalArgumentException("Argument \"bulk_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Matches the constructor default, so a Bundle without bulk_id yields the same
                // object as one built without it.
                __bulk_id = ""
            }
            return ReserveRecoveryCategorySelectFragmentArgs(__customer_id, __phone_number, __bulk_id)
        }
    }
}
