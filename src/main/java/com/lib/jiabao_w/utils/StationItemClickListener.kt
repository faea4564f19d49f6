/*
 * Stores the tapped station row as the StationAdapter selection, enables the confirm button and
 * redraws the list. StationClickListener later reads that selection.
 */
package com.lib.jiabao_w.utils

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.weigh.StationAdapter

internal class StationItemClickListener(
    private val stationAdapter: StationAdapter,
    private val inflate: View?,
    private val block: (Any) -> Unit,
    private val reasonList: List<Any>
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        stationAdapter.selectPosition = i
        // inflate must be non-null and must contain a btnAdd view, or this line throws.
        val btnAdd = inflate!!.findViewById<View>(R.id.btnAdd)
        // Unlike the cancel-reason listener, this enables btnAdd without checking selectPosition.
        btnAdd.isEnabled = true
        stationAdapter.notifyDataSetChanged()
    }


}
