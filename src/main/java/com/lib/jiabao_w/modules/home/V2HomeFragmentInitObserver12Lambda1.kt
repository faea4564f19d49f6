/*
 * Dialog callback that ignores the dialog and returns the Boolean it receives unchanged.
 */
package com.lib.jiabao_w.modules.home

import android.app.Dialog

internal object V2HomeFragmentInitObserver12Lambda1 : (Dialog, Boolean) -> Boolean {
    override fun invoke(it: Dialog, _b: Boolean): Boolean {
        return _b
    }
}
