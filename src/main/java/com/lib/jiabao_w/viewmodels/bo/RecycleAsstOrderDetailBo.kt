/*
 * Wraps the recycling-assistant detail response so screens can read its data and get the order
 * total as a styled line. The total is the description, the converted amount and a trailing 元,
 * with the amount and the 元 styled differently.
 */
package com.lib.jiabao_w.viewmodels.bo

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool

import cn.com.zenvifen.httpclient.network.model.RecycleAsstDetailResponse

class RecycleAsstOrderDetailBo(val response: RecycleAsstDetailResponse) {

    fun get() = response.data

    /**
     * Builds "<totalDesc><amount>元" from the order's actual amount (in fen), styling the amount and
     * the trailing 元 as ReserveOrderDetailBo does.
     */
    fun setTotalSpan(totalDesc: String = "回收合计:", context: Context) = SpannableStringBuilder().apply {
        val total = "$totalDesc${CurrencyTool.changeF2y(response.data?.actualAmount)}"
        this.append("${total}元")
        try {
            // The amount spans from the end of totalDesc to the end of total, and 元 spans the
            // single character after it. With "回收合计:" (5 characters) and an amount of "12.50", the
            // amount covers indexes 5 to 10 and 元 covers 10 to 11.
            setSpan(TextAppearanceSpan(context, R.style.style_text_20_primary), totalDesc.length, total.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            setSpan(TextAppearanceSpan(context, R.style.style_text_size12_gray), total.length, (total + "元").length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
