package com.lib.jiabao_w.modules.home.warehouse

import android.app.Dialog

/**
 * The cancel button of the print-label dialog: nothing is printed.
 */
internal object PrintCancelAction : (Dialog, Boolean) -> Boolean {
    override fun invoke(dialog: Dialog, flag: Boolean): Boolean {
        return flag
    }
}
