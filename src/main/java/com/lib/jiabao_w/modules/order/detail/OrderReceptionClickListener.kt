/*
 * Click handler that calls actionOrderReception with the order's serial and the activity type. It
 * does nothing when the serial is null.
 */
package com.lib.jiabao_w.modules.order.detail

import android.view.View
import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailData

internal class OrderReceptionClickListener(
    private val owner: InitDataHelper, private val data: ReserveOrderDetailData
) : View.OnClickListener {

    override fun onClick(v: View) {
        data.serial?.let {
            owner.activity.viewModel.actionOrderReception(it, owner.activity.type)
        }
    }
}
