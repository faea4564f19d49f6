/*
 * A dialog callback that ignores both of its arguments and always returns false.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.app.Dialog

internal object WithdrawDialogCallback :
    (Dialog, Boolean) -> Boolean {
    override fun invoke(dialog: Dialog, cancel: Boolean): Boolean {
        return false
    }
}
