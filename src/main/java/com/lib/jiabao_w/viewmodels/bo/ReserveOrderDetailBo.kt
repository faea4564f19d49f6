/*
 * Wraps a reserve-order detail response: short accessors reach into its nullable data, one method
 * builds a styled total line, and another picks arrival text from arriveStatus.
 */
package com.lib.jiabao_w.viewmodels.bo

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool

import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailResponse

class ReserveOrderDetailBo(val response: ReserveOrderDetailResponse) {

    fun get() = response.data

    fun categoryList() = response.data?.categoryList

    fun sendOrderList() = response.data?.assignLog

    /**
     * The amount and the trailing 元 get separate styles. With a 3-character totalDesc and a
     * 5-character amount, the spans cover 3..8 and 8..9. Because context follows the defaulted
     * parameter, a caller that relies on the default must pass context by name.
     */
    fun setTotalSpan(totalDesc: String = "总计:", context: Context) = SpannableStringBuilder().apply {
        val total = "$totalDesc${CurrencyTool.changeF2y(response.data?.totalAmount)}"
        this.append("${total}元")
        try {
            setSpan(TextAppearanceSpan(context, R.style.style_text_20_primary), totalDesc.length, total.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            setSpan(TextAppearanceSpan(context, R.style.style_text_size12_gray), total.length, (total + "元").length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun getArriveStatus() =
        if ("0" == get()?.arriveStatus)
            "我已到达"
        else
            "开始回收"
}
