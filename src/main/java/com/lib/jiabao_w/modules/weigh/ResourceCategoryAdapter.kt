/*
 * Renders the flat list built by ResourceCategoryBO, in which each entry is a header or a priced
 * item. Headers hide the item layout and show one label. Items show a name, an HTML description, a
 * price chosen by bodyType and priceType, an optional icon and a unit label. Every row then gets a
 * background that reflects isSelect.
 */
package com.lib.jiabao_w.modules.weigh

import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import cn.com.zenvifen.httpclient.network.model.Children

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool

/**
 * bodyType is read on every bind, so a new value shows only on rows bound after it changes.
 */
class ResourceCategoryAdapter(data: List<Children>, var bodyType: Int) :
    BaseQuickAdapter<Children, BaseViewHolder>(R.layout.adapter_resource_category, data) {

    override fun convert(helper: BaseViewHolder, item: Children?) {
        when (item?.type) {
            Children.OPTIONS_TITLE -> {
                // Both views are set in every branch because holders are reused across header and
                // item rows.
                helper.setGone(R.id.clLayout, false)
                helper.setGone(R.id.categoryName, true)
                helper.setText(R.id.categoryName, item.name)

            }
            Children.OPTIONS_TWO_TITLE -> {
                helper.setGone(R.id.clLayout, false)
                helper.setGone(R.id.categoryName, true)
                // A second-level header joins the parent name and its own name, so 'Metal' and
                // 'Copper' give 'Metal_Copper'.
                helper.setText(R.id.categoryName, "${item.parentName}_${item.name}")
            }
            else -> {
                helper.setGone(R.id.clLayout, true)
                helper.setGone(R.id.categoryName, false)
                helper.getView<TextView>(R.id.name).text = item?.name
                helper.getView<TextView>(R.id.unit).text = Html.fromHtml(item?.desc)
                // For bodyType 2 or 3, the single price is shown whatever priceType says.
                if (bodyType == 2 || bodyType == 3) {
                    helper.setText(R.id.price, CurrencyTool.changeF2y(item?.price, false))
                } else {
                    // priceType '1' shows 'min-max' only when maxPrice is non-empty and not zero;
                    // for example, minPrice '100' and maxPrice '250' show both formatted values
                    // around a dash. A zero or empty maxPrice falls back to price. Any other
                    // priceType sets nothing, leaving the recycled text.
                    when (item?.priceType) {
                        "0" -> helper.setText(
                            R.id.price,
                            CurrencyTool.changeF2y(item.price, false)
                        )
                        "1" ->
                            if ((item.maxPrice?.length ?: 0) > 0)
                                if (item.maxPrice!!.toDouble() == 0.0) {
                                    helper.setText(
                                        R.id.price,
                                        CurrencyTool.changeF2y(item.price, false)
                                    )
                                } else {
                                    helper.setText(
                                        R.id.price,
                                        "${CurrencyTool.changeF2y(item.minPrice, false)}-${CurrencyTool.changeF2y(item.maxPrice, false)}"
                                    )
                                }
                            else helper.setText(
                                R.id.price,
                                CurrencyTool.changeF2y(item.price, false)
                            )
                    }
                }

                helper.addOnClickListener(R.id.body)
                // setVisible(false) makes the icon invisible rather than gone, so its space stays
                // in the layout.
                if (item?.icon.isNullOrEmpty()) {
                    helper.setVisible(R.id.img, false)
                } else {
                    helper.setVisible(R.id.img, true)
                    Glide.with(mContext).load(item?.icon).into(helper.getView<ImageView>(R.id.img))
                }

                // Only type_code '1' gets the per-piece label; null or any other value gets per
                // kilogram.
                if (item?.type_code == "1") helper.setText(
                    R.id.tv_unit,
                    "元/件"
                ) else helper.setText(R.id.tv_unit, "元/公斤")
            }
        }

        if (item?.isSelect == true) {
            helper.setBackgroundRes(R.id.body, R.drawable.selector_green)
        } else {
            helper.setBackgroundRes(
                R.id.body,
                R.drawable.shape_recycle_item_radius4dp_ffffff
            )
        }
    }
}
