/*
 * The confirm action of the delete-line dialog. It reads the weighed line at position from the
 * adapter and asks the fragment's view model to delete it by serial. Only when deleteItem returns
 * true, meaning no line is left, does it empty the popup list, zero the totals, hide the goods
 * count, clear the category marks and dismiss the detail popup. It always returns false.
 */
package com.lib.jiabao_w.modules.weigh.base

import android.app.Dialog
import android.view.View
import android.widget.TextView

import cn.com.zenvifen.httpclient.network.model.DefaultResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.utils.SpannableStringBuilderUtils

/**
 * Removes the weighed line at position from the order. The view model reloads the remaining lines;
 * when none is left the detail and the totals are emptied here.
 */
class DeleteConfirmAction(
    private val listener: PopupItemChildClickListener,
    private val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    private val position: Int
) : (Dialog, Boolean) -> Boolean {
    override fun invoke(dialog: Dialog, flag: Boolean): Boolean {
        // A position out of range or an item that is not an order line ends here without deleting
        // anything.
        val line = adapter.data.getOrNull(position) as? DefaultResponse.DataBean.OrderListBean ?: return false
        val fragment = listener.runnable.fragment
        // A null serial is sent as "".
        if (fragment.viewModel.deleteItem(line.serial ?: "")) {
            adapter.setNewData(mutableListOf())
            fragment.fragmentView.findViewById<TextView>(R.id.recoveryTotalPrice).text = "0.00"
            fragment.fragmentView.findViewById<TextView>(R.id.recoveryTotalWeight).text =
                SpannableStringBuilderUtils.setTotalSpan("共", fragment.requireContext(), "0", "0")
            fragment.fragmentView.findViewById<TextView>(R.id.goodNumber).visibility = View.GONE
            // Clears the selection marks on the fragment's category list so that none looks picked
            // once the order is empty.
            fragment.bodyList.forEach { it.isSelect = false }
            fragment.bAdapter.notifyDataSetChanged()
            fragment.popupDetailUtils.popupWindow.dismiss()
        }
        return false
    }
}
