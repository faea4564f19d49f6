/*
 * Shows a paged list of messages held by V2MainViewModel and opens a different screen for each
 * tapped message. The view model's page field is shared state. Each resume, refresh or load-more
 * sets it before calling messageList, and the messageData observer reads it again to decide
 * whether the result replaces the list or is appended. Tapping an item first calls messageRead
 * with its id, then routes on the item's type string.
 */
package com.lib.jiabao_w.modules.home.message

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zenvifen.httpclient.network.model.MessageResponse
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.bill.BillingRecordActivity
import com.lib.jiabao_w.modules.order.detail.ClearedOrderDetailStatusActivity
import com.lib.jiabao_w.modules.order.detail.RecycleAsstOrderDetailStatusActivity
import com.lib.jiabao_w.modules.order.detail.ReservationOrderDetailStatusActivity
import com.lib.jiabao_w.viewmodels.V2MainViewModel
import kotlinx.android.synthetic.main.activity_v2_message_manager.*

class V2MessageManagerActivity : BaseCommonActivity() {
    private val viewModel by viewModels<V2MainViewModel>()
    // Being lateinit, this must be assigned in initView before onViewClick attaches the item
    // listener, or Kotlin throws UninitializedPropertyAccessException.
    private lateinit var adapter: MyMessageListAdapter
    override fun getLayoutID(): Int {
        return R.layout.activity_v2_message_manager
    }

    override fun initView() {
        adapter = MyMessageListAdapter(R.layout.message_manager_list)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Resets to the first page every time the screen comes back into view, so the observer
        // replaces the list instead of appending.
        viewModel.page = 1
        viewModel.messageList(viewModel.page)
    }

    override fun initData() {
        super.initData()
        initObserver()
    }

    override fun onViewClick() {
        super.onViewClick()
        iv_back.setOnClickListener {
            finish()
        }
        refreshLayout.setOnRefreshListener {
            viewModel.page = 1
            viewModel.messageList(viewModel.page)
        }
        refreshLayout.setOnLoadMoreListener {
            // The page advances before the request is sent, and the observer treats any page above
            // 1 as an append.
            viewModel.page += 1
            viewModel.messageList(viewModel.page)
        }
        tv_key_read.setOnClickListener {
            viewModel.messageRead("")
        }
        adapter.setOnItemClickListener { _, _, i ->
            (adapter.data[i] as MessageResponse.DataBean.ListBean).let {
                viewModel.messageRead(it.id)
                when (it.type) {
                    "2", "5" -> {
                        // The third argument is 0 for type "2" and 1 for type "5".
                        ReservationOrderDetailStatusActivity.actionStart(
                            this,
                            it.serial,
                            if (it.type == "2") 0 else 1
                        )
                    }
                    "7", "100" -> {
                        MessageDetailActivity.actionStart(this, it.title, it.content)
                    }
                    "23" -> {
                        BillingRecordActivity.actionStart(this)
                    }
                    "6" -> {
                        BillingRecordActivity.actionStart(this)
                    }
                    "3", "4" -> {
                        ClearedOrderDetailStatusActivity.actionStart(this, it.serial, it.status)
                    }
                    "75" -> {
                        RecycleAsstOrderDetailStatusActivity.actionStart(this, it.serial)
                    }
                }
            }
        }
    }

    private fun initObserver() {
        viewModel.messageData.observe(this, Observer {
            // Page 1 comes from resume or pull-to-refresh, so the new list replaces the old one
            // and the empty view is shown or hidden by whether that list is empty.
            if (viewModel.page == 1) {
                refreshLayout.finishRefresh()
                adapter.setNewData(it.data.list)
                adapter.notifyDataSetChanged()
                if (it.data.list.isEmpty()) {
                    ll_empty.visibility = View.VISIBLE
                    refreshLayout.visibility = View.GONE
                } else {
                    ll_empty.visibility = View.GONE
                    refreshLayout.visibility = View.VISIBLE
                }
                // With one page in total, page 1 equals totalPage, so load-more is disabled at
                // once.
                if (viewModel.page == it.totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                // For example, page 2 of 3 just ends the load-more, while page 3 of 3 also marks
                // that there is no more data.
                if (viewModel.page < it.totalPage) {
                    refreshLayout.finishLoadMore()
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
                adapter.addData(it.data.list)
                adapter.notifyDataSetChanged()
            }
        })
    }
}
