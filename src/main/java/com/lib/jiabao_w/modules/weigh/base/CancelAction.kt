package com.lib.jiabao_w.modules.weigh.base

import android.app.Dialog

/**
 * The cancel button of the delete-line dialog: the line stays.
 */
object CancelAction : (Dialog, Boolean) -> Boolean {
    override fun invoke(dialog: Dialog, flag: Boolean): Boolean {
        return flag
    }
}
