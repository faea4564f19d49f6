/*
 * Binds each CateGoryDInfo of a supplies list to an adapter_supplies row with image, name, spec,
 * held quantity and a colored status text. The adapter is built without a list, so rows appear
 * only after data is given to it later.
 */
package com.lib.jiabao_w.modules.supplies

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.CateGoryDInfo

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class SuppliesCateGoryItemAdapter :
    BaseQuickAdapter<CateGoryDInfo, BaseViewHolder>(R.layout.adapter_supplies) {

    override fun convert(helper: BaseViewHolder, item: CateGoryDInfo?) {
        item?.run {
            Glide.with(mContext).load(goodsImg).into(helper.getView<ImageView>(R.id.img))
            helper.setText(R.id.name, goodsName)
            helper.setText(R.id.weightP, "规格：$goodsNorms")
            helper.setText(R.id.weight, "数量：$holdNum")
            helper.setText(R.id.price, statusName)
            // The color is chosen by matching the display text itself. Any other or reworded
            // statusName gets the color the view had when first inflated.
            val priceView = helper.getView<TextView>(R.id.price)
            // The first bind of a view caches its inflated text colors in a tag keyed by
            // R.id.price, before any status color is applied. Later binds reuse that cache, so a
            // row first shown as 正常 and then rebound with an unmatched status gets its original
            // colors back.
            val defaultColors = (priceView.getTag(R.id.price) as? ColorStateList)
                ?: priceView.textColors.also { priceView.setTag(R.id.price, it) }
            when (statusName) {
                "正常" -> {
                    helper.setTextColor(
                        R.id.price,
                        ContextCompat.getColor(mContext, R.color.colorPrimary)
                    )
                }
                "待签收" -> {
                    helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.red))
                }
                "维修" -> {
                    helper.setTextColor(
                        R.id.price,
                        ContextCompat.getColor(mContext, R.color.yellow11)
                    )
                }
                else -> {
                    priceView.setTextColor(defaultColors)
                }
            }
        }
    }
}
