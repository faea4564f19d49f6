/*
 * Shows an editable list of CateInfo rows for receiving supplies and writes quantity and remarks
 * edits back into the adapter's data. convert fills the text fields, hides the delete button on
 * the first row, and registers child click ids that the host handles through BaseQuickAdapter's
 * child click listener. Each EditText keeps its current TextWatcher in a view tag keyed by its own
 * id. convert removes the old watcher before adding a new one, so a recycled view never has
 * watchers from earlier bindings writing into the data.
 */
package com.lib.jiabao_w.modules.supplies

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class ReceiveSuppliesAdapter(data: ArrayList<CateInfo>) :
    BaseQuickAdapter<CateInfo, BaseViewHolder>(R.layout.item_materials_dispose, data) {

    override fun convert(helper: BaseViewHolder, item: CateInfo?) {
        item?.run {
            // Only position 0 hides tvDelete, so with three rows, rows 1 and 2 show it and report
            // its clicks.
            if (helper.layoutPosition > 0) {
                helper.setVisible(R.id.tvDelete, true)
                helper.addOnClickListener(R.id.tvDelete)
            } else {
                helper.setVisible(R.id.tvDelete, false)
            }
            // Each of these fields must be non-null, or !! throws NullPointerException during
            // binding.
            helper.setText(R.id.tvContent1, goodsCategory!!.ifEmpty { "" })
            helper.setText(R.id.tvContent2, goodsName!!.ifEmpty { "" })
            helper.setText(R.id.tvContent3, goodsSpecs!!.ifEmpty { "" })
            helper.setText(R.id.tvContent4, goodsUnit!!.ifEmpty { "" })
            helper.setText(R.id.tvContent6, goodsTime!!.ifEmpty { "" })
            helper.setText(R.id.etWeight, goodsNum.toString())
            helper.setText(R.id.etContent, remarks.toString())

            // These ids are only registered here, and what each click does is decided by the
            // listener set on the adapter.
            helper.addOnClickListener(R.id.tvContent1)
            helper.addOnClickListener(R.id.tvContent2)
            helper.addOnClickListener(R.id.tvContent3)
            helper.addOnClickListener(R.id.tvContent4)
            helper.addOnClickListener(R.id.icPriceAdd)
            helper.addOnClickListener(R.id.icPriceRemove)
            helper.addOnClickListener(R.id.tvContent6)
            val etWeight = helper.getView<View>(R.id.etWeight) as TextView
            (etWeight.getTag(R.id.etWeight) as? TextWatcher)?.let { etWeight.removeTextChangedListener(it) }
            etWeight.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                // Parses the quantity and stores it at the row's current layout position. "12"
                // stores 12, while "-3", "abc" or a value beyond Int range gives 0 and rewrites
                // the field to "0". Rewriting re-enters this watcher with "0", which parses,
                // stores 0 and stops.
                override fun afterTextChanged(editable: Editable?) {
                    val text = editable.toString()
                    if (text.isNotEmpty()) {
                        val num = text.toIntOrNull()
                        if (num == null || num < 0) {
                            data[helper.layoutPosition].goodsNum = 0
                            helper.setText(R.id.etWeight, "0")
                        } else {
                            data[helper.layoutPosition].goodsNum = num
                        }
                    } else {
                        // An emptied field is refilled with "0", so the quantity field is never
                        // left blank.
                        helper.setText(R.id.etWeight, "0")
                        data[helper.layoutPosition].goodsNum = 0
                    }
                }
            }.also { etWeight.setTag(R.id.etWeight, it) })
            // Same tag-and-replace step as the quantity field, applied to the remarks field.
            val etContent = helper.getView<View>(R.id.etContent) as TextView
            (etContent.getTag(R.id.etContent) as? TextWatcher)?.let { etContent.removeTextChangedListener(it) }
            etContent.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                // Caps remarks at 30 characters. For example, a 32-character paste is cut to its
                // first 30 and the counter reads "30/30". That setText re-enters this watcher with
                // 30 characters and takes the first branch. Empty text clears the stored remarks.
                override fun afterTextChanged(editable: Editable?) {
                    val text = editable.toString()
                    if (text.length <= 30) {
                        data[helper.layoutPosition].remarks = text
                        helper.setText(R.id.tvWorkNum, "${text.length}/30")
                    } else {
                        helper.setText(R.id.etContent, text.substring(0, 30))
                        data[helper.layoutPosition].remarks = text.substring(0, 30)
                        helper.setText(R.id.tvWorkNum, "30/30")
                    }
                }
            }.also { etContent.setTag(R.id.etContent, it) })
        }
    }
}
