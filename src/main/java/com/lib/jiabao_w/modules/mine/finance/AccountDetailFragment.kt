/*
 * Shows a paged bill-record list for one month, with income, expense and total labels. It shares
 * an activity-scoped BillViewModel that holds the page, page size, month string, filter type and
 * both pickers. initView wires the pickers, the list and the pull and load-more gestures. initData
 * seeds the month, starts the first load and observes billRecord. Each month or filter change goes
 * through refresh, which restarts at page 1; load-more raises the page and appends rows.
 */
package com.lib.jiabao_w.modules.mine.finance

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.BillInfo
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.bill.adapter.BillRecordListAdapter
import com.lib.jiabao_w.modules.order.detail.ReceiptActivity
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.viewmodels.BillViewModel
import com.lib.jiabao_w.widget.SelectTime
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.Date

class AccountDetailFragment : BaseCommonFragment() {

    /**
     * Being activity-scoped, the page, month and filter survive the view being rebuilt. They are
     * also shared with any other fragment of the same activity.
     */
    val viewModel by activityViewModels<BillViewModel>()
    var adapter: BillRecordListAdapter? = null
    /**
     * Accumulates every loaded page in order, and the adapter is handed this same list on each
     * update.
     */
    private var recordOrderList = mutableListOf<BillInfo>()

    //请求数据
    fun requestData() {
        // Sends whatever is stored in the view model, so callers must set page (and, for refresh,
        // pageSize) before calling.
        viewModel.getBillRecord(
            viewModel.page,
            viewModel.pageSize,
            viewModel.mRequestDate,
            viewModel.mFilterType
        )
    }

    override fun getLayoutID(): Int = R.layout.account_detail_fragment

