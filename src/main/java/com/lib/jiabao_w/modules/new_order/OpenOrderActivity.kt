/*
 * Shows a list of items the user must read before taking orders, and lets them turn order-taking
 * on once every item is read. initView sets up the title bar, the list adapter and the open
 * button. onResume reloads the list from OpenAuthViewModel each time the screen comes back, for
 * example after a detail page closes. initData watches that list to refresh rows and the button,
 * and watches ReserveOrderListViewModel's result from isReceiveOpen to toast and close the screen.
 */
package com.lib.jiabao_w.modules.new_order

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.OpenOrderInfo

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.new_order.adapter.OpenOrderAdapter
import com.lib.jiabao_w.modules.web.WebActivity
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.viewmodels.OpenAuthViewModel
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel

class OpenOrderActivity : BaseCommonActivity() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    OpenOrderActivity::class.java
                )
            )
        }
    }

    /**
     * Created in initView, so it stays null until then and is used through safe calls.
     */
    var adapter: OpenOrderAdapter? =
        null

    //region (ViewModels)
    private val viewModel: OpenAuthViewModel by viewModels()
    private val reserveViewModel: ReserveOrderListViewModel by viewModels()
    //endregion

    override fun getLayoutID(): Int {
        return R.layout.activity_open_order
    }

    override fun initView() {
        val bar = this.findViewById<View>(R.id.bar)
        val titleBarCenter = bar.findViewById<TextView>(R.id.title_bar_center)
        titleBarCenter.text = "接单前你需要完成"
        bar.findViewById<TextView>(R.id.title_bar_left).setOnClickListener {
            finish()
        }
        adapter =
            OpenOrderAdapter(R.layout.adapter_read_detail)
        // Tapping airDryBtn sends the item's id when present, then opens its detail page. detailUrl
        // and name must be non-null here.
        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val item = baseQuickAdapter.data[position] as OpenOrderInfo
            // Only taps on airDryBtn do anything; clicks on other child views are ignored.
            if (view.id == R.id.airDryBtn) {
                item.id?.let {
                    viewModel.getReceivePreviewList(it)
                }
                WebActivity.actionStart(this, item.detailUrl!!, item.name!!, true)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        findViewById<TextView>(R.id.btnOpen).setOnClickListener {
            reserveViewModel.isReceiveOpen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the whole list with an empty argument rather than an item id, so read states
        // changed elsewhere appear on return.
        viewModel.getReceivePreviewList("")
    }

    override fun initData() {
        super.initData()
        // Observer is registered on every creation, so a held itemList value is shown again.
            viewModel.itemList.observe(this, Observer {
                val list = it.openData.list
                adapter?.setNewData(list)
                adapter?.notifyDataSetChanged()
                // The button is enabled only if every item has isRead equal to 1; a null or other
                // value disables it. For example, isRead values [1, null, 1] give disabled. An
                // empty or null list leaves it enabled.
                var isEnable = true
                list?.forEach {
                    if (it.isRead == null || it.isRead != 1) {
                        isEnable = false
                    }
                }
                findViewById<TextView>(R.id.btnOpen).isEnabled = isEnable
            })
        // The observer is attached only while no result is held, so an existing value does not
        // replay the toast and finish.
        if (reserveViewModel.receiveOpenData.value == null) {
            reserveViewModel.receiveOpenData.observe(this, Observer {
                ToastTools.showToast("开始接单")
                finish()
            })
        }
    }
}
