/*
 * Binds one Order per row. Names, station, serial, tare, gross and net weight, and time are shown
 * with fallbacks when a field is null. payType decides the middle of the card. Any value other
 * than "0" shows the impurity weight, the raw unit price and a payment row whose text depends on
 * payType. The value "0" hides those and shows the unit price and a styled reference total, both
 * converted by CurrencyTool.changeF2y. After either branch, the same visibility settings are
 * applied, and the status picks the label image.
 */
package com.lib.jiabao_w.modules.order.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import cn.com.zenvifen.httpclient.network.model.Order
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool

class MyOrderListAdapter(layoutResource: Int) :
    BaseQuickAdapter<Order, BaseViewHolder>(layoutResource) {

    override fun convert(helper: BaseViewHolder, item: Order) {
        helper.setText(
            R.id.tvOrderName,
            "${item.parentCategoryName ?: ""}"
        )
        helper.setText(
            R.id.tvSubclassName,"${item.categoryName ?: ""}")

        helper.setText(R.id.tvSortingStation, "分拣中心：${item.sortingName ?: ""}")

        helper.setText(R.id.tvCleanOrderNumber, "订单编号：${item.serial ?: ""}")

        // A null weight prints as "0", so the line still reads as a number of kilograms.
        helper.setText(R.id.tvCleanCar, "皮重：${item.actualWeight ?: "0"} 公斤")
        helper.setText(R.id.tvOrderWeight, "毛重：${item.totalWeight ?: "0"} 公斤")

        helper.setText(R.id.tvOrderNetWeight, "净重：${item.weight ?: "0"} 公斤")

        helper.setText(R.id.tvOrderTime, "订单时间：${item.createdAt ?: ""}")

        // A null payType is not equal to "0", so it takes this branch.
        if (item.payType != "0") {
            helper.setGone(R.id.bottomLayout, false)
            helper.setGone(R.id.rabbitPayOrder, true)
            helper.setGone(R.id.tvOrderImpurityWeight, true)
            helper.setText(R.id.tvOrderTotalPrice, "单价：${item.price ?: ""} 元/公斤")
            helper.setText(
                R.id.tvOrderImpurityWeight,
                "杂质重量：${item.impurityWeight ?: ""} 公斤"
            )
            // payAmount is printed without conversion here, and null shows as "null元".
            helper.setText(
                R.id.tvRpNumber, "${item.payAmount}元"
            )

            // "1" shows the amount in orange, "3" shows cash payment and any other value shows
            // "暂无", the last two in dark text.
            when (item.payType) {
                "1" -> {
                    helper.setText(
                        R.id.tvApNumber, "${item.payAmount}元"
                    )
                    helper.setTextColor(
                        R.id.tvApNumber, ContextCompat.getColor(
                            mContext,
                            R.color.orange
                        )
                    )
                }
                "3" -> {
                    helper.setText(
                        R.id.tvApNumber, "现金支付"
                    )
                    helper.setTextColor(
                        R.id.tvApNumber, ContextCompat.getColor(
                            mContext,
                            R.color.color_333333
                        )
                    )
                }
                else -> {
                    helper.setText(
                        R.id.tvApNumber, "暂无"
                    )
                    helper.setTextColor(
                        R.id.tvApNumber, ContextCompat.getColor(
                            mContext,
                            R.color.color_333333
                        )
                    )
                }
            }
        } else {
            helper.setGone(R.id.bottomLayout, true)
            helper.setGone(R.id.rabbitPayOrder, false)
            helper.setGone(R.id.tvOrderImpurityWeight, false)
            helper.setText(
                R.id.tvOrderTotalPrice,
                "单价：${CurrencyTool.changeF2y(item.price, true)} 元/公斤"
            )
            // changeF2y may give null, which becomes "" here; setTotalSpan then shows it as "0".
            val payAmount = CurrencyTool.changeF2y(item.payAmount, true) ?: ""
            helper.setText(
                R.id.tvOrderTotalPricePrefix,
                setTotalSpan(payAmount)
            )
        }

        // These run for both payType branches, so the prefix is always visible and the close,
        // divider and detail views are always hidden.
        helper.setGone(R.id.tvOrderTotalPricePrefix,true)
        helper.setGone(R.id.tvCloseOrder, false)
        helper.setGone(R.id.line_vertical, false)
        helper.setGone(R.id.tvCheckDetail, false)
        //订单状态 3完成 4待缴费
        when (item.status) {
            "3" -> helper.setImageResource(R.id.label, R.mipmap.ic_clean_order_complete)
            "4" -> helper.setImageResource(R.id.label, R.mipmap.ic_order_wait_to_pay)
            else -> helper.setImageResource(R.id.label, R.mipmap.ic_order_not_weigh)
        }
    }

    /**
     * Builds "参考总价<amount>元" with only the amount styled.
     */
    private fun setTotalSpan(payAmount: String): SpannableStringBuilder {
        var totalPrice = payAmount
        if (totalPrice.length == 0) {
            totalPrice = "0"
        }
        val builder = SpannableStringBuilder()
        builder.append("参考总价${totalPrice}元")
        // The start of 4 is the length of the "参考总价" prefix, and the end stops before "元". For
        // example, "12.50" gives the text "参考总价12.50元" with the span from 4 to 9.
        builder.setSpan(
            TextAppearanceSpan(
                mContext,
                R.style.style_text_primary
            ), 4, "参考总价${totalPrice}".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return builder
    }

}
