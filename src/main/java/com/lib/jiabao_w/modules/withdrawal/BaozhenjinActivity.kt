/*
 * Shows a deposit balance and a list of months whose rows expand to show that month's details.
 * initData requests the month list and observes two LiveData values. monthData rebuilds monthList
 * with every row collapsed and then opens the first row. monthInfoData attaches the loaded details
 * to the row at monthIndex. Tapping a row sets monthIndex, then either collapses that row or opens
 * it and requests its details.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zenvifen.common.util.statusbar.StatusBarUtil
import cn.com.zenvifen.httpclient.network.model.MonthInfoList
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.withdrawal.adapter.MonthAdapter
import com.lib.jiabao_w.viewmodels.BaoZhenJinModel
import kotlinx.android.synthetic.main.activity_baozhengjin.*

class BaozhenjinActivity : BaseCommonActivity() {
    override fun getLayoutID(): Int {
        return R.layout.activity_baozhengjin
    }
    companion object {

        fun actionStart(context: Context) {
            val intent = Intent(context, BaozhenjinActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.transparencyBar(this)
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(this)
        recyclerview.layoutManager = layoutManager
        monthAdapter = MonthAdapter(R.layout.adapter_month)
        recyclerview.adapter = monthAdapter
        monthAdapter!!.setOnItemClickListener { adapter, _, position ->
            val obj = (adapter.data[position] as MonthInfoList)
            // For example, tapping row 2 sets monthIndex to 2, so the next monthInfoData result is
            // stored on row 2.
            monthIndex = position
            // A collapsed month (isOpen == 0) is expanded and its details loaded; any other is collapsed
            if (obj.isOpen != 0) {
                monthList[position].isOpen = 0
            } else {
                // Details are requested only when the row has a nested monthList with a non-null
                // tradeMonth; otherwise the row still opens, but no request is made.
                obj.monthList?.let {
                    if (it.tradeMonth != null) {
                        viewModel.bzjList(it.tradeMonth!!)
                    }
                }
                monthList[position].isOpen = 1
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        back.setOnClickListener {
            finish()
        }
    }

    // Index into monthList that the monthInfoData observer writes to; it starts at 0 to match the
    // first row, which the monthData observer opens without a tap.
    var monthIndex = 0

    override fun initData() {
        super.initData()
        viewModel.bzjMonthList()
        // Observers are attached on every creation; a ViewModel already holding data delivers it
        // again here.
            viewModel.monthData.observe(this) {
                // A null deposit is shown as "0.0".
                tv_balance.text = it.deposit ?: "0.0"
                // A null or empty list leaves the previous rows and the adapter as they were.
                if (!it.list.isNullOrEmpty()) {
                    monthList.clear()
                    for (i in it.list!!) {
                        // Rows are appended after clearing monthList; each starts collapsed
                        // (isOpen 0) with no details.
                        monthList.add(MonthInfoList(i, null, 0))
                    }
                    monthAdapter!!.setNewData(monthList)
                    monthAdapter!!.notifyDataSetChanged()
                    if (monthList.size > 0) {
                        monthList[0].monthList?.let {
                            if (it.tradeMonth != null) {
                                viewModel.bzjList(it.tradeMonth!!)
                            }
                        }
                        // This row is opened without going through the click listener, so
                        // monthIndex keeps its initial 0 and a detail result for it lands on row
                        // 0.
                        monthList[0].isOpen = 1
                    }
                }
            }
            // Each result replaces monthInfoData on the row at monthIndex and redraws the whole
            // list.
            viewModel.monthInfoData.observe(this) {
                monthList[monthIndex].monthInfoData = it
                monthAdapter!!.notifyDataSetChanged()
            }

    }

    private val viewModel: BaoZhenJinModel by viewModels()
    var monthAdapter: MonthAdapter? = null
    var monthList = ArrayList<MonthInfoList>()
}
