/*
 * Binds full message list rows: the title, time and subtitle text, an unread spot, a pinned tag
 * and a logo chosen from the message type.
 */
package com.lib.jiabao_w.modules.home.message

import cn.com.zenvifen.httpclient.network.model.MessageResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class MyMessageListAdapter(layout: Int) : BaseQuickAdapter<MessageResponse.DataBean.ListBean,BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: MessageResponse.DataBean.ListBean) {

        helper.setText(R.id.title,item.title)
        helper.setText(R.id.tv_time,item.msg_time)
        helper.setText(R.id.tv_content,item.subtitle)
        // A read value of "0" shows the spot; any other value, null included, hides it.
        if (item.read == "0"){
            helper.setGone(R.id.spot,true)
        }else{
            helper.setGone(R.id.spot,false)

        }
        // An is_top value of "0" hides tv_top; any other value, null included, shows it.
        if (item.is_top == "0"){
            helper.setGone(R.id.tv_top,false)

        }else{
            helper.setGone(R.id.tv_top,true)
        }
        // Types "6" and "23" share the cash icon and "100" uses the horn icon; every other type,
        // null included, falls back to message_get_icon.
        when (item.type) {
            "6","23" -> {
                helper.setImageResource(R.id.iv_logo,R.mipmap.message_cash_icon)

            }
            "100" -> {
                helper.setImageResource(R.id.iv_logo,R.mipmap.message_horn_icon)

            }
            else -> {
                helper.setImageResource(R.id.iv_logo,R.mipmap.message_get_icon)

            }
        }
    }
}
