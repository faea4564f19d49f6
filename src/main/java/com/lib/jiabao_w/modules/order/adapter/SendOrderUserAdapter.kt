/*
 * Shows assignable users as chips, with the highlighted one chosen by selectPosition. The last
 * position is always drawn as a "+ 新增" add chip, whatever user is stored there.
 */
package com.lib.jiabao_w.modules.order.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.AssignUser

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class SendOrderUserAdapter(data: List<AssignUser>) :
    BaseQuickAdapter<AssignUser, BaseViewHolder>(R.layout.adapter_send_order_user, data) {


    /**
     * -1 means no chip is highlighted. A new value shows only after rows rebind, since convert
     * reads it.
     */
    var selectPosition = -1

    override fun convert(helper: BaseViewHolder, item: AssignUser?) {
        helper.setText(R.id.expenses, item?.name)
        val expenses = helper.getView<TextView>(R.id.expenses)
        //最后一项为"新增"按钮
        if (helper.layoutPosition == data.size - 1) {
            helper.setText(R.id.expenses, "+ 新增")
            expenses.setBackgroundResource(R.drawable.selector_blue_filter)
            expenses.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
        } else {
            expenses.setBackgroundResource(if (helper.layoutPosition == selectPosition) R.drawable.selector_blue_filter else R.drawable.selector_gray_filter)
            expenses.setTextColor(
                if (helper.layoutPosition == selectPosition) ContextCompat.getColor(
                    mContext,
                    R.color.colorPrimary
                ) else ContextCompat.getColor(mContext, R.color.color_333333)
            )
        }

    }
}
