/*
 * Lists one type of reservation orders with paging and pull-to-refresh, backed by
 * ReserveOrderListViewModel. getInstance stores the type in the arguments. initView reads the type
 * and wires up the list, the tap handler and the refresh callbacks. initData observes
 * reserveOrderData and then loads page 1. The view model's page field is shared state: refresh
 * resets it to 1, load-more increments it, and the observer reads it to decide whether to replace
 * or append.
 */
package com.lib.jiabao_w.modules.home

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.RecycleOrderInfo

import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.new_order.v2.RecallOrderListAdapter
import com.lib.jiabao_w.modules.order.detail.ReservationOrderDetailStatusActivity
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The recycler's reservation orders of one kind: type 0 door-to-door, type 1 large items. Pages of
 * ten, pull to refresh, tap for the detail.
 */
class UserReservationOrderFragment : BaseCommonFragment() {
    companion object {
        fun getInstance(type: Int): UserReservationOrderFragment {
            val fragment = UserReservationOrderFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    /**
     * A fragment-scoped view model that holds the paging state (page, pageSize, lastPage) read by
     * refresh, load-more and the observer.
     */
    private val viewModel: ReserveOrderListViewModel by viewModels()
    /**
     * Accumulates orders across pages; the adapter is built on this same list.
     */
    private val orders = mutableListOf<RecycleOrderInfo>()
    private lateinit var adapter: RecallOrderListAdapter
    private var type = 0

    override fun getLayoutID(): Int = R.layout.fragment_my_order_list

    override fun initView() {
        // Missing arguments fall back to type 0.
        type = arguments?.getInt("type") ?: 0
        loadingAnimation(viewModel)
        adapter = RecallOrderListAdapter(orders)
        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            orders[position].serial?.let { ReservationOrderDetailStatusActivity.actionStart(requireContext(), it, type) }
        }
        val refreshLayout = fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener { refresh() }
        refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, so the observer sees a page above 1 and
            // appends the results.
            viewModel.page += 1
            request()
        }
    }

    override fun initData() {
        super.initData()
        viewModel.reserveOrderData.observe(this) { response ->
            val list = response.data?.list.orEmpty()
            val refreshLayout = fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            // Only page 1 clears the list, so a refresh replaces the orders while later pages
            // append: 10 orders plus a second page of 10 gives 20.
            if (viewModel.page == 1) orders.clear()
            orders.addAll(list)
            adapter.setNewData(orders)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // Once lastPage is set, load-more stays off until refresh calls resetNoMoreData.
            if (viewModel.lastPage) refreshLayout.finishLoadMoreWithNoMoreData()
            // The empty view shows only when no orders have accumulated across all loaded pages.
            fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
        }
        refresh()
    }

    fun refresh() {
        viewModel.page = 1
        viewModel.pageSize = 10
        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
        request()
    }

    private fun request() {
        // Sends the current page and size together with this fragment's type; the first argument
        // is fixed at "0".
        viewModel.getReserveOrderData("0", viewModel.page, viewModel.pageSize, type)
    }
}
