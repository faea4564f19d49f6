/*
 * Binds message rows for the home list, where only the first row can be highlighted.
 */
package com.lib.jiabao_w.modules.home.message

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.MessageResponse

import coil.base.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyMessageHomeListAdapter(layout: Int) : BaseQuickAdapter<MessageResponse.DataBean.ListBean, BaseViewHolder>(layout){
    override fun convert(helper: BaseViewHolder, item: MessageResponse.DataBean.ListBean) {
        // Only position 0 with is_top "1" shows the spot and the darker 333 title colour. Every
        // other row hides the spot and uses 666, and each branch sets both, so a recycled row
        // never keeps an old highlight.
        if (helper.layoutPosition == 0){
            if (item.is_top == "1"){
                helper.setGone(com.lib.jiabao_w.R.id.spot,true)
                helper.setTextColor(R.id.title,ContextCompat.getColor(mContext,com.lib.jiabao_w.R.color.color_333333))
            }else{
                helper.setGone(com.lib.jiabao_w.R.id.spot,false)
                helper.setTextColor(R.id.title,ContextCompat.getColor(mContext,com.lib.jiabao_w.R.color.color_666666))
            }
        }else{
            helper.setGone(com.lib.jiabao_w.R.id.spot,false)
            helper.setTextColor(R.id.title,ContextCompat.getColor(mContext,com.lib.jiabao_w.R.color.color_666666))
        }

        helper.setText(R.id.title,item.title)
        helper.setText(com.lib.jiabao_w.R.id.time,item.msg_time)
    }
}
