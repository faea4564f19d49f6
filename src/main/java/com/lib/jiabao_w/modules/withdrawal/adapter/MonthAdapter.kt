/*
 * Binds one row per month group, and each row holds its own nested list of entries. Every time a
 * row is bound, it gets a fresh `MonthInfoAdapter`, which is filled from `monthInfoData` when that
 * is present. The `isOpen` flag decides whether the nested list is expanded or collapsed.
 */
package com.lib.jiabao_w.modules.withdrawal.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.MonthInfoList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class MonthAdapter(layoutResId: Int) : BaseQuickAdapter<MonthInfoList, BaseViewHolder>(layoutResId) {
    /**
     * Both fields are overwritten on every bind, so they only ever refer to the most recently
     * bound row.
     */
    var monthInfoAdapter: MonthInfoAdapter? = null
    var recView: RecyclerView? = null
    override fun convert(helper: BaseViewHolder, item: MonthInfoList) {
        recView = helper.getView(R.id.rv_list)
        recView!!.layoutManager = LinearLayoutManager(mContext)
        // A new adapter per bind means that when `monthInfoData` is null, the row shows an empty
        // nested list rather than the entries a recycled row held before.
        monthInfoAdapter = MonthInfoAdapter(R.layout.adapter_month_info)
        recView!!.adapter = monthInfoAdapter
        // The first row always gets the fixed label instead of its `tradeMonth`.
        if (helper.layoutPosition == 0) {
            helper.setText(R.id.tv_month_name, "本月")
        } else {
            helper.setText(R.id.tv_month_name, item.monthList?.tradeMonth)
        }


        // An `isOpen` of 0 collapses the nested list; any other value shows it.
        if (item.isOpen == 0) {
            recView!!.visibility = View.GONE
        } else {
            recView!!.visibility = View.VISIBLE
        }
        item.monthInfoData?.let {
            monthInfoAdapter?.setNewData(item.monthInfoData!!.list)
            monthInfoAdapter?.notifyDataSetChanged()
        }
    }
}
