/*
 * Fills the point-warehouse screen each time new statistics arrive. A null response or null data
 * leaves the screen as it was.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.WarehouseStatisticsDetailResponse

import com.lib.jiabao_w.R

/**
 * Shows a point's stock (total, unpacked, packed count/weight) and its packages; the delete and
 * print buttons of the rows go to PointWarehouseInitDataClickListener.
 */
internal class WarehouseDetailObserver(val activity: PointWarehouseActivity) :
    Observer<WarehouseStatisticsDetailResponse> {
    override fun onChanged(response: WarehouseStatisticsDetailResponse?) {
        val data = response?.data ?: return
        activity.findViewById<TextView>(R.id.resourceValue1).text = data.blockWeightAll ?: "0"
        activity.findViewById<TextView>(R.id.resourceValue2).text = data.blockNotpackagedWeight ?: "0"
        // Count and weight share one field: count "3" and weight "12.5" give "3/12.5". An empty or
        // null count shows as "0".
        activity.findViewById<TextView>(R.id.resourceValue3).text =
            "${if (data.blockPackagedCount.isNullOrEmpty()) "0" else data.blockPackagedCount}/${data.blockPackagedWeight ?: "0"}"
        // The adapter is built on the first delivery only and stored on the activity, so later
        // deliveries reuse it and its click listener. That listener holds this observer to reach
        // the activity.
        val adapter = activity.adapter ?: PointPackageAdapter(mutableListOf()).also {
            it.setOnItemChildClickListener(PointWarehouseInitDataClickListener(this))
            activity.adapter = it
            activity.findViewById<RecyclerView>(R.id.recycler_view).adapter = it
        }
        // Replaces all rows; a null list clears them.
        adapter.setNewData(data.list.orEmpty())
        adapter.notifyDataSetChanged()
    }
}
