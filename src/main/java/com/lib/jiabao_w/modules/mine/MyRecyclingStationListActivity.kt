/*
 * Shows the user's recycling stations in a vertical list and sends two buttons on each row to
 * supplies screens. initView builds the adapter, hooks up its child-click handling and binds it to
 * the RecyclerView. initData then requests the station list through the user repository. The
 * request runs on an IO thread, and its BrokeListResponse is delivered on the main thread to
 * RecyclingStationDataSubscriber.
 */
package com.lib.jiabao_w.modules.mine

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.zenvifen.httpclient.network.model.BrokeListResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonActivity
import com.blankj.utilcode.util.BarUtils
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.supplies.RepairSuppliesActivity
import com.lib.jiabao_w.modules.supplies.SuppliesListActivity
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import kotlinx.android.synthetic.main.activity_my_recycling_station_list.*

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 我的回收站列表
 */
class MyRecyclingStationListActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, MyRecyclingStationListActivity::class.java)
            // NEW_TASK lets this start from a non-Activity Context, such as the application
            // context, without a framework exception.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until initView assigns it. The click listener and the RecyclerView share this one
     * instance.
     */
    var stationAdapter: MyRecyclingStationAdapter? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_my_recycling_station_list
    }

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, true)
        stationAdapter = MyRecyclingStationAdapter()
        // The row position picks the item, which is cast to ListBean. If the adapter holds any
        // other type, the cast throws ClassCastException. Both buttons pass the same station id,
        // block and name, and any other child view is ignored.
        stationAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as BrokeListResponse.DataBean.ListBean
            when (view.id) {
                R.id.tvSortingStationWz -> {
                    SuppliesListActivity.actionStart(this, bean.id, bean.block, bean.name)
                }
                R.id.tvSortingStationBx -> {
                    RepairSuppliesActivity.actionStart(this, bean.id, bean.block, bean.name)
                }
                else -> {
                }
            }
        }
        // With no orientation given, the LinearLayoutManager lays the rows out vertically.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = stationAdapter
    }

    override fun initData() {
        getRecyclingStationData()
    }

    private fun getRecyclingStationData(){
        myRecyclingStationList(RecyclingStationDataSubscriber(this))
    }

    /**
     * subscribeOn(io) keeps the network call off the UI thread, and observeOn(main) lets the
     * subscriber touch views. The returned Subscription is not kept by getRecyclingStationData.
     */
    private fun myRecyclingStationList(onBack: AbstractCustomSubscriberKT<BrokeListResponse>): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .myRecyclingStationList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }
}
