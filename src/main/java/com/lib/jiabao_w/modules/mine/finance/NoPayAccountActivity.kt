/*
 * Shows a month's unsettled payment records and their totals. initView builds the month picker,
 * and initData fills in the current month when none is chosen, requests pending bills and observes
 * billRecord to draw the totals and the list. Picking a month stores a new "year-month" string in
 * the view model and requests again, so the observer redraws everything.
 */
package com.lib.jiabao_w.modules.mine.finance

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zenvifen.httpclient.network.model.BillInfo
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.bill.adapter.BillRecordListAdapter
import com.lib.jiabao_w.modules.order.detail.ReceiptActivity
import com.lib.jiabao_w.viewmodels.BillViewModel
import com.lib.jiabao_w.widget.SelectTime
import kotlinx.android.synthetic.main.activity_no_pay_account.*
import java.text.SimpleDateFormat
import java.util.Date

class NoPayAccountActivity : BaseCommonActivity() {
    val viewModel: BillViewModel by viewModels()
    override fun getLayoutID(): Int {
        return R.layout.activity_no_pay_account
    }

    var adapter: BillRecordListAdapter? = null


    override fun initView() {
        title_right.text = ""
        title_name.text = "未结算货款"
        empty_msg.text = "无未结算货款记录"
        ll_total.visibility = View.VISIBLE
        tvCount.visibility = View.VISIBLE
        tvExpense.visibility = View.GONE
        tvIncome.visibility = View.GONE
        pend.visibility = View.GONE
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The picker lives in the view model but is made again for each new activity, so it never
        // shows on one that is gone.
        viewModel.mSelectTime = SelectTime(this)
        viewModel.mSelectTime?.setOnFinishListener(object : SelectTime.OnFinishListener {
            override fun onComplete(year: Int, month: Int) {
                tvYear.text = year.toString() + "年"
                // The picker's month gets 1 added before it is shown and stored, so a picker value
                // of 2 becomes "3月" and a request date like "2024-3", with no leading zero.
                tvMoon.text = (month + 1).toString() + "月"
                viewModel.mRequestDate = year.toString() + "-" + (month + 1)
                requestData()
            }
        })
    }


    override fun initData() {
        super.initData()
        val sdf = SimpleDateFormat("yyyy-MM")
        val date = Date(System.currentTimeMillis())
        // A month already held by the view model is kept rather than reset to the current one.
        if (viewModel.mRequestDate.isEmpty()) viewModel.mRequestDate = sdf.format(date)
        requestData()
        viewModel.billRecord.observe(this){
            val time = viewModel.mRequestDate
            // This expects a four-digit year at the start and the month after one separator, so
            // both "2024-03" and "2024-3" give "3月" through the toInt below.
            tvYear.text = time.substring(0, 4) + "年"
            val moon = time.substring(5, viewModel.mRequestDate.length)
            tvMoon.text = (moon.toInt()).toString() + "月"
            tvMoon.visibility = View.VISIBLE
            var total = it.totalAmount
            tvCount.text = "月统计:￥${it.totalAmount}"
            totalPrice.text = "￥${it.allAmount}"
            var items = if (it.list.isEmpty()) arrayListOf<BillInfo>() else it.list
            empty.visibility = if (it.list.isEmpty()) View.VISIBLE else View.GONE
            recyclerView.visibility = if (it.list.isEmpty()) View.GONE else View.VISIBLE
            // A new adapter is built on every emission, so the list shows only the latest result.
            adapter= BillRecordListAdapter(items)
            adapter?.setOnItemClickListener { adapter, view, position ->
                val orderInfo = adapter.data[position] as BillInfo
                ReceiptActivity.actionStart(this, orderInfo)
            }
            recyclerView.adapter = adapter
        }
    }

    private fun requestData() {
        // Asks for up to 1000 records for the month at the view model's current page.
        viewModel.getBillPending(viewModel.page, 1000, viewModel.mRequestDate)
    }

    override fun onViewClick() {
        super.onViewClick()
        title_back.setOnClickListener {
            finish()
        }
        tvYear.setOnClickListener {
            viewModel.mSelectTime?.apply {
                show(window.decorView.rootView)
            }
        }

        // The month label opens the same picker as the year label.
        tvMoon.setOnClickListener {
            viewModel.mSelectTime?.apply {
                show(window.decorView.rootView)
            }
        }
    }

}
