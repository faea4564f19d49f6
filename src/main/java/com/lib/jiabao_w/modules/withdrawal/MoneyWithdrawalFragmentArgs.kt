/*
 * Packs and unpacks the one required Int navigation argument "type" as a Bundle entry of the same
 * key. fromBundle reads back what toBundle wrote, so a Bundle made by toBundle gives back an equal
 * object.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Typed form of the "type" argument that MoneyWithdrawalActivity gives nav_money_withdraw.
 */
data class MoneyWithdrawalFragmentArgs(
        val type: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("type", this.type)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoneyWithdrawalFragmentArgs {
            bundle.setClassLoader(MoneyWithdrawalFragmentArgs::class.java.classLoader)
            val __type : Int
            // The key is checked first because getInt returns 0 for an absent key, which would
            // pass a missing argument off as type 0.
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return MoneyWithdrawalFragmentArgs(
                    __type)
        }
    }
}
