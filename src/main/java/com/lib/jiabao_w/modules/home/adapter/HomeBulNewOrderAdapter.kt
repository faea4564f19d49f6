/*
 * Binds each BulNewOrderInfo row of a BaseQuickAdapter list. convert copies the order's labels,
 * weight, address, income and distance into the row's views, and builds the income and distance
 * text with the two span helpers. Each helper returns a SpannableStringBuilder in which only the
 * numeric part gets a TextAppearanceSpan. Clicks on btn_one go to the adapter's item-child click
 * listener rather than being handled here.
 */
package com.lib.jiabao_w.modules.home.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan

import cn.com.zenvifen.httpclient.network.model.BulNewOrderInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class HomeBulNewOrderAdapter(layout: Int) : BaseQuickAdapter<BulNewOrderInfo,BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: BulNewOrderInfo) {
        helper.setText(R.id.tvToDay,item.dayLabel)
        helper.setText(R.id.orderTime,item.visitingPeriod)
        helper.setText(R.id.tvStatus,item.statusLabel)
        helper.setText(R.id.tvTag,item.orderTypeLable)
        helper.setText(R.id.tvCategory,item.categoryName)
        // A chargeType of "0" shows the amount as kilograms of estimated weight; any other value,
        // null included, shows it as an estimated count.
        if (item.chargeType == "0"){
            helper.setText(R.id.tvGrossWeight,item.weightAmount+"公斤(预计重量)")
        }else{
            helper.setText(R.id.tvGrossWeight,item.weightAmount+"(预计数量)")
        }
        helper.setText(R.id.tvAddress,item.address)
        // A null expectAmount skips setTotalSpan and passes null as the text.
        helper.setText(R.id.totalMoney,item.expectAmount?.let { setTotalSpan("预估收入",it,mContext) })
        helper.setText(R.id.tvDistance,setLocationSpan(mContext,item.distance ?: ""))
        helper.setText(R.id.tvElevator,item.isElevatorLable)
        helper.addOnClickListener(R.id.btn_one)
    }

    private fun setLocationSpan(
        context: Context,
        totalAmount: String
    ): SpannableStringBuilder? {
        val spb = SpannableStringBuilder()
        // "距你 " is three characters, so for a distance of "1.5" str is six long and the span
        // covers indices 3 to 6, which is the amount alone; the unit appended after it stays
        // unstyled.
        val str = "距你 $totalAmount"
        spb.append("$str 公里")
        try {
            spb.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.style_text_20_333
                ), 3, str.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }

        return spb
    }
    fun setTotalSpan(
        totalDesc: String = "总计",
        totalAmount: String,
        context: Context
    ): SpannableStringBuilder? {
        val spb = SpannableStringBuilder()
        val str = "$totalDesc$totalAmount"
        spb.append("${str}元")
        try {
            // The span starts where the description ends, so with "总计" and amount "12" it covers
            // indices 2 to 4 and leaves "元" unstyled.
            spb.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.style_text_26_red
                ), totalDesc.length, str.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }

        return spb
    }
}
