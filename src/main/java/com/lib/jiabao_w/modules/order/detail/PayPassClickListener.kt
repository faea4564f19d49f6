/*
 * Handles the payment-password pad on the order detail screen. A finished pin is sent with the
 * order id to greenPay. Success closes the pad and refreshes the detail; failure clears the
 * entered digits for another try.
 */
package com.lib.jiabao_w.modules.order.detail

import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.lib.jiabao_w.viewmodels.RecycleAsstOrderListViewModel
import com.lzj.pass.dialog.PayPassView

/**
 * The payment-password pad of a balance payment: a full pin pays the stored pay serial.
 */
internal class PayPassClickListener(
    private val activity: RecycleAsstOrderDetailStatusActivity
) : PayPassView.OnPayClickListener {
    override fun onPassFinish(password: String) {
        // This is the same activity-scoped ViewModel instance the activity uses, so orderId is the
        // one stored before the pad opened.
        val orderId = ViewModelProvider(activity).get(RecycleAsstOrderListViewModel::class.java).orderId
        ViewModelProvider(activity).get(CompatViewModel::class.java).greenPay(orderId, password) { success ->
            if (success) {
                activity.payPassDialog?.dismiss()
                activity.refresh()
            } else {
                activity.payPassDialog?.payViewPass?.cleanAllTv()
            }
        }
    }

    override fun onPayForget() {
        // A forgotten password leads to the pay-password settings, with the entrance marked as
        // "details".
        activity.startActivity(Intent(activity, PayPwdSettingActivity::class.java).putExtra("Entrance", "details"))
    }

    override fun onPayClose() {
        activity.payPassDialog?.dismiss()
    }
}
