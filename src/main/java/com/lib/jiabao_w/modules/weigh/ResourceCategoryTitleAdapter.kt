/*
 * Renders the category tabs of the picker's left pane from the select flag on each Category, which
 * ResourceCategoryBO sets on the first one.
 */
package com.lib.jiabao_w.modules.weigh

import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.Category

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.DensityUtil

class ResourceCategoryTitleAdapter(data: List<Category>) :
    BaseQuickAdapter<Category, BaseViewHolder>(R.layout.adapter_resource_category_tab, data) {

    override fun convert(helper: BaseViewHolder, item: Category?) {
        helper.setText(R.id.text, item?.name)
        // A selected tab shows the marker block, primary-colour bold text and a highlighted
        // background. An unselected tab resets each of these because holders are reused.
        if (item?.select as Boolean) {
            helper.setGone(R.id.tvBlock, true)
        } else {
            helper.setGone(R.id.tvBlock, false)
        }

        if (item.select) {
            helper.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.colorPrimary))
        } else {
            helper.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.v2_font_444649))
        }
        val tvHead = helper.getView<TextView>(R.id.text)
        if (item.select) {
            // When the first tab is selected, it gets the plain layout colour with 20dp vertical
            // padding instead of the selected image with 25dp. dip2px turns these into pixels.
            if (helper.adapterPosition == 0) {
                helper.setBackgroundColor(R.id.clLayout, ContextCompat.getColor(mContext, R.color.layout_bg))
                tvHead.setPadding(0, DensityUtil.dip2px(20f), 0, DensityUtil.dip2px(20f))
            } else {
                helper.setBackgroundRes(R.id.clLayout, R.mipmap.category_selected_bg)
                tvHead.setPadding(0, DensityUtil.dip2px(25f), 0, DensityUtil.dip2px(25f))
            }
        } else {
            helper.setBackgroundColor(R.id.clLayout, ContextCompat.getColor(mContext, R.color.white))
            tvHead.setPadding(0, DensityUtil.dip2px(20f), 0, DensityUtil.dip2px(20f))
        }
        tvHead.setTypeface(null, if (item.select) Typeface.BOLD else Typeface.NORMAL)
    }
}
