/*
 * Binds each order line to a popup row showing its scrap icon, name, quantity with unit, and total
 * and unit price. It also makes the icon clickable for the host.
 */
package com.lib.jiabao_w.modules.weigh

import android.widget.ImageView

import cn.com.zenvifen.httpclient.network.model.DefaultResponse

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool
import com.obrinia.common.util.SpEditor

class PopupDetailAdapter(data: List<DefaultResponse.DataBean.OrderListBean>) :
    BaseQuickAdapter<DefaultResponse.DataBean.OrderListBean, BaseViewHolder>(
        R.layout.adapter_popup_detail,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: DefaultResponse.DataBean.OrderListBean?) {
        SpEditor.getInstance(mContext).loadIntInfo("STATUS")
        // When the item or its scrap_info is null nothing is set, so the recycled row keeps the
        // previous row's texts and image.
        item?.let {
            item.scrap_info?.run {
                Glide.with(mContext).load(this.ico).into(helper.getView<ImageView>(R.id.img))
                helper.setText(R.id.name, this.second_name)
                // type_code '0' counts in pieces and any other value in kilograms, so weight 3
                // shows 'x3件' or 'x3公斤'.
                if (this.type_code?.equals("0")!!) {//件
                    helper.setText(R.id.unit, "元/件")
                    helper.setText(R.id.weight, "x" + this.weight + "件")
                } else {
                    helper.setText(R.id.unit, "元/公斤")
                    helper.setText(R.id.weight, "x" + this.weight + "公斤")
                }
                helper.setText(R.id.totalPrice, CurrencyTool.changeF2y(this@run.amount.toString()))
                helper.setText(R.id.price, CurrencyTool.changeF2y(this@run.price.toString()))
                helper.setText(R.id.rightUnit, "元")

                // Clicks on the icon reach the adapter's item-child click listener rather than the
                // row's item click.
                helper.addOnClickListener(R.id.img)
            }
        }

    }


}
