/*
 * Click handler for cancelling a reserve order. It installs a new popup on the activity listing
 * the order's reason_list. The chosen reason's name, value and code then feed a confirmation tips
 * dialog. Confirming calls cancelReserveOrder with the order serial, those three values and the
 * activity type. Declining returns the flag the dialog passes in.
 */
package com.lib.jiabao_w.modules.order.detail

import android.app.Dialog
import android.view.View
import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailData
import com.lib.jiabao_w.R
import com.lib.jiabao_w.utils.PopupWindowUtilsKT

internal class CancelReasonClickListener(
    private val owner: InitDataHelper, private val data: ReserveOrderDetailData
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.activity.popWindowCancelReason = PopupWindowUtilsKT(owner.activity)
        owner.activity.popWindowCancelReason?.setCancelOrder(owner.activity, data.reason_list) { name, value, code ->
            owner.activity.popWindowCancelReason!!.popupWindow?.dismiss()
            // Local function used as the positive listener. It captures name, value and code from
            // the popup callback, and it requires the order serial to be non-null.
            fun function(didialog: Dialog, flag: Boolean): Boolean {
                if (owner.activity.type == 0) {
                    owner.activity.viewModel.cancelReserveOrder(
                        data.serial!!, name, code, value,
                        owner.activity.type
                    )
                } else {
                    owner.activity.viewModel.cancelReserveOrder(
                        data.serial!!, name, code, value,
                        owner.activity.type
                    )
                }
                return false
            }
            owner.activity.makeTipsDialog(
                layoutRes = R.layout.dialog_tips,
                title = "您确定取消订单吗?",
                content = "无正当理由取消预约上门订单\n将面临平台处罚!",
                negative = "再想想",
                positive = "取消订单",
                negativeListener = { _: Dialog, flag: Boolean -> flag },
                positiveListener = ::function,
            )
        }
    }
}
