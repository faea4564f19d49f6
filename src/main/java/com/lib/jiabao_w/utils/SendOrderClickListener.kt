/*
 * Confirms the dispatch choice. If a SendOrderUserAdapter row is selected, the matching reasonList
 * element goes to the callback. Otherwise a toast asks for a choice.
 */
package com.lib.jiabao_w.utils

import android.view.View
import com.lib.jiabao_w.modules.order.adapter.SendOrderUserAdapter
import com.lib.jiabao_w.tool.ToastTools

internal class SendOrderClickListener(
    private val sendAdapter: SendOrderUserAdapter,
    kt: PopupWindowUtilsKT,
    private val reasonList: List<Any>,
    private val inflate: View?,
    private val block: (Any) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A value of -1 means nothing is selected. Returning here avoids reading reasonList[-1].
        if (sendAdapter.selectPosition == -1) {
            ToastTools.showToast("请选择派单人员")
            return
        } else {
            // selectPosition indexes reasonList directly, so both must hold the same items in the
            // same order.
            block.invoke(reasonList[sendAdapter.selectPosition])
        }
    }

}
