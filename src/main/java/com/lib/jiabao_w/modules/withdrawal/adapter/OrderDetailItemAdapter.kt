/*
 * Binds one completed order, showing its serial and completion time with label prefixes. Inside
 * the row, it builds a nested list of category lines from `orderList` using a new
 * `OrderCateGoryItemAdapter` on each bind.
 */
package com.lib.jiabao_w.modules.withdrawal.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.OrderInfoDetailList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class OrderDetailItemAdapter(layoutResId: Int) : BaseQuickAdapter<OrderInfoDetailList, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: OrderInfoDetailList) {
        helper.setText(R.id.tv_Order_num,"订单号："+item.serial)
        helper.setText(R.id.tv_completed_time,"完成时间："+item.payTime)
        val recyclerView=helper.getView<RecyclerView>(R.id.rv_list)
        recyclerView?.let {
            // The layout manager is replaced on every bind, which also happens when the row is
            // recycled.
            recyclerView.layoutManager=LinearLayoutManager(mContext)
            // A null orderList leaves the nested list without an adapter.
            recyclerView.adapter=null
            item.orderList?.let {itemData->

                val monthInfoAdapter=OrderCateGoryItemAdapter(itemData.toMutableList())
                recyclerView.adapter=monthInfoAdapter
                monthInfoAdapter.notifyDataSetChanged()
                monthInfoAdapter.setOnItemClickListener { adapter, view, position -> }
            }
        }
    }

}
