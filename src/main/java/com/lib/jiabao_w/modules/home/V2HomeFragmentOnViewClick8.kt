/*
 * Click handler that posts true to "jump_sell_order" on the bus, then posts 3 to "pending_order".
 */
package com.lib.jiabao_w.modules.home

import android.view.View
import com.calnevik.modulebase.bus.LiveDataBus

internal object V2HomeFragmentOnViewClick8 : View.OnClickListener {
    override fun onClick(view: View) {
        with(LiveDataBus.get().with("jump_sell_order")) {
            value = true
        }
        with(LiveDataBus.get().with("pending_order")) {
            value = 3
        }
    }
}
