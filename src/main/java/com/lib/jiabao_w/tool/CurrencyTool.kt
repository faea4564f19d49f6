/*
 * Converts amounts between stored and display units using the rate from getRate, which returns the
 * constant "100", and checks that strings are numeric before converting.
 */
package com.lib.jiabao_w.tool

import android.util.Log

import com.lib.jiabao_w.MainApplication
import com.obrinia.common.util.SpEditor

import java.math.BigDecimal
import java.util.regex.Pattern

class CurrencyTool {
    companion object {
        val unitRate="1"
        private val CURRENCY_FEN_REGEX = "\\-?[0-9]+"
        /**
         * Null gives "0" and a non-numeric string comes back unchanged; "1234" divides to 12.34,
         * and with isKeep2Float it is truncated to two places, giving "12.34".
         */
        fun changeF2y(amount: String?, isKeep2Float: Boolean = true): String {
            var bigDecimal: BigDecimal
            amount?.let {
                if (!isNumeric(it)) {
                    Log.e("元", "金额格式有误$it")
                    return it
                }
            } ?: return "0"

            val rates = getRate()
            bigDecimal = BigDecimal.valueOf(amount.toDouble())
                .divide(BigDecimal(rates.toInt()))
            return if (!isKeep2Float) bigDecimal.toString()else {BigDecimal(bigDecimal.toString())
                .setScale(if (rates=="100") 2 else 0, BigDecimal.ROUND_DOWN).toString()}
        }

        /**
         * Always returns "100", so every scale choice in this class picks two decimals.
         */
        private fun getRate(): String {
            SpEditor.getInstance(MainApplication.mContext).loadStringInfo("rate")
            return "100"
        }

        fun isNumeric(str: String): Boolean {
            // Accepts an optional sign, digits and an optional fraction; "1." and ".5" are
            // rejected.
            val pattern = Pattern.compile("^(\\-|\\+)?\\d+(\\.\\d+)?\$") // 可以为负数与小数
            val isNum = pattern.matcher(str)
            return isNum.matches()
        }

        fun changeUnit(amount: String?): String {
            amount?.let {
                if (!isNumeric(it)) {
                    Log.e("元", "金额格式有误$it")
                    return it
                }
            } ?: return "0"

            // ROUND_DOWN truncates toward zero: "-1.239" gives "-1.23".
            return BigDecimal(amount).setScale(if (getRate()== "100") 2 else 0, BigDecimal.ROUND_DOWN).toString()
        }

        fun changeText(textFont:String="100"): String {
            val rates = getRate()
            return BigDecimal((textFont.toDouble()/rates.toDouble()).toString())
                .setScale(0, BigDecimal.ROUND_DOWN).toString()
        }

        fun changeY2F(amount: String?): String {
            if (amount.isNullOrEmpty()) {
                return ""
            }
            val f: BigDecimal
            val rates = getRate()
            // There is no numeric check here, so non-numeric text throws NumberFormatException;
            // "12.34" gives "1234.00" because the product keeps the two-place scale.
            f = BigDecimal.valueOf(amount.toDouble()).multiply(BigDecimal(rates.toInt()))
            return f.toString()
        }

        private fun getAllUtil(): String {
            return "元"
        }
    }
}
