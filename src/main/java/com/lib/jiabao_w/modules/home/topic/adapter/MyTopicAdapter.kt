/*
 * Binds one month group per row. Each row shows the month number followed by 月 as a title and
 * nests a vertical list of that month's entries, drawn by MyTopicListAdapter.
 */
package com.lib.jiabao_w.modules.home.topic.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.MyTopicListResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.utils.setDiffSize

class MyTopicAdapter(layout: Int) :
    BaseQuickAdapter<MyTopicListResponse.Data.MonthListBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: MyTopicListResponse.Data.MonthListBean) {
        var tvMonth = helper.getView<TextView>(R.id.tv_title_month)
        tvMonth.text = item.month.toString()+"月"
        // The size change covers offsets 0 to the digit count; for month 12 the text is "12月" and
        // the range 0..2 spans only "12".
        tvMonth.setDiffSize(32,0,item.month.toString().length)
        var recyclerview = helper.getView<RecyclerView>(R.id.rv)
        // A fresh child adapter is built on every bind, so a recycled row never keeps the previous
        // month's entries.
        var adapter = MyTopicListAdapter(R.layout.my_topic_list_item)
        recyclerview.layoutManager = LinearLayoutManager(mContext)
        // With nested scrolling off, the inner list scrolls with the outer one instead of on its
        // own.
        recyclerview.isNestedScrollingEnabled = false
        recyclerview.adapter = adapter
        adapter.setNewData(item.month_list)
        adapter.notifyDataSetChanged()
    }
}
