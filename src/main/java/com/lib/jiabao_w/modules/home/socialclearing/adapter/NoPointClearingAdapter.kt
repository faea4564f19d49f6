/*
 * Binds recyclable goods entries. Each row loads its icon with Glide, shows the name, the
 * recycling and selling unit prices with their pricing unit, and the entered weight. The delete
 * area is registered as a child click for the host to handle.
 */
package com.lib.jiabao_w.modules.home.socialclearing.adapter

import android.widget.ImageView

import cn.com.zenvifen.httpclient.network.model.MapListBean

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class NoPointClearingAdapter(layout: Int) : BaseQuickAdapter<MapListBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: MapListBean) {
        mContext.let {
            Glide.with(it)
                .load(item.backend_icon)
                .placeholder(R.color.gray_A2)
                .error(R.color.gray_A2).into(helper.getView<ImageView>(R.id.iv_goods))
        }

        helper.setText(R.id.tv_goods_name, item.backend_second_name)
        //前端单价 + 计价方式
        helper.setText(
            R.id.tv_unit_price,
            "回收单价：${item.frontend_price}" + if (item.frontend_charge_type == "0") "元/公斤" else "元/件"
        )
        //后端单价 +计价方式
        helper.setText(
            R.id.tv_sale_unit_price,
            "卖货单价：${item.backend_price}" + if (item.backend_charge_type == "0") "元/公斤" else "元/件"
        )
        helper.setText(R.id.tv_num, item.weight)
        // The unit beside the quantity follows the selling-side charge type, not the
        // recycling-side one.
        helper.setText(R.id.tv_unit, if (item.backend_charge_type == "0") "公斤" else "件")
        helper.addOnClickListener(R.id.ll_delete)


    }

}
