/*
 * Click handler that only posts true to "jump_order", leaving "pending_order" untouched.
 */
package com.lib.jiabao_w.modules.home

import android.view.View
import com.calnevik.modulebase.bus.LiveDataBus

internal object V2HomeFragmentOnViewClick9 : View.OnClickListener {
    override fun onClick(view: View) {
        with(LiveDataBus.get().with("jump_order")) {
            value = true
        }
    }
}
