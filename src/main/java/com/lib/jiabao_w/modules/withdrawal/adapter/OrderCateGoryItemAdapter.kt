/*
 * Binds one category line of an order from a list handed in at construction. It loads the icon
 * with Glide and shows the name, amount, weight, and unit price per kilogram.
 */
package com.lib.jiabao_w.modules.withdrawal.adapter

import android.widget.ImageView
import cn.com.zenvifen.httpclient.network.model.OrderInfoDetail
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class OrderCateGoryItemAdapter(data: MutableList<OrderInfoDetail>) :
    BaseQuickAdapter<OrderInfoDetail, BaseViewHolder>(
        R.layout.adapter_bzj_category,
        data
    ) {
    /**
     * A null item skips all binding, so the recycled views keep whatever they showed before.
     */
    override fun convert(helper: BaseViewHolder, item: OrderInfoDetail?) {
        if (item != null) {
            Glide.with(mContext).load(item.icon).into(helper.getView<ImageView>(R.id.img))
            helper.setText(R.id.tv_name, item.smallCategoryName)
            helper.setText(R.id.price, item.amount)
            // For example, a price of 2.5 is shown as "2.5/公斤".
            helper.setText(R.id.weightP, "${item.price}/公斤")
            helper.setText(R.id.weight, item.weight)
        }
    }
}
