/*
 * Shows every service district from CompatViewModel. When the user confirms a tapped district in a
 * dialog, its province, city and district go to RegisterRecyclingPeopleViewModel. The type extra,
 * read once in initView, picks the request: type 1 calls registerReview and any other type calls
 * registerAddress. Each request has its own observer. On code 0 or 200, the review path opens
 * ReviewResultActivity with the returned status, and the area path reports success and signals the
 * order list. Both paths then close this screen, and any other code only shows the server message.
 */
package com.lib.jiabao_w.modules.ordinaryusers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.AreaData

import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.recycler.location.LocationAdapter
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.lib.jiabao_w.viewmodels.RegisterRecyclingPeopleViewModel

import unnamed.showToast

/**
 * 选择服务区域. Type 1 is the settle-in application: the chosen district is sent for review and the
 * review result opens. Otherwise the district becomes the recycler's service area.
 */
class ApplyRegionActivity : BaseCommonActivity() {
    companion object {
        /**
         * type defaults to 0, which takes the service-area path rather than the settle-in review.
         */
        fun actionStart(context: Context, type: Int = 0) {
            context.startActivity(Intent(context, ApplyRegionActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }

    private val compatViewModel by viewModels<CompatViewModel>()
    private val viewModel by viewModels<RegisterRecyclingPeopleViewModel>()
    /**
     * Starts empty and is filled only by the serviceData observer in initData.
     */
    private val adapter = LocationAdapter(mutableListOf())
    private var type = 0

    override fun getLayoutID(): Int = R.layout.activity_title_list

    override fun initView() {
        loadingAnimation(viewModel)
        type = intent.getIntExtra("type", 0)
        findViewById<TextView>(R.id.title_name).text = "选择服务区域"
        findViewById<TextView>(R.id.title_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // position indexes adapter.data, the list that the serviceData observer last supplied.
        adapter.setOnItemClickListener { _, _, position -> confirm(adapter.data[position]) }
    }

    override fun initData() {
        super.initData()
        compatViewModel.serviceData.observe(this) {
            adapter.setNewData(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.getRegisterData().observe(this) {
            if (it.code == 0 || it.code == 200) {
                // A response without a status opens the review result with "4".
                ReviewResultActivity.actionStart(this, it.data?.status ?: "4")
                finish()
            } else {
                showToast(it.msg)
            }
        }
        viewModel.getBindArea().observe(this) {
            if (it.code == 0 || it.code == 200) {
                showToast("服务区域设置成功")
                // The order list re-reads the user's region and reopens order taking.
                LiveDataBus.get().with("refreshRecallOrder").value = true
                finish()
            } else {
                showToast(it.msg)
            }
        }
        // Fills the adapter through the serviceData observer registered above.
        compatViewModel.allServiceDistrict()
    }

    private fun confirm(area: AreaData) {
        // Both listeners return a Boolean to makeTipsDialog. The positive one always returns false
        // after sending its request, and the negative one hands back the flag it received.
        makeTipsDialog(
            R.layout.dialog_tips, "您确定选择${area.district ?: ""}作为服务区域吗?",
            positiveListener = { _, _ ->
                val region = Bundle().apply {
                    putString("province", area.province ?: "")
                    putString("city", area.city ?: "")
                    putString("district", area.district ?: "")
                }
                if (type == 1) viewModel.registerReview(region) else viewModel.registerAddress(region)
                false
            },
            negativeListener = { _, flag -> flag }
        )
    }
}
