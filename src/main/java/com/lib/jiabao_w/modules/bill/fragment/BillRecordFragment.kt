/*
 * Shows one month of bill records as a paged list, with income, expense and totals, a month
 * picker, and a filter on the title bar. The page, page size, request month and filter type live
 * on the activity-scoped BillViewModel. requestData passes them to getBillRecord, and the results
 * arrive through the billRecord LiveData at BillRecordObserver, which fills recordOrderList and
 * the adapter. refresh goes back to page 1 and runs on the first load, on pull-to-refresh, after a
 * month is picked and after a filter change. Load-more only advances the page before it requests.
 */
package com.lib.jiabao_w.modules.bill.fragment

import android.content.Intent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.BillInfo
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.bill.adapter.BillRecordListAdapter
import com.lib.jiabao_w.modules.mine.finance.NoPayAccountActivity
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.viewmodels.BillViewModel
import com.lib.jiabao_w.widget.SelectTime
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.text.SimpleDateFormat
import java.util.Date

class BillRecordFragment : BaseCommonFragment() {
    /**
     * Scoped to the activity, so page, date and filter outlive this fragment's view.
     */
    val viewModel : BillViewModel by activityViewModels()
    /**
     * Created in initView. Callers use safe calls, so a result that arrives while this is null
     * leaves the list untouched.
     */
    var adapter: BillRecordListAdapter?=null
    /**
     * Holds every page loaded so far for the current month and filter. BillRecordObserver appends
     * to it and passes it to the adapter, and refresh empties it.
     */
    var recordOrderList: MutableList<BillInfo> = mutableListOf()

    override fun onViewClick() {
        super.onViewClick()
        // The year and month labels open the same picker, and nothing shows until initView has
        // created mSelectTime.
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
     * Starts again from page 1 with 30 rows per page and drops the rows loaded for the old month
     * or filter.
     */
    fun refresh(){
        viewModel.page = 1
        viewModel.pageSize = 30
        recordOrderList.clear()
        // Clears the no-more-data state that BillRecordObserver sets after the last page, so
        // load-more works again.
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
        // Plays only the header animation, so onRefresh, which itself calls refresh, is not fired
        // again.
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefreshAnimationOnly()
        requestData()
    }
    fun requestData() {
        viewModel.getBillRecord(
            viewModel.page,
            viewModel.pageSize,
            viewModel.mRequestDate,
            viewModel.mFilterType
        )
    }


    override fun initData() {
        super.initData()
        // Produces a zero-padded month, for example month 3 as 03, which BillRecordObserver later
        // parses back with toInt.
        val format = SimpleDateFormat("yyyy-MM")
        val date = format.format(Date(System.currentTimeMillis()))
        viewModel.run {
            // A month chosen earlier survives when this fragment is created again, because the
            // view model belongs to the activity.
            if (mRequestDate.isEmpty()) {
                mRequestDate = date
            }
        }

        refresh()
        viewModel.billRecord.observe(this, BillRecordObserver(this))

    }

    override fun initView() {
        loadingAnimation(viewModel)
        // Created for the current activity and kept on the view model.
        viewModel.popWindowFilter = PopupWindowUtilsKT(requireActivity())
        fragmentView.findViewById<TextView>(R.id.title_back).setOnClickListener { requireActivity().finish() }
        fragmentView.findViewById<TextView>(R.id.title_name).text = "账单记录"
        fragmentView.findViewById<TextView>(R.id.title_right).text = "筛选"
        fragmentView.findViewById<TextView>(R.id.title_right).setTextColor(ContextCompat.getColor(requireContext(),R.color.color_333333))
        fragmentView.findViewById<TextView>(R.id.title_right).setOnClickListener(BillRecordFilterClickListener(this))

        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        adapter = BillRecordListAdapter(mutableListOf())
        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // The picker is created for the current activity, and its listener is set below so it
        // writes to this fragment's current view.
        viewModel.mSelectTime = SelectTime(requireActivity())
        viewModel.mSelectTime?.setOnFinishListener(object : SelectTime.OnFinishListener {
            // The month value is shifted by one before use: a value of 2 shows as 3月 and ends the
            // request date in -3, without the padding that the initData format adds.
            override fun onComplete(year: Int, month: Int) {
                fragmentView.findViewById<TextView>(R.id.tvYear).text = year.toString() + "年"
                fragmentView.findViewById<TextView>(R.id.tvMoon).text = (month + 1).toString() + "月"
                viewModel.mRequestDate = year.toString() + "-" + (month + 1)
                refresh()

            }
        })

        recordOrderList.clear()
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refresh()
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Only the page moves on; the month, filter and page size stay as refresh left
                    // them.
                    viewModel.page++
                    requestData()
                }
            })
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_bill_record_list
    }
}
