package com.lib.jiabao_w.modules.order.detail

import androidx.lifecycle.Observer

import cn.com.zenvifen.httpclient.network.model.ReserveTimeData

import com.lib.jiabao_w.utils.PopupWindowUtilsKT

/**
 * Opens the visiting-time picker with the slots just loaded; a chosen slot is sent by
 * ReserveTimeSelectedAction.
 */
internal class ReserveTimeObserver(val activity: ReservationOrderDetailStatusActivity) : Observer<ReserveTimeData> {
    override fun onChanged(data: ReserveTimeData?) {
        if (data == null) return
        activity.popWindowTime = PopupWindowUtilsKT(activity)
        activity.popWindowTime?.setTimePopWindows(data, activity.window.decorView, ReserveTimeSelectedAction(this))
    }
}
