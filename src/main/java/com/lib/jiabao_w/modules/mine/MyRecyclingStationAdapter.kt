/*
 * Binds each station's name and address into its row. It also registers the supplies and repair
 * buttons as child-click targets, so the owner's item-child click listener receives those taps
 * with the row position.
 */
package com.lib.jiabao_w.modules.mine

import cn.com.zenvifen.httpclient.network.model.BrokeListResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

/**
 * 我的回收站: one station with its supplies (物资) and repair (报修) entries.
 */
class MyRecyclingStationAdapter :
    BaseQuickAdapter<BrokeListResponse.DataBean.ListBean, BaseViewHolder>(R.layout.adapter_my_recycling_station) {
    override fun convert(helper: BaseViewHolder, item: BrokeListResponse.DataBean.ListBean) {
        helper.setText(R.id.tvStationName, item.block)
        // A null address shows as empty text.
        helper.setText(R.id.tvStationAddress, item.address ?: "")
        helper.addOnClickListener(R.id.tvSortingStationWz)
        helper.addOnClickListener(R.id.tvSortingStationBx)
    }
}
