/*
 * Dialog callback that ignores both of its arguments and always returns false.
 */
package com.lib.jiabao_w.modules.home

import android.app.Dialog

internal object V2HomeFragmentInitObserver12Lambda2 : (Dialog, Boolean) -> Boolean {
    override fun invoke(it: Dialog, _b: Boolean): Boolean {
        return false
    }
}
