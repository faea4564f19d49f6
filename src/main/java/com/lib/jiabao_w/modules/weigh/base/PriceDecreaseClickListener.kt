/*
 * Lowers the price in the edit field by 0.1 on each click and rounds it to two decimals; for price
 * type "1" when recycling_role is not "5", it keeps the result between the min and max held in the
 * shared Ref boxes.
 */
package com.lib.jiabao_w.modules.weigh.base

import android.view.View
import android.widget.EditText

import cn.com.zenvifen.httpclient.network.model.Children

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

class PriceDecreaseClickListener(private var etPrice: EditText,
                                 private val priceType: Ref.ObjectRef<String>,
                                 private val minPrice: Ref.ObjectRef<String>,
                                 private val maxPrice: Ref.ObjectRef<String>,
                                 private val fragment: BaseCategoryWeighPackFragment,
                                 private val children: Children): View.OnClickListener {
    override fun onClick(v: View?) {
        //-
        var inputPrice = etPrice.text.toString()
        if(inputPrice.length > 0) {
            // A trailing dot is dropped so the text parses, e.g. "5." becomes "5" and then 4.9.
            if (inputPrice.substring(inputPrice.length - 1, inputPrice.length) == ".")
                inputPrice = inputPrice.substring(0, inputPrice.length - 1)
        }
        // Empty text and exactly "0" are left alone, while "0.0" gives -0.1 and is stopped by the
        // next check.
        if(inputPrice != "0" && inputPrice.isNotEmpty()){
            var price = BigDecimal(inputPrice)
                .subtract(BigDecimal(0.1))
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toDouble()
            if(price < 0) return

            if (priceType.element == "1" && fragment.recycling_role != "5") {
                // Both bounds must hold numeric text here, and a result outside them is replaced
                // by that bound's text.
                if(price < minPrice.element?.toDouble()!!) {
                    etPrice.setText(minPrice.element)
                    etPrice.setSelection(minPrice.element?.length!!)
                    return
                }
                if(price > maxPrice.element?.toDouble()!!) {
                    etPrice.setText(maxPrice.element)
                    etPrice.setSelection(maxPrice.element?.length!!)
                    return
                }
                etPrice.setText("$price")
                etPrice.setSelection("$price".length)
            } else {
                etPrice.setText("$price")
                etPrice.setSelection("$price".length)
            }
        }
    }
}
