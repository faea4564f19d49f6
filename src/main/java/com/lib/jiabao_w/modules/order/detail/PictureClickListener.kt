package com.lib.jiabao_w.modules.order.detail

import android.view.View

import com.lib.jiabao_w.ui.PhotoViewActivity

/**
 * Opens one of the order's photos full screen.
 */
internal class PictureClickListener(
    private val url: String,
    private val activity: ReservationOrderDetailStatusActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        PhotoViewActivity.actionStart(activity, url)
    }
}
