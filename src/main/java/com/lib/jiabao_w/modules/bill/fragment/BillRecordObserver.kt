/*
 * Draws each bill-record result onto BillRecordFragment's view: the month header, the income,
 * expense and totals, the empty and pending indicators, and the list. Page 1 replaces the
 * fragment's recordOrderList and finishes the refresh, while later pages append and finish
 * load-more. When the page reaches totalPage, the footer is marked as having no more data.
 */
package com.lib.jiabao_w.modules.bill.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.com.zenvifen.httpclient.network.model.BillInfoDta
import com.lib.jiabao_w.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * description ：账单记录observer
 */
class BillRecordObserver(val fragment: BillRecordFragment) : Observer<BillInfoDta> {
    override fun onChanged(dta: BillInfoDta) {
        // Assumes mRequestDate starts with a four-digit year followed by one separator. The month
        // part from index 5 goes through toInt, so both 03 and 3 show as 3月.
        fragment.fragmentView.findViewById<TextView>(R.id.tvYear)
                .text =fragment.viewModel. mRequestDate.substring(0,4) + "年"
        fragment.fragmentView.findViewById<TextView>(R.id.tvMoon)
            .text =fragment.viewModel. mRequestDate.substring(5,fragment.viewModel. mRequestDate.length)
            .toInt().toString() + "月"
        fragment.fragmentView.findViewById<TextView>(R.id.tvMoon).visibility = View.VISIBLE
        fragment.fragmentView.findViewById<TextView>(R.id.tvExpense).text = "支出:￥" + dta.expense  //		支出
        // When totalAmount is null, the monthly total and the overall total keep whatever text
        // they had before.
        if (dta.totalAmount != null) {
            fragment.fragmentView.findViewById<TextView>(R.id.tvCount).text = "月统计:￥" + dta.totalAmount!!   //月统计
            fragment.fragmentView.findViewById<TextView>(R.id.totalPrice).text = "￥" +dta.allAmount
        }
        fragment.fragmentView.findViewById<TextView>(R.id.tvIncome).text = "收入:￥" + dta.income     //		收入
        // The pending entry shows only when allAmount is an empty string.
        fragment.fragmentView.findViewById<TextView>(R.id.pend).visibility = if (dta.allAmount.isEmpty()) View.VISIBLE else View.GONE
        fragment.fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = if (dta.list?.isEmpty() == true) View.VISIBLE else View.GONE
       // Set again on every result, replacing the listener from the previous one.
       fragment. adapter?.setOnItemClickListener(BillRecordItemClickListener(this))
        if (dta.list!=null){
            dta.list.let {
                // An empty first page hides the list and shows the empty view. An empty later page
                // adds nothing and only finishes load-more.
                if (it!!.isEmpty()&&fragment.viewModel.page==1){
                    fragment.fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                    fragment.fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.VISIBLE
                    fragment.fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                }else{
                    if (fragment.viewModel.page==1){
                        // Load-more is enabled only if page 1 returned no more than pageSize rows,
                        // for example 30 or fewer with the default page size.
                        fragment.fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(it.size <= fragment.viewModel.pageSize)
                        // Page 1 replaces the list, so a value delivered again to a new
                        // observer does not stack on the fresh page 1.
                        fragment.recordOrderList.clear()
                        fragment.recordOrderList.addAll(it)
                        fragment.adapter?.setNewData(fragment.recordOrderList)
                        fragment.fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                        fragment.fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.GONE
                        fragment.fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    }else{
                        fragment.recordOrderList.addAll(it)
                        fragment.adapter?.setNewData(fragment.recordOrderList)
                        fragment.fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    }
                }

                // Once the page equals totalPage, the footer shows no more data; refresh calls
                // resetNoMoreData to undo this.
                if (fragment.viewModel.totalPage==fragment.viewModel.page){
                    fragment.fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                }
            }
            fragment.adapter?.notifyDataSetChanged()
        }

    }

}
