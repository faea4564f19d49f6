/*
 * Asks for confirmation in a tips dialog. When the cancel-order button is pressed, it sends the
 * order's serial to cancelRecycleAsstOrder on the io scheduler and handles the answer on the main
 * thread. A success code refreshes the detail screen; any other code or an error shows a message
 * and leaves the order as shown.
 */
package com.lib.jiabao_w.modules.order.detail

import android.app.Dialog
import android.view.View

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.RecycleAsstDetailData
import cn.com.zenvifen.repository.Injection

import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.AbstractCustomSubscriber

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.showToast

/**
 * Cancels a recycle-assistant order after confirmation, then reloads the detail and the lists.
 */
internal class CancelOrderClickListener(
    private val activity: RecycleAsstOrderDetailStatusActivity,
    private val data: RecycleAsstDetailData
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a serial the click does nothing and no dialog opens.
        val serial = data.serial ?: return
        // The positive button starts the request and returns false. The negative button returns
        // the flag it was given, and no request is made.
        activity.makeTipsDialog(
            R.layout.dialog_tips, "您确定取消订单吗?", "", positive = "取消订单", negative = "再想想",
            positiveListener = { _: Dialog, _: Boolean ->
                cancel(serial)
                false
            },
            negativeListener = { _: Dialog, flag: Boolean -> flag }
        )
    }

    private fun cancel(serial: String) {
        Injection.provideUserRepository(activity).cancelRecycleAsstOrder(serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<DefaultResponse>() {
                override fun onCustomNext(response: DefaultResponse) {
                    // Codes 0 and 200 count as success.
                    if (response.code == 0 || response.code == 200) {
                        showToast("订单已取消")
                        activity.refresh()
                    } else {
                        showToast(response.msg)
                    }
                }

                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                }
            })
    }
}
