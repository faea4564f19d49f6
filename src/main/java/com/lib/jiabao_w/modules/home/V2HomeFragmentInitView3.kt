/*
 * Click handler that posts true to the "jump_order" bus channel, then posts 0 to "pending_order".
 */
package com.lib.jiabao_w.modules.home

import android.view.View
import com.calnevik.modulebase.bus.LiveDataBus

internal object V2HomeFragmentInitView3 : View.OnClickListener {
    override fun onClick(view: View) {
        with(LiveDataBus.get().with("jump_order")) {
            value = true
        }
        with(LiveDataBus.get().with("pending_order")) {
            value = 0
        }
    }
}
