/*
 * Dialog callback that ignores the dialog and returns the flag unchanged.
 */
package com.lib.jiabao_w.modules.order.detail

import android.app.Dialog

internal object PassThroughDialogPredicate : (Dialog, Boolean) -> Boolean {
    override fun invoke(
        dialog: Dialog,
        flag: Boolean,
    ): Boolean {
        return flag
    }
}
