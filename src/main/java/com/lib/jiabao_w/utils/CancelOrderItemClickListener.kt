/*
 * Stores the tapped cancel-reason row as the adapter's selection and updates the confirm button to
 * match. CancelOrderConfirmClickListener later reads that index from the same adapter.
 */
package com.lib.jiabao_w.utils

import android.view.View
import cn.com.zenvifen.httpclient.network.model.Reason
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.adapter.CancelReasonAdapter

internal class CancelOrderItemClickListener(
    private val reasonAdapter: CancelReasonAdapter,
    private val inflate: View?,
    private val reasonList: List<Reason>,
    private val block: (String, String, String) -> Unit
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        reasonAdapter.selectPosition = i
        // inflate must be non-null and must contain a view with id btnAdd, or this line throws.
        val btnAdd = inflate!!.findViewById<View>(R.id.btnAdd)
        // btnAdd is enabled only while selectPosition is not -1.
        btnAdd.isEnabled = reasonAdapter.selectPosition != -1
        // A full refresh lets every row redraw against the new selectPosition.
        reasonAdapter.notifyDataSetChanged()
    }


}
