/*
 * Shows one month's records in a list and, when one is tapped, its breakdown in a dialog. The
 * month is held in a Calendar. Each change writes the yyyy-MM label, stores that string on
 * BillViewModel as mRequestDate and asks for records, which come back through checkOut. A tap asks
 * for the item's details, which come back through checkOutDetail; CheckOutAdapter draws each row.
 */
package com.lib.jiabao.modules.bill.checkout

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.CheckOutDetailResponse
import cn.com.zenvifen.httpclient.network.model.CheckOutResponse

import com.calnevik.modulebase.base.BaseCommonActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.viewmodels.BillViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import unnamed.showToast

/**
 * 交账记录: the hand-in records of one month, which the arrows beside the month change.
 */
class CheckOutListActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CheckOutListActivity::class.java))
        }
    }

    private val viewModel by viewModels<BillViewModel>()
    /**
     * Starts at the current moment; only its year and month reach the request, through format.
     */
    private val month: Calendar = Calendar.getInstance()
    /**
     * Locale.CHINA fixes how yyyy-MM is written, so the label and the request string always match
     * that pattern.
     */
    private val format = SimpleDateFormat("yyyy-MM", Locale.CHINA)

    override fun getLayoutID(): Int = R.layout.activity_check_out_list

    private val adapter = CheckOutAdapter()

    override fun initView() {
        // Connects loadingState to the loading dialog before initData sends the first request.
        loadingAnimation(viewModel)
        val list = findViewById<RecyclerView>(R.id.rv_check_out)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // position indexes adapter.data, the list last given to setNewData, and the item's id goes
        // to getCheckOutDetail.
        adapter.setOnItemClickListener { _, _, position -> viewModel.getCheckOutDetail(adapter.data[position].id) }
    }

    override fun initData() {
        viewModel.checkOut.observe(this, Observer<CheckOutResponse> {
            // Both 0 and 200 count as success. Any other code shows msg as a toast and leaves the
            // current list as it was.
            if (it.code == 0 || it.code == 200) {
                // The empty hint shows only for an empty list; request hides it again before each
                // new month loads.
                findViewById<TextView>(R.id.tv_empty).visibility = if (it.data.list.isEmpty()) View.VISIBLE else View.GONE
                adapter.setNewData(it.data.list)
            } else {
                showToast(it.msg)
            }
        })
        viewModel.checkOutDetail.observe(this, Observer<CheckOutDetailResponse> {
            // Builds one line per order, then a totals line, so two orders give a message of three
            // lines.
            val detail = it.data
            AlertDialog.Builder(this)
                .setTitle("${detail.checkout_date} ${detail.block_name}")
                .setMessage(detail.list.joinToString("\n") { o -> "${o.serial} ${o.customer_name} ${o.category_name} ${o.weight}公斤 ￥${o.amount}" }
                        + "\n合计：${detail.weight}公斤 ￥${detail.amount}")
                .setPositiveButton("确定", null)
                .show()
        })
        // The first load uses the month the screen opened on, after both observers are in place.
        request()
    }

    override fun onViewClick() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_last_month).setOnClickListener {
            // Going back a month has no lower limit.
            month.add(Calendar.MONTH, -1)
            request()
        }
        findViewById<View>(R.id.iv_next_month).setOnClickListener {
            // No records lie in the future
            val next = month.clone() as Calendar
            next.add(Calendar.MONTH, 1)
            if (!next.after(Calendar.getInstance())) {
                month.add(Calendar.MONTH, 1)
                request()
            }
        }
    }

    private fun request() {
        // The label and the request share one string, so the month shown is the month asked for.
        val date = format.format(month.time)
        findViewById<TextView>(R.id.tv_date).text = date
        // Hides the empty hint while the new month loads; the reply in checkOut decides whether it
        // shows again.
        findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
        // The month reaches the view model only through this field, set just before
        // getCheckoutRecord is called.
        viewModel.mRequestDate = date
        viewModel.getCheckoutRecord()
    }
}

/**
 * A hand-in record: its day and station, the orders and weight, the amount.
 */
class CheckOutAdapter : BaseQuickAdapter<CheckOutResponse.DataBean.ListBean, BaseViewHolder>(R.layout.adapter_bill_record_item) {
    /**
     * Each row shows the date and block name, then the order count and weight, then the amount
     * after a ￥ sign.
     */
    override fun convert(helper: BaseViewHolder, item: CheckOutResponse.DataBean.ListBean) {
        helper.setText(R.id.tv_record_name, "${item.checkout_date} ${item.block_name}")
        helper.setText(R.id.tv_record_created_at, "${item.order_num}单 | ${item.weight}公斤")
        helper.setText(R.id.tv_deal_amount, "￥${item.amount}")
    }
}
