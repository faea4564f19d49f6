/*
 * Shows the paged history of withdrawal review records in a list with pull-to-refresh and
 * load-more. Every request goes through `mViewModel.withdrawLog(page)`, and the result comes back
 * through `withRecordData`, which is observed in `initData`. The `page` field is the only state
 * shared between the places that send a request and the observer that handles its result. It
 * therefore has to be set before each call: page 1 on resume or refresh, and one higher on
 * load-more.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.viewmodels.WithDrawViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class WithdrawalReviewRecordActivity : BaseCommonActivity() {//提现复核记录
    private val mViewModel: WithDrawViewModel by viewModels()
    /**
     * Current page number. The observer reads it when a response arrives to decide whether to
     * replace or append rows, so it always reflects the last request sent, not the last response
     * received.
     */
    private var page = 1
    private lateinit var adapter: ReviewMonthAdapter
    override fun getLayoutID() = R.layout.activity_withdrawal_review_record

    override fun initView() {
        adapter = ReviewMonthAdapter(R.layout.review_month_item)
        adapter.setOnItemClickListener { adapter, view, position -> }
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        initListener()
    }

    private fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            page = 1
            mViewModel.withdrawLog(page)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Incremented before the request, so when the response arrives the observer sees a
            // page above 1 and appends it instead of replacing the list.
            page++
            mViewModel.withdrawLog(page)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the screen comes back to the foreground.
        page = 1
        mViewModel.withdrawLog(page)
    }

    override fun initData() {
        mViewModel.withRecordData.observe(this, Observer { data ->
            if (page == 1) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                adapter.setNewData(data.list)
                adapter.notifyDataSetChanged()
            } else {
                // On a later page, a null list adds nothing, but load-more is still finished so
                // the footer does not stay spinning.
                data.list?.let { list -> adapter.addData(list) }
                adapter.notifyDataSetChanged()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
            // For example, page 3 with totalPage 3 turns load-more off, while page 2 of 3 keeps it
            // on; a null totalPage throws here.
            if (page >= data.totalPage!!) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            }
        })
    }
}
