package com.lib.jiabao.modules.bill.checkout

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import cn.com.zenvifen.httpclient.network.model.CheckOutResponse

import com.calnevik.modulebase.base.BaseCommonActivity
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
    private val month: Calendar = Calendar.getInstance()
    private val format = SimpleDateFormat("yyyy-MM", Locale.CHINA)

    override fun getLayoutID(): Int = R.layout.activity_check_out_list

    override fun initView() {
        loadingAnimation(viewModel)
    }

    override fun initData() {
        viewModel.checkOut.observe(this, Observer<CheckOutResponse> {
            if (it.code == 0 || it.code == 200) {
                findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
            } else {
                showToast(it.msg)
            }
        })
        request()
    }

    override fun onViewClick() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_last_month).setOnClickListener {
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
        val date = format.format(month.time)
        findViewById<TextView>(R.id.tv_date).text = date
        findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
        viewModel.mRequestDate = date
        viewModel.getCheckoutRecord()
    }
}
