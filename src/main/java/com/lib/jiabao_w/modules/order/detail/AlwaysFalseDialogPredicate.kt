/*
 * Dialog callback that ignores both of its arguments and always returns false.
 */
package com.lib.jiabao_w.modules.order.detail

import android.app.Dialog

internal object AlwaysFalseDialogPredicate : (Dialog, Boolean) -> Boolean {
    override fun invoke(
        dialog: Dialog,
        flag: Boolean,
    ): Boolean {
        return false
    }
}
