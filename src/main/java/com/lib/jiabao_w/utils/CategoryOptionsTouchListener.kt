/*
 * Hides the soft keyboard when the category options view is touched while the keyboard is showing.
 */
package com.lib.jiabao_w.utils

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

internal class CategoryOptionsTouchListener(
    private val activity: Activity?,
    private val inflate: View?
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // activity is dereferenced on every touch. inflate is dereferenced only when the keyboard
        // is visible.
        if (KeyboardUtils.isSoftInputVisible(activity!!)) {
            KeyboardUtils.hideSoftInput(inflate!!)
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false
    }

}
