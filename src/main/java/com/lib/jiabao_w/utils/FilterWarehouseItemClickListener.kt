/*
 * Marks the tapped row as selected in the warehouse FilterAdapter and redraws the list. It invokes
 * no callback, so selectPosition is the only state this listener changes.
 */
package com.lib.jiabao_w.utils

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.modules.home.warehouse.record.FilterAdapter

internal class FilterWarehouseItemClickListener(
    private val filterAdapter: FilterAdapter
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        i: Int
    ) {
        filterAdapter.selectPosition = i
        // A full refresh lets the old and new selected rows both redraw.
        filterAdapter.notifyDataSetChanged()
    }

}
