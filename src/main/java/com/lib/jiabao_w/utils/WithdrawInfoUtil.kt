/*
 * Keeps one shared WithdrawInfo; remove swaps in a fresh empty instance.
 */
package com.lib.jiabao_w.utils

object WithdrawInfoUtil {
    var info = WithdrawInfo()

    fun remove() {
        info = WithdrawInfo()
    }

}
