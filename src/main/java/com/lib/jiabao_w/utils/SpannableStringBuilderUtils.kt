/*
 * Builds styled labels for totals, prices and counts. Each public function hands build an ordered
 * list of text and style pairs; build appends each text and spans it with its TextAppearanceSpan,
 * and a null style leaves that part in the TextView's own look. So the functions differ only in
 * which parts they join and which styles they use.
 */
package com.lib.jiabao_w.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import com.lib.jiabao_w.R

/**
 * Texts built of parts, each part in its own text appearance.
 */
object SpannableStringBuilderUtils {

    private fun build(context: Context, vararg parts: Pair<String, Int?>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for ((text, style) in parts) {
            // The start is taken before appending so the span covers exactly this part.
            val start = builder.length
            builder.append(text)
            // An empty part gets no span, since it would cover nothing.
            if (style != null && text.isNotEmpty()) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of this style.
                builder.setSpan(TextAppearanceSpan(context, style), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    /**
     * 合计：共12.5公斤/3件，重量和件数加粗显示
     */
    @JvmStatic
    fun setTotalSpan(strText: String, context: Context, totalWeight: String, totalNumber: String): SpannableStringBuilder {
        // With "合计：", "8" and "2" the result reads 合计：8公斤/2件, the label in the view's own style.
        return build(
            context,
            strText to null,
            totalWeight to R.style.style_text_size15_c3333,
            "公斤/" to R.style.style_text_size12_gray,
            totalNumber to R.style.style_text_size15_c3333,
            "件" to R.style.style_text_size12_gray
        )
    }

    /**
     * 标题+单位，各用其样式，如 库存(公斤)
     */
    @JvmStatic
    fun setTotalSpan(strText: String, context: Context, unit: String, style: Int, unitStyle: Int): SpannableStringBuilder {
        return build(context, strText to style, unit to unitStyle)
    }

    /**
     * 前缀原样，数值和单位各用其样式，如 价格区间:1.00-2.00元/公斤
     */
    @JvmStatic
    fun setTotalBCSpan(context: Context, strText: String, value: String, unit: String, valueStyle: Int, unitStyle: Int): SpannableStringBuilder {
        return build(context, strText to null, value to valueStyle, unit to unitStyle)
    }

    /**
     * 14号标题+9号单位，如 待结算(个)
     */
    @JvmStatic
    fun set14And9TotalSpan(strText: String, context: Context, unit: String): SpannableStringBuilder {
        return build(context, strText to R.style.style_text_size14_c3333, unit to R.style.style_text_size9_gray)
    }

    /**
     * 14号前缀和数值+9号单位，如 共12.5公斤
     */
    @JvmStatic
    fun set14And9TotalSpan(context: Context, strText: String, value: String, unit: String): SpannableStringBuilder {
        return build(
            context,
            strText to R.style.style_text_size14_c3333,
            value to R.style.style_text_size14_c3333,
            unit to R.style.style_text_size9_gray
        )
    }

    /**
     * 前缀和单位原样，金额用 style（默认红色），如 预计收益:12.50元
     */
    @JvmStatic
    @JvmOverloads
    fun setABCTotalSpan(strText: String, context: Context, value: String, unit: String, style: Int = R.style.style_text_14_red): SpannableStringBuilder {
        // JvmOverloads also gives Java a four-argument form that uses the red default.
        return build(context, strText to null, value to style, unit to null)
    }

    /**
     * 楼层费：共3件,及楼层费说明
     */
    @JvmStatic
    fun setFloorFeeTotalSpan(context: Context, itemCount: String, storeyFeeLabel: String?): SpannableStringBuilder {
        // A null or empty label adds nothing; otherwise it follows a comma, e.g. "3" and "二楼" give
        // 共3件,二楼.
        return build(
            context,
            "共" to null,
            itemCount to R.style.style_text_size15_c3333,
            "件" to null,
            (if (storeyFeeLabel.isNullOrEmpty()) "" else ",$storeyFeeLabel") to R.style.style_text_size12_gray
        )
    }
}
