/*
 * Hides the soft keyboard when the station view is touched while the keyboard is showing.
 */
package com.lib.jiabao_w.utils

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

internal class StationTouchListener(
    private val activity: Activity?,
    private val inflate: View?
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // activity is always dereferenced. inflate is dereferenced only when the keyboard is up.
        if (KeyboardUtils.isSoftInputVisible(activity!!)) {
            KeyboardUtils.hideSoftInput(inflate!!)
        }
        // The touch stays unconsumed, so the view still handles it normally.
        return false
    }

}
