/*
 * Handles taps in the dispatch user list. Tapping the last row closes the popup and opens
 * RecyclerActivity. Tapping any other row makes it the selection that SendOrderClickListener later
 * reads.
 */
package com.lib.jiabao_w.utils

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.modules.order.adapter.SendOrderUserAdapter
import com.lib.jiabao_w.modules.recycler.RecyclerActivity

internal class SendOrderItemClickListener(
    private val sendAdapter: SendOrderUserAdapter,
    private val kt: PopupWindowUtilsKT,
    private val reasonList: List<Any >,
    private val inflate: View?,
    private val block: (Any) -> Unit
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // The last position acts as an action row, not a selectable entry. For example, with four
        // items, tapping index 3 opens the activity and leaves selectPosition unchanged.
        if (i == reasonList.size - 1) {
            kt.popupWindow!!.dismiss()
            // The activity starts from kt.context with argument 1, after the popup has been
            // dismissed.
            RecyclerActivity.actionStart(kt.context,1)
        } else {
            sendAdapter.selectPosition = i
        }
        // The redraw runs in both branches.
        sendAdapter.notifyDataSetChanged()
    }


}
