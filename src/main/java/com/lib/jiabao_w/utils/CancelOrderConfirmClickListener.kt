/*
 * Checks the cancel-reason choice when the confirm button is clicked and, if it is complete,
 * passes the reason text, id and typed cause to the callback. It reads the selection and text held
 * on the shared CancelReasonAdapter, so the other cancel listeners must have updated that adapter
 * first.
 */
package com.lib.jiabao_w.utils

import android.view.View
import cn.com.zenvifen.httpclient.network.model.Reason
import com.lib.jiabao_w.modules.order.adapter.CancelReasonAdapter
import com.lib.jiabao_w.tool.ToastTools

internal class CancelOrderConfirmClickListener(
    private val reasonAdapter: CancelReasonAdapter,
    private val inflate: View?,
    private val reasonList: List<Reason>,
    private val block: (String, String, String) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A selectPosition of -1 means no row is chosen. The early return keeps reasonList[-1]
        // from being read below.
        if (reasonAdapter.selectPosition == -1) {
            ToastTools.showToast("请选择原因")
            return
        } else if (reasonList[reasonAdapter.selectPosition].reason == "其他原因") {
            // The free-text cause is required only when the selected reason's text equals this
            // exact label. Every other reason may have an empty cause.
            if (reasonAdapter.editCause.isEmpty()) {
                ToastTools.showToast("请填写原因")
                return
            }
        }

        val reasonStr = reasonList[reasonAdapter.selectPosition].reason
        val reasonID = reasonList[reasonAdapter.selectPosition].id
        val reasonCause = reasonAdapter.editCause
        block.invoke(reasonStr, reasonID, reasonCause)
    }

}
