/*
 * Binds one month group of withdrawal records: it shows the month and fills a nested list with
 * that month's detail entries through a new WithdrawReviewAdapter. Tapping a nested entry opens
 * WithdrawalResultActivity for that entry's serial.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.DetailBean
import cn.com.zenvifen.httpclient.network.model.WithdrawRecordListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class ReviewMonthAdapter(layoutResId: Int) :
    BaseQuickAdapter<WithdrawRecordListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: WithdrawRecordListBean) {
        helper.setText(R.id.tv_month, item.month)
        val recyclerview = helper.getView<RecyclerView>(R.id.recyclerview)
        // A new inner adapter and click listener are built on every bind, so a recycled row never
        // keeps the entries or handler of the month it showed before.
        val mAdapter = WithdrawReviewAdapter(R.layout.withdrawal_review_item)
        recyclerview.layoutManager = LinearLayoutManager(mContext)
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                position: Int
            ) {
                // The cast assumes the inner adapter holds DetailBean items, which holds as long
                // as it is fed from item.detail.
                val detailBean = adapter.data[position] as DetailBean
                // The !! throws a NullPointerException when an entry has no serial.
                WithdrawalResultActivity.actionStart(mContext, detailBean.serial!!)
            }
        }
        recyclerview.adapter = mAdapter
        recyclerview.isNestedScrollingEnabled = false
        mAdapter.setNewData(item.detail)
        mAdapter.notifyDataSetChanged()
    }
}
