/*
 * Binds each OpenOrderInfo into a list row with its name, its description, a Glide image and an
 * action button whose enabled state and label follow isRead. The button is registered as a child
 * click target, so the hosting screen handles its taps through the adapter's child click callback.
 */
package com.lib.jiabao_w.modules.new_order.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.com.zenvifen.httpclient.network.model.OpenOrderInfo

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class OpenOrderAdapter(layoutId: Int) :
    BaseQuickAdapter<OpenOrderInfo, BaseViewHolder>(layoutId) {
    var isBtnEnabled = false
    override fun convert(helper: BaseViewHolder, item: OpenOrderInfo?) {
        helper.setText(R.id.txt_machine, item?.name)
        helper.setText(R.id.desc, item?.desc)
        Glide.with(mContext).load(item?.imgUrl).centerCrop().into(helper.getView<ImageView>(R.id.img))
        // A null item or a null isRead counts as 0, so only isRead == 1 disables the button and
        // gives it the completed label rather than the to-do label.
        helper.getView<TextView>(R.id.airDryBtn).isEnabled = (item?.isRead ?: 0) != 1
        if (item?.isRead == 1) helper.getView<TextView>(R.id.airDryBtn).text = "已完成"
        else helper.getView<TextView>(R.id.airDryBtn).text = "去完成"
        helper.addOnClickListener(R.id.airDryBtn)
    }

}
