/*
 * Hides the soft keyboard when the dispatch view is touched while the keyboard is showing.
 */
package com.lib.jiabao_w.utils

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

internal class SendOrderTouchListener(
    private val activity: Activity?,
    private val inflate: View?
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // activity must be non-null on every touch. inflate must be non-null when the keyboard is
        // visible.
        if (KeyboardUtils.isSoftInputVisible(activity!!)) {
            KeyboardUtils.hideSoftInput(inflate!!)
        }
        // Returning false lets normal touch handling continue.
        return false
    }

}
