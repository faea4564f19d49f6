/*
 * Second click listener that ignores every click; onClick has no body.
 */
package com.lib.jiabao_w.modules.order.detail

import android.view.View

internal object SecondEmptyClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        // 什么都不干
    }
}
