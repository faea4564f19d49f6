/*
 * Binds each recycle category record to one row of adapter_accounting_info, showing its name,
 * formatted price, "x" plus weight and formatted amount. How the money cell and the row color look
 * depends on two things: the item's status and the type passed in at construction, which applies
 * to every row. payStyle then applies one color resource to all four text views together.
 */
package com.lib.jiabao_w.modules.order.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.RecycleAsstCategoryInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool

/**
 *  回收助手订单详情 (废品回收)
 */
class RecycleAsstOrderDetailAdapter(data: List<RecycleAsstCategoryInfo>, val type: String) :
    BaseQuickAdapter<RecycleAsstCategoryInfo, BaseViewHolder>(R.layout.adapter_accounting_info, data) {
    override fun convert(helper: BaseViewHolder, item: RecycleAsstCategoryInfo) {
        helper.setText(R.id.expenses, item.secondName)
        helper.setText(R.id.total, CurrencyTool.changeF2y(item.price, true))
        helper.setText(R.id.amount, "x" + item.weight)
        when (item.status) {
            "8" -> {
                // Only status "8" together with type "6" swaps the amount for "未支付" and grays the
                // row. Status "8" with type "3", for example, renders the same as any other
                // status.
                if (type != "6") {
                    helper.setText(R.id.money, CurrencyTool.changeF2y(item.amount, true))
                    // The color is set on every bind, not only in the gray case. Row views are
                    // recycled, so a row grayed for one item would otherwise keep that gray when
                    // reused.
                    payStyle(R.color.color_333333, helper, R.id.expenses, R.id.total, R.id.amount, R.id.money)
                } else {
                    helper.setText(R.id.money, "未支付")
                    payStyle(R.color.color_999999, helper, R.id.expenses, R.id.total, R.id.amount, R.id.money)
                }
            }
            else -> {
                helper.setText(R.id.money, CurrencyTool.changeF2y(item.amount, true))
                payStyle(R.color.color_333333, helper, R.id.expenses, R.id.total, R.id.amount, R.id.money)
            }
        }
    }

    /**
     * 根据支付状态设置样式
     */
    private fun payStyle(color: Int, helper: BaseViewHolder, vararg textColor: Int) {
        // mContext turns the color resource id into a color int, and the same color goes to each
        // view id passed in.
        textColor.forEach {
            helper.getView<TextView>(it).setTextColor(ContextCompat.getColor(mContext, color))
        }
    }
}
