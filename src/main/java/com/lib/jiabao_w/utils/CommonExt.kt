/*
 * Stateless helpers for views and text: sizing part of a TextView's text, spotting CJK ideographs,
 * formatting dates, fading views in or out and turning dp into pixels.
 */
package com.lib.jiabao_w.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

fun TextView.setDiffSize(size: Int, start: Int, end: Int) {
    val spannableString = SpannableString(text)
    // The size is in dp because the span's second argument is true; start and end must lie within
    // the current text, or setSpan throws.
    spannableString.setSpan(AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
}

fun checkcountname(countname: String): Boolean {
    val pattern = Pattern.compile("[\u4e00-\u9fa5]")
    val m = pattern.matcher(countname)
    // True as soon as one character in the U+4E00–U+9FA5 range appears anywhere in the string.
    return m.find()
}

fun formatTime(date: Date, match: String): String {
    val formatter = SimpleDateFormat(match)

    return formatter.format(date)
}

fun View?.visibleAlphaAnimation(duration: Long = 500) {
    this?.visibility = View.VISIBLE//设置可见才能显示动画，否则动画无效
    this?.startAnimation(AlphaAnimation(0f, 1.0f).apply {
        this.duration = duration
        fillAfter = true //设置动画结束停留在结束位置
    })
}

fun View?.invisibleAlphaAnimation(duration: Long = 500) {
    this?.visibility = View.INVISIBLE
    this?.startAnimation(AlphaAnimation(1f, 0f).apply {
        this.duration = duration
        fillAfter = true
    })
}

fun dip2px(context: Context, dpValue: Float): Int {
    val scale = context.applicationContext.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5
    // = 5.
    return (dpValue * scale + 0.5f).toInt()
}