    override fun initView() {
        viewModel.page = 1
        loadingAnimation(viewModel)
        // The popup lives in the view model but is rebuilt for each view, so it uses the current
        // activity and this fragment's refresh. The month picker is still built once per activity.
        viewModel.popWindowFilter = PopupWindowUtilsKT(requireActivity())
        fragmentView.findViewById<TextView>(R.id.tv_select).visibility = View.VISIBLE
        fragmentView.findViewById<TextView>(R.id.tv_select).setOnClickListener {

            // The first tap goes through setFilterPopWindows, while later taps show the already
            // built popup at the bottom. A chosen filter type is stored and then reloaded from
            // page 1.
            if (viewModel.popWindowFilter?.popupWindow==null) {
                viewModel.popWindowFilter?.setFilterPopWindows { type ->
                    viewModel.mFilterType = type
                    refresh()
                }
            } else {
                viewModel.popWindowFilter!!.popupWindow?.showAtLocation(
                    requireActivity().window.decorView.rootView, Gravity.BOTTOM, 0, 0
                )
            }
        }
        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        val recyclerList = mutableListOf<BillInfo>()
        // Starts empty; rows arrive only through setNewData in the billRecord observer.
        adapter = BillRecordListAdapter(data = recyclerList)

        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        viewModel.mSelectTime = SelectTime(requireActivity())
        // The code adds one to month for both the label and the request string. So a picker value
        // of 0 shows as 1月 and is requested as year-1.
        viewModel.mSelectTime?.setOnFinishListener(SelectTime.OnFinishListener { year, month ->
            fragmentView.findViewById<TextView>(R.id.tvYear).text = "${year}年"
            fragmentView.findViewById<TextView>(R.id.tvMoon).text = "${month + 1}月"
            viewModel.mRequestDate = "${year}-${month + 1}"
            refresh()
        })
        recordOrderList.clear()
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                refresh()
            }
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener {
                // The observer appends this page to recordOrderList instead of replacing it.
                viewModel.page += 1
                requestData()
            }
    }

    override fun onViewClick() {
        super.onViewClick()
        fragmentView.findViewById<TextView>(R.id.tvYear).setOnClickListener {
            viewModel.mSelectTime?.show(requireActivity().window.decorView.rootView)
        }
        fragmentView.findViewById<TextView>(R.id.tvMoon).setOnClickListener {
            viewModel.mSelectTime?.show(requireActivity().window.decorView.rootView)
        }
        fragmentView.findViewById<TextView>(R.id.pend).setOnClickListener {
            startActivity(Intent(requireActivity(), NoPayAccountActivity::class.java))
        }
    }

    /**
     * Resets paging to page 1 with 30 rows and empties the accumulated list. It also clears the
     * no-more-data state so load-more can run again. autoRefreshAnimationOnly plays only the
     * header animation, so the one request comes from requestData below.
     */
    fun refresh() {
        viewModel.page = 1
        viewModel.pageSize = 30
        recordOrderList.clear()
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefreshAnimationOnly()
        requestData()
    }

    override fun initData() {
        super.initData()
        // The current month is used only when no month is stored yet, so a month picked earlier in
        // the activity is kept.
        val format = SimpleDateFormat("yyyy-MM")
        val time = format.format(Date(System.currentTimeMillis()))
        if (viewModel.mRequestDate.isEmpty()) {
            viewModel.mRequestDate = time
        }
        refresh()
        viewModel.billRecord.observe(this@AccountDetailFragment, Observer {
            fragmentView.findViewById<TextView>(R.id.tvYear).text =
                "${(viewModel.mRequestDate.substring(0, 4))}年"
            fragmentView.findViewById<TextView>(R.id.tvMoon).text =
                "${(viewModel.mRequestDate.substring(5, viewModel.mRequestDate.length)).toInt()}月"

            fragmentView.findViewById<TextView>(R.id.tvMoon).visibility =
                View.VISIBLE
            fragmentView.findViewById<TextView>(R.id.tvExpense).text = "支出:￥${it.expense}"
            // When totalAmount is null, both the monthly total and the overall total keep their
            // previous text.
            if (it.totalAmount != null) {
                fragmentView.findViewById<TextView>(R.id.tvCount).text = "月统计:￥${it.totalAmount}"
                fragmentView.findViewById<TextView>(R.id.totalPrice).text = "￥${it.allAmount}"
            }
            fragmentView.findViewById<TextView>(R.id.tvIncome).text = "收入:￥${it.income}"
            // The pending-bills entry is shown only when allAmount is an empty string.
            fragmentView.findViewById<TextView>(R.id.pend).visibility =
                if (it.allAmount.isEmpty())
                    View.VISIBLE
                else View.GONE
            if (it.list.isNullOrEmpty()) {
                fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.VISIBLE
            } else {
                fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.GONE
            }
            // Tapping a row opens ReceiptActivity for that record.
            adapter?.setOnItemClickListener { adapter, view, position ->
                val bean = adapter.data[position] as BillInfo
                if (bean != null) {
                    ReceiptActivity.actionStart(requireContext(), bean)
                }

            }
            if (it.list != null) {
                val recyclerViewData = it.list
                val refreshLayout = fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                // An empty first page hides the list and shows the empty view. An empty later page
                // falls to the else branch and adds nothing.
                if (recyclerViewData == null || (recyclerViewData.isEmpty() && viewModel.page == 1)) {
                    refreshLayout.visibility = View.GONE
                    fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.VISIBLE
                    refreshLayout.finishRefresh()
                } else {
                    if (viewModel.page == 1) {
                        // Load-more is enabled only if the first page came back full. For example,
                        // 30 rows with pageSize 30 enables it, while 12 rows disables it.
                        refreshLayout.setEnableLoadMore(recyclerViewData.size >= viewModel.pageSize)
                        recordOrderList.addAll(recyclerViewData)
                        adapter?.setNewData(recordOrderList)
                        refreshLayout.visibility = View.VISIBLE
                        fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility =
                            View.GONE
                        refreshLayout.finishRefresh()
                    } else {
                        recordOrderList.addAll(recyclerViewData)
                        adapter?.setNewData(recordOrderList)
                        refreshLayout.finishLoadMore()
                    }
                }
                // Reaching totalPage switches the footer to no-more-data, which blocks further
                // load-more until refresh calls resetNoMoreData.
                if (viewModel.totalPage == viewModel.page) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
                adapter?.notifyDataSetChanged()
            }

        })
    }

}
