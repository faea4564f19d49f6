/*
 * Normalises typed price text and, after each change, asks the fragment to recompute using the
 * other field's text. Leading dots get a zero and digits past two decimals are cut off, while a
 * lone dot returns before any recompute.
 */
package com.lib.jiabao_w.modules.weigh.base

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import cn.com.zenvifen.httpclient.network.model.Children

import java.math.BigDecimal

class PriceTextWatcher(private val view: View,
                       private var etPrice: EditText,
                       private val editText: EditText,
                       private val fragment: BaseCategoryWeighPackFragment,
                       private val children: Children): TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Text is assumed non-null, and empty text skips all work, including compute.
        val length = s!!.length
        if (length != 0) {
            var inputPrice = s.toString().trim()
            // The rewritten text goes to etPrice, but the checks below keep using the original
            // input: ".5" is written as "0.5" while ".5" is still what gets checked.
            if (inputPrice.substring(0, 1) == "." && inputPrice.length > 1) {
                etPrice.setText("0" + inputPrice)
                etPrice.setSelection(("0" + inputPrice).length)
            } else if (inputPrice == ".") {
                etPrice.setText("0.")
                etPrice.setSelection(2)
            }

            if (inputPrice.substring(inputPrice.length - 1, inputPrice.length) == ".") {
                inputPrice = inputPrice.substring(0, inputPrice.length - 1)
                if (inputPrice.length == 0)
                    return
            }

            val indexOf = inputPrice.indexOf(".")
            if (indexOf != -1 && inputPrice.substring(indexOf).length > 0) {
                // The substring taken from the dot includes the dot itself, so a length over 3
                // means more than two decimals; "1.239" is cut down, not rounded, to "1.23".
                if (inputPrice.substring(indexOf).length > 3) {
                    inputPrice = BigDecimal(inputPrice.toString())
                        .setScale(2, BigDecimal.ROUND_DOWN).toString()
                    etPrice.setText(inputPrice)
                    etPrice.setSelection(inputPrice.length)
                }
            }
            val trim = if (s.toString().isNotEmpty()) editText.text.toString() else "0"
            fragment.compute(trim, view)
        }
    }
}
