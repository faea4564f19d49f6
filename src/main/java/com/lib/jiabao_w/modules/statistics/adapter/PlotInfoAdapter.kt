/*
 * Binds each ResidentialInfo to a list row that shows its name, a numbered label built from the
 * row position, and its user count and weight, each shown as text or blanked when null.
 */
package com.lib.jiabao_w.modules.statistics.adapter

import cn.com.zenvifen.httpclient.network.model.ResidentialInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class PlotInfoAdapter(layoutRes: Int) :
    BaseQuickAdapter<ResidentialInfo, BaseViewHolder>(layoutRes) {
    override fun convert(helper: BaseViewHolder, item: ResidentialInfo) {
        helper.setText(R.id.tvPlot, item.residentialName)
        // layoutPosition is zero-based, so the row at position 0 reads 关联小区1：.
        helper.setText(R.id.glxq, "关联小区${helper.layoutPosition + 1}：")
        // When userNum is null the view is cleared.
        item.userNum?.let {
            helper.setText(R.id.tvUserNum, it.toString())
        } ?: helper.setText(R.id.tvUserNum, "")
        // The weight goes to a view found by a numeric id. A null weight blanks it, so a recycled
        // row never keeps the previous item's value.
        item.residentialWeight?.let {
            helper.setText(2131364187, it.toString())
        } ?: helper.setText(2131364187, "")
    }
}
