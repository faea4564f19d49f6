/*
 * Small helpers for UI code: reading strings from SpEditor storage, login gating on a stored
 * "cookie" value, keyword highlighting, colour and size spans for text, dp-to-px conversion and a
 * check for an installed package. stringToHighLight escapes regex metacharacters in each keyword
 * piece before matching case-insensitively. setDiffSize picks its span range from the text's
 * decimal point, or through checkcountname from the presence of Chinese characters.
 */
package com.lib.jiabao_w.tool

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.obrinia.common.util.SpEditor

import java.util.regex.Pattern

/**
 * 获取SP中存的值
 */
fun getStringData(context: Context, key:String):String = SpEditor.getInstance(context).loadStringInfo(key)

/**
 * 获取关键字 高亮前景色-->蓝色
 * @param text 原文本内容
 * @param keyWord 关键字
 * @param isCut 是否切割关键字 默认不切 用于搜索关键字处理
 */
fun stringToHighLight(text:String,keyWord:String,isCut: Boolean=false):SpannableStringBuilder {

    val builder = SpannableStringBuilder(text)
    try {
        var list: MutableList<String> = mutableListOf()
        // With isCut each character becomes its own keyword, so "ab" highlights every a and every
        // b separately.
        if (isCut) {
            for (i in 0 until keyWord.length) {
                val cutst = keyWord.substring(i, i + 1)
                list.add(cutst)
            }
        } else {
            list= mutableListOf(keyWord)
        }

        var str:String
        for(i in list.indices) {
            str = ""
            // Regex metacharacters get a backslash in front so they match literally: "a.b" becomes
            // "a\.b".
            if (list[i].any { "\\^\$.|?*+()[]{}".indexOf(it) >= 0 }) {
                val arr = list[i].toCharArray()
                for(j in arr.indices) {
                    str = if ("\\^\$.|?*+()[]{}".indexOf(arr[j]) >= 0) {
                        //判断是否存在转义字符，如果有则转义字符处理
                        "$str\\${arr[j]}"
                    } else {
                        "$str${arr[j]}"
                    }
                }
                list[i] = str
            }
            // (?i) makes matching case-insensitive; spans are set on builder, while matching runs
            // on the original text at the same indices.
            val pattern = Pattern.compile("(?i)" + list[i])
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#1478C8")),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    } catch (e: Exception) {
    }

    // Any exception keeps the spans set so far and still returns the builder.
    return builder
}

/**
 * 已登录时才执行 block
 */
fun loginToNext(context: Context, block: () -> Unit) {
    if (isLogin(context)) {
        block()
    }
}

fun isLogin( context: Context):Boolean{
  // Logged in means the stored "cookie" string is non-empty.
  return  !TextUtils.isEmpty(
        getStringData(context, "cookie")
    )
}
/**
 * 判断微信是否安装
 *
 */
fun isWeixinAvilible(context: Context): Boolean {
    // Scans every installed package for one fixed package name; flag 0 asks for no extra package
    // details.
    val  pinfo= context.packageManager.getInstalledPackages(0)
    if (pinfo != null) {
        for (packageInfo in pinfo) {
            val pn: String = packageInfo.packageName
            if (pn == "com.tencent.mm") {
                return true
            }
        }
    }
    return false
}


fun dip2px(context: Context, dpValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
    return (dpValue * scale + 0.5f).toInt()
}


fun setTextForeColor(data: String, start: Int, end: Int, color: Int): SpannableString {
    val span = SpannableString(data)
    // setSpan throws if start or end fall outside data or end is before start.
    span.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return span
}

fun setTextForeColorAndFont(
        data: String,
        start: Int,
        end: Int,
        color: Int,
        size: Int
): SpannableString {
    val span = SpannableString(data)
    span.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The true flag means size is in dip, scaled by screen density.
    span.setSpan(
            AbsoluteSizeSpan(size, true),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return span
}

fun TextView.setDiffSize(size: Int) {
    val span = SpannableString(text)
    // Resizes from the decimal point to the end: for "12.50" only ".50" changes.
    if (text.contains(".")) {
        span.setSpan(
                AbsoluteSizeSpan(size, true),
                text.indexOf("."),
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else {
        // Without a point, text that has any Chinese character is resized from index 1, leaving
        // only the first character at the original size.
        if (checkcountname(text.toString()))
            span.setSpan(
                    AbsoluteSizeSpan(size, true),
                    1,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
    }
    text = span
}

fun checkcountname(countname: String): Boolean {
    val p = Pattern.compile("[\u4e00-\u9fa5]") // 验证中文
    val m = p.matcher(countname)
    return m.find()
}
