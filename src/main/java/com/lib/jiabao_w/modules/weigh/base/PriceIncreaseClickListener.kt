/*
 * Raises the price in the edit field by 0.1 on each click, with the same two-decimal rounding and
 * min/max clamping as the decrease listener, but an empty field counts as 0.
 */
package com.lib.jiabao_w.modules.weigh.base

import android.view.View
import android.widget.EditText

import cn.com.zenvifen.httpclient.network.model.Children

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

class PriceIncreaseClickListener(private var etPrice: EditText,
                                 private val priceType: Ref.ObjectRef<String>,
                                 private val minPrice: Ref.ObjectRef<String>,
                                 private val maxPrice: Ref.ObjectRef<String>,
                                 private val fragment: BaseCategoryWeighPackFragment,
                                 private val children: Children): View.OnClickListener {
    override fun onClick(v: View?) {
        //+
        var inputPrice = etPrice.text.toString()
        if(inputPrice.length > 0 && inputPrice.substring(inputPrice.length - 1, inputPrice.length) == ".")
            inputPrice = inputPrice.substring(0, inputPrice.length - 1)
        // For empty text the first click shows 0.1, and a lone "." is stripped to empty, so it
        // also gives 0.1.
        var price = BigDecimal(if(inputPrice.isEmpty().not())  inputPrice else "0")
            .add(BigDecimal(0.1))
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toDouble()
        // Clamping applies only to price type "1" outside role "5", and the bounds must then be
        // numeric; for example, "9.95" with max "10" yields 10.05 and is reset to "10".
        if(priceType.element == "1" && fragment.recycling_role != "5") {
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
        }else{
            etPrice.setText("$price")
            etPrice.setSelection("$price".length)
        }
    }
}
