/*
 * Shows each day's date text in a row of the given layout, which must contain a tvDate view.
 */
package com.lib.jiabao_w.modules.order.adapter

import cn.com.zenvifen.httpclient.network.model.ReserveTimeData

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

/**
 * The days of the visiting-time picker.
 */
class LeftDateAdapter(layoutResId: Int) :
    BaseQuickAdapter<ReserveTimeData.DateBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ReserveTimeData.DateBean) {
        helper.setText(R.id.tvDate, item.date)
    }
}
