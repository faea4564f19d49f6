/*
 * Puts the station list into the activity's adapter when the request succeeds.
 */
package com.lib.jiabao_w.modules.mine

import cn.com.zenvifen.httpclient.network.model.BrokeListResponse

import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import unnamed.showToast

/**
 * 我的回收站列表: fills the station list.
 */
class RecyclingStationDataSubscriber(val activity: MyRecyclingStationListActivity) :
    AbstractCustomSubscriberKT<BrokeListResponse>() {
    override fun next(response: BrokeListResponse) {
        val list = response.data.list.orEmpty()
        // An empty result still replaces the adapter's data, so old rows disappear along with the
        // toast.
        if (list.isEmpty()) {
            showToast("暂无回收站")
        }
        // Does nothing if the activity has no adapter yet.
        activity.stationAdapter?.setNewData(list)
        activity.stationAdapter?.notifyDataSetChanged()
    }
}
