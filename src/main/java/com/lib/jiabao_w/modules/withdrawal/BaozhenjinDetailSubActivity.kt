/*
 * Shows one order's detail. The screen title depends on the "type" extra, and a RecyclerView lists
 * the order's items. initData asks BaoZhenJinModel for the detail using the type, serial and
 * firstId extras that actionStart supplies. When the model's orderInfoDetailData emits, the header
 * texts and the adapter's list are filled from it.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.withdrawal.adapter.OrderDetailItemAdapter
import com.lib.jiabao_w.viewmodels.BaoZhenJinModel

class BaozhenjinDetailSubActivity : BaseCommonActivity() {

    private val viewModel: BaoZhenJinModel by viewModels()
    private var orderDetailItemAdapter: OrderDetailItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        loadingAnimation(viewModel)
        // Only the exact string "1" selects the first title. Any other value, including an empty
        // one, gets the second, and a missing extra throws on !!.
        if(intent.getStringExtra("type")!! == "1") {
            findViewById<TextView>(R.id.title_bar_center).text = "回收明细"
        }else {
            findViewById<TextView>(R.id.title_bar_center).text = "清运明细"
        }
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        // The adapter is kept in a field because the observer in initData pushes each new list
        // into it.
        orderDetailItemAdapter = OrderDetailItemAdapter(R.layout.adapter_bzj_order_detail)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = orderDetailItemAdapter

    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<TextView>(R.id.title_bar_left).setOnClickListener{
            finish()
        }
    }

    override fun initData() {
        super.initData()
        // All three extras are required. actionStart always puts them, and a missing one throws
        // here.
        val type = intent.getStringExtra("type")!!
        val serial = intent.getStringExtra("serial")!!
        val firstId = intent.getStringExtra("firstId")!!
        viewModel.getBzjOrderDetail(type, serial, firstId)
        // The observer is attached only while the LiveData holds no value yet. Each later emission
        // then fills the header and replaces the adapter's data.
        if(viewModel.orderInfoDetailData.value == null){
            viewModel.orderInfoDetailData.observe(this, Observer {
                findViewById<TextView>(R.id.tvName).text = it.brokeName
                findViewById<TextView>(R.id.tvCategory).text = "品类名称：${it.categoryName}"
                findViewById<TextView>(R.id.tvDate).text = "结算周期：${it.checkoutDate}"
                orderDetailItemAdapter?.setNewData(it.list)
                orderDetailItemAdapter?.notifyDataSetChanged()
            })
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_merchant_sub_detail
    }
    companion object{
        fun actionStart(context: Context, type: String, serial: String, firstId: String){
            val intent = Intent(context, BaozhenjinDetailSubActivity::class.java)
            intent.putExtra("serial",serial)
            intent.putExtra("type",type)
            intent.putExtra("firstId",firstId)
            context.startActivity(intent)
        }
    }

}
