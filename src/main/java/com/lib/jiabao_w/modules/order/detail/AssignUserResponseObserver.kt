/*
 * Observer that builds a new popup on the activity for each assign-user response and lists the
 * returned users for dispatching the order. The popup is dismissed before either branch runs.
 * Picking the entry named 新增 opens RecyclerActivity with argument 1. Picking any other user shows
 * a confirmation tips dialog, and confirming calls assignOrder with the activity's serialId and
 * that user's id.
 */
package com.lib.jiabao_w.modules.order.detail

import android.app.Dialog
import androidx.lifecycle.Observer
import cn.com.zenvifen.httpclient.network.model.AssignUser
import cn.com.zenvifen.httpclient.network.model.AssignUserResponse
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.recycler.RecyclerActivity
import com.lib.jiabao_w.utils.PopupWindowUtilsKT

internal class AssignUserResponseObserver<T>(
    private val activity: ReservationOrderDetailStatusActivity
) : Observer<AssignUserResponse> {

    override fun onChanged(msg: AssignUserResponse) {
        // The new popup replaces any earlier one stored on the activity. The callback below reads
        // that field when it runs, so its dismiss call reaches this instance.
        activity.popWindowCancelReason = PopupWindowUtilsKT(activity)
        activity.popWindowCancelReason?.setSendOrder(
            activity,
            msg.data!!.list as MutableList<AssignUser>
        ) {
            activity.popWindowCancelReason!!.popupWindow?.dismiss()
            if (it.name == "新增") {
                RecyclerActivity.actionStart(activity, 1)
            } else {
                activity.makeTipsDialog(
                    layoutRes = R.layout.dialog_tips,
                    title = "您确定派单给${it.name}吗?",
                    content = "",
                    negative = "再想想",
                    positive = "确定派单",
                    negativeListener = { _: Dialog, flag: Boolean -> flag },
                    positiveListener = { _: Dialog, _: Boolean ->
                        it.id?.let { id -> activity.viewModel.assignOrder(activity.serialId!!, id) }
                        false
                    },
                )
            }
        }
    }
}
