/*
 * Shows the details of one withdrawal, identified by the serial that actionStart puts in the
 * intent. Each onResume asks WithDrawViewModel to load that serial. The observer registered in
 * initData then fills the amount, content, account icon and holder name, and binds withdrawalInfo
 * to a fresh WithResultDetailAdapter. Because loading happens on resume, coming back from the
 * appeal screen fetches and renders the data again.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.withdrawal.adapter.WithResultDetailAdapter
import com.lib.jiabao_w.viewmodels.WithDrawViewModel

class WithdrawalResultActivity : BaseCommonActivity() {

    private var detailAdapter : WithResultDetailAdapter? = null

    private val mViewModel: WithDrawViewModel by viewModels()

    companion object {

        // This is the only shown place that sets the "serial" extra, which onResume reads back.
        fun actionStart(context: Context, serial: String){
            val intent = Intent(context, WithdrawalResultActivity::class.java)
            intent.putExtra("serial",serial)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.title_bar_center).text = "提现详情"

        // Every emission builds a new adapter, so the complaint click captures that emission's
        // withdrawId.
        mViewModel.withResultsData.observe(this, Observer {
            findViewById<TextView>(R.id.textView50).text = it.amount
            findViewById<TextView>(R.id.textView53).text = it.content
            val adapters = WithResultDetailAdapter(R.layout.adapter_withdrawal)
            adapters.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tvComplain -> {
                        // Uses the same "id" extra key that WithdrawReviewAdapter uses when it
                        // opens the appeal screen.
                        startActivity(Intent(this@WithdrawalResultActivity, WithDrawAppealActivity::class.java).apply {
                            putExtra("id",it.withdrawId)
                        })
                    }
                }
            }
            findViewById<RecyclerView>(R.id.recyclerView2).adapter = adapters
            // Type "1" gets the ic_zfb_t icon; any other value, including null, gets
            // ic_money_wxapy.
            when(it.withdrawalType){
                "1" -> {
                    findViewById<TextView>(R.id.tvName).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_zfb_t, 0, 0, 0)
                }else -> {
                findViewById<TextView>(R.id.tvName).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_money_wxapy, 0, 0, 0)
            }
            }
            findViewById<TextView>(R.id.tvName).text = it.cardholder
            adapters.setNewData(it.withdrawalInfo)
            adapters.notifyDataSetChanged()
        })
    }

    override fun initView() {
        // The layout manager is set once here, while the observer swaps in a new adapter on each
        // load.
        findViewById<RecyclerView>(R.id.recyclerView2).layoutManager = LinearLayoutManager(this)

        findViewById<TextView>(R.id.title_bar_left).setOnClickListener {

            finish()
        }
    }


    override fun getLayoutID(): Int {

        return R.layout.activity_withdrawal_result
    }


    override fun onResume() {
        super.onResume()
        mViewModel.withdrawalResultsDetail(intent.getStringExtra("serial").toString())

    }


}
