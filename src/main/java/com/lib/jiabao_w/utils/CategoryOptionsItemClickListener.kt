/*
 * Handles a tap in a popup category list. It sends the tapped entry's content and typeId to the
 * callback, closes the popup held by PopupWindowUtilsKT, and then refreshes the category adapter.
 */
package com.lib.jiabao_w.utils

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.modules.supplies.CategoryOptionsAdapter
import com.lib.jiabao_w.modules.supplies.selectData

internal class CategoryOptionsItemClickListener(
    private val categoryAdapter: CategoryOptionsAdapter,
    private val kt: PopupWindowUtilsKT,
    private val block: (String, String) -> Unit,
    private val reasonList: List<selectData>
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // i indexes reasonList directly, so that list must hold the same items, in the same order,
        // as the adapter shows.
        block.invoke(reasonList[i].content,reasonList[i].typeId)
        // popupWindow must already exist, or !! throws.
        kt.popupWindow!!.dismiss()
        categoryAdapter.notifyDataSetChanged()
    }


}
