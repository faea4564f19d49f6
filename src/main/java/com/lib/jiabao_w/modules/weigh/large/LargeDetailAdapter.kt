/*
 * Binds each LargeItem to a row showing its name and a line of price per piece times count, in
 * which both numbers get a larger text style.
 */
package com.lib.jiabao_w.modules.weigh.large

import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import cn.com.zenvifen.httpclient.network.model.LargeItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class LargeDetailAdapter(data: MutableList<LargeItem>) :
    BaseQuickAdapter<LargeItem, BaseViewHolder>(R.layout.adapter_large_detail, data) {
    override fun convert(helper: BaseViewHolder, item: LargeItem?) {
        if (item != null) {
            helper.setText(R.id.name, item.name)
            val strBuilder = SpannableStringBuilder()
            // Both values become strings once, so the span offsets below are measured on exactly
            // the text appended.
            val price = item.guidancePrice.toString()
            val num = item.num.toString()
            val totalStr = "${price}元/件 x ${num}件"
            strBuilder.append(totalStr)
            try {
                // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE; for price 12.5 and num 3 the text is
                // "12.5元/件 x 3件" and this span covers indices 0 to 4.
                strBuilder.setSpan(
                    TextAppearanceSpan(
                        mContext, R.style.style_text_size18_333
                    ), 0, price.length, 34
                )
                // The second span runs from the length of the text before the count to the end of
                // the count, here 10 to 11, styling "3".
                strBuilder.setSpan(
                    TextAppearanceSpan(
                        mContext, R.style.style_text_size18_333
                    ), "${price}元/件 x ".length, "${price}元/件 x ${num}".length, 34
                )
            } catch (e: StringIndexOutOfBoundsException) {
                // A failed span is only logged, and the row still gets the text without that
                // style.
                e.printStackTrace()
            }
            helper.setText(R.id.num, strBuilder)
        }
    }
}
