/*
 * Large-item recycling for one bulkId. initData loads the items into a list that is shared with
 * LargeListAdapter, and loads the reservation detail that holds the floor fee. The adapter calls
 * back whenever a count changes so the total is redrawn. Confirm opens a bottom popup with the
 * picked items and the floor fee, and its two actions submit with isFree "0" or "1". A value on
 * result dismisses the popup, posts refreshOrder and recyclerAsstRecallOrder on LiveDataBus, and
 * closes the screen.
 */
package com.lib.jiabao_w.modules.weigh.large

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.LargeItem
import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailData

import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.google.gson.Gson
import com.lib.jiabao_w.R
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.viewmodels.ResourceCategorySelectViewModel
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel

import java.math.BigDecimal

import unnamed.showToast

/**
 * 大件回收: counts the pieces of a large-item order, then settles it with or without the floor fee.
 */
class LargeRecycleActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context, bulkId: String) {
            context.startActivity(Intent(context, LargeRecycleActivity::class.java).apply {
                putExtra("bulkId", bulkId)
            })
        }
    }

    private val viewModel by viewModels<ResourceCategorySelectViewModel>()
    private val reserveViewModel by viewModels<ReserveOrderListViewModel>()
    /**
     * The same list object is handed to the adapter, so it is refilled in place with clear and
     * addAll. Replacing it with a new list would leave the adapter showing the old one.
     */
    private val items = mutableListOf<LargeItem>()
    private val adapter = LargeListAdapter(items)
    private var bulkId = ""
    /**
     * Stays null until the reservation detail arrives. Until then the popup shows a floor fee of
     * "0元", and submit sends "" for every floor field.
     */
    private var detail: ReserveOrderDetailData? = null
    private var popup: PopupWindowUtilsKT? = null

    override fun getLayoutID(): Int = R.layout.activity_large_recycle

    override fun initView() {
        loadingAnimation(viewModel)
        bulkId = intent.getStringExtra("bulkId") ?: ""
        findViewById<TextView>(R.id.title_name).text = "大件回收"
        findViewById<TextView>(R.id.title_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setUpDateListener(object : LargeListAdapter.UpDateListener {
            override fun upDateTotalPrice() {
                findViewById<TextView>(R.id.tvTotal).text = "${total()}元"
            }
        })
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener { confirm() }
    }

    override fun initData() {
        super.initData()
        viewModel.largeListResponse.observe(this) {
            items.clear()
            items.addAll(it.data?.list.orEmpty())
            adapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.tvTotal).text = "${total()}元"
        }
        // Keeps the latest reservation detail for the popup's fee and for submit.
        reserveViewModel.reserveOrderDetailData.observe(this) { detail = it.get() }
        viewModel.result.observe(this) {
            popup?.popupWindow?.dismiss()
            showToast("提交成功")
            LiveDataBus.get().with("refreshOrder").value = true
            LiveDataBus.get().with("recyclerAsstRecallOrder").value = true
            finish()
        }
        viewModel.getLargeList(bulkId)
        reserveViewModel.reserveOrderDetail(bulkId, 1)
    }

    /**
     * Sums guidancePrice times num over all items, and a price that cannot be parsed counts as 0.
     * For example, 2 × "15.50" plus 1 × "30" gives 61.00, which is shown as "61".
     */
    private fun total(): String = items.fold(BigDecimal.ZERO) { sum, item ->
        sum + (item.guidancePrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO) * BigDecimal(item.num)
    }.stripTrailingZeros().toPlainString()

    private fun confirm() {
        // Only items with a count above zero are shown in the popup and submitted.
        val picked = items.filter { it.num > 0 }
        if (picked.isEmpty()) {
            showToast("请选择回收物品")
            return
        }
        popup = PopupWindowUtilsKT(this)
        // The first action submits with isFree "0" and the second with "1". Which button triggers
        // which is decided inside largeDetail.
        popup?.largeDetail(this, picked, { submit(picked, "0") }, { submit(picked, "1") },
            ViewGroup.LayoutParams.WRAP_CONTENT, "${detail?.storeyFee ?: "0"}元")
        popup?.popupWindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * isFree "1" waives the floor fee.
     */
    private fun submit(picked: List<LargeItem>, isFree: String) {
        // Missing floor details, when the reservation detail has not loaded, are sent as "". The
        // picked items are sent as a JSON array.
        val order = detail
        viewModel.largeSubmit(
            bulkId, order?.isElevator ?: "", order?.storey ?: "", order?.storeyFee ?: "",
            order?.storeyFeeLabel ?: "", isFree, Gson().toJson(picked)
        )
    }
}
