/*
 * Each row shows a point's block name with a checked or unchecked icon. The selection is one index
 * shared by all rows, so at most one point is marked at a time.
 */
package com.lib.jiabao_w.modules.weigh

import android.widget.TextView

import cn.com.zenvifen.httpclient.network.model.BrokeListResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

/**
 * The points to choose from; a tap marks the row at selectPosition (-1 while none is chosen).
 */
class StationAdapter(data: MutableList<BrokeListResponse.DataBean.ListBean>) :
    BaseQuickAdapter<BrokeListResponse.DataBean.ListBean, BaseViewHolder>(R.layout.adapter_cancel_reason, data) {

    /**
     * The caller reads this to find the chosen point. It stays -1 until a row is tapped.
     */
    var selectPosition = -1

    override fun convert(helper: BaseViewHolder, item: BrokeListResponse.DataBean.ListBean) {
        helper.setText(R.id.tvCancelReason, item.block)
        helper.getView<TextView>(R.id.tvCancelReason).setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (helper.layoutPosition == selectPosition) R.mipmap.ic_clicked else R.mipmap.ic_unclicked, 0
        )
        // Hides the clCause part of the shared row layout, which this list does not use.
        helper.setGone(R.id.clCause, false)
        helper.itemView.setOnClickListener {
            // Stores the tapped row's current position. notifyDataSetChanged then rebinds every
            // row, so the previous row loses its mark and the new one gains it.
            selectPosition = helper.layoutPosition
            notifyDataSetChanged()
        }
    }
}
