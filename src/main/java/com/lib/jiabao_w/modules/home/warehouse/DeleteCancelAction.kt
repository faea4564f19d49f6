package com.lib.jiabao_w.modules.home.warehouse

import android.app.Dialog

/**
 * The "再想想" button of the delete-package dialog: nothing is deleted.
 */
internal object DeleteCancelAction : (Dialog, Boolean) -> Boolean {
    override fun invoke(dialog: Dialog, flag: Boolean): Boolean {
        return flag
    }
}
