/*
 * Binds each PointLocation to a row showing its block name and address, and switches the tvSelect
 * background between the clicked and unclicked images by isSelect. A changed selection shows only
 * after the row is rebound.
 */
package com.lib.jiabao_w.modules.cleared

import cn.com.zenvifen.httpclient.network.model.PointLocation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class PointLocationAdapter(data: MutableList<PointLocation>) : BaseQuickAdapter<PointLocation, BaseViewHolder>(R.layout.adapter_point_location, data) {

    override fun convert(helper: BaseViewHolder, item: PointLocation?) {
        if(item!=null) {
            helper.setText(R.id.tvBlockName, item.blockName)
            helper.setText(R.id.tvAddress, item.address)
            helper.setBackgroundRes(R.id.tvSelect, if(item.isSelect) R.mipmap.withdrawal_clicked else R.mipmap.withdrawal_unclicked)
        }
    }
}
