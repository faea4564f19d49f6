package com.lib.jiabao_w.modules.order.adapter

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.ReserveTimeData

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

/**
 * The time slots of the chosen day; the slot at selectPosition is drawn as chosen.
 */
class RightDateAdapter(layoutResId: Int) :
    BaseQuickAdapter<ReserveTimeData.DateBean.TimeBean, BaseViewHolder>(layoutResId) {

    var selectPosition = -1

    override fun setNewData(data: List<ReserveTimeData.DateBean.TimeBean>?) {
        // A new day starts with no slot chosen.
        selectPosition = -1
        super.setNewData(data)
    }

    override fun convert(helper: BaseViewHolder, item: ReserveTimeData.DateBean.TimeBean) {
        helper.setText(R.id.tvTime, item.period)
        val selected = helper.adapterPosition == selectPosition
        helper.setTextColor(
            R.id.tvTime,
            ContextCompat.getColor(mContext, if (selected) R.color.colorPrimary else R.color.color_333333)
        )
        helper.setGone(R.id.ivSelect, selected)
    }
}
