/*
 * Click handler for an order detail that branches on arriveStatus. A value of "0" reports arrival
 * through actionOrderArrive, using the activity's current longitude, latitude and type. Any other
 * value opens VerifyPhoneInPutActivity with the order's id, telephone, customerId and the activity
 * type.
 */
package com.lib.jiabao_w.modules.order.detail

import android.view.View
import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailData
import com.lib.jiabao_w.modules.home.orders.verify.VerifyPhoneInPutActivity

internal class ArriveOrVerifyClickListener(
    private val owner: InitDataHelper, private val data: ReserveOrderDetailData
) : View.OnClickListener {

    override fun onClick(v: View) {
        val data = data
        if (data.arriveStatus == "0") {
            data.serial?.let {
                // Arrival is sent only when both the serial and the activity's location are
                // non-null; otherwise the click does nothing.
                owner.activity.location?.let { location ->
                    owner.activity.viewModel.actionOrderArrive(
                        it,
                        location.longitude,
                        location.latitude,
                        owner.activity.type
                    )
                }
            }
        } else {
            data.let {
                VerifyPhoneInPutActivity.actionStart(
                    owner.activity, it.id, it.telephone,
                    it.customerId, owner.activity.type
                )
            }
        }
    }
}
