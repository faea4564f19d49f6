/*
 * Binds each Cate to a row that shows its icon loaded by Glide, its name, its weight with 公斤 and
 * its amount with 元. The label in front of the amount comes from the type string given when the
 * adapter is built.
 */
package com.lib.jiabao_w.modules.statistics.adapter

import android.widget.ImageView
import cn.com.zenvifen.httpclient.network.model.Cate
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

/**
 * type is a var and is read on every bind, so changing it affects only rows bound afterwards.
 */
class StatisticsCategoryAdapter(layoutRes: Int, var type: String) :
    BaseQuickAdapter<Cate, BaseViewHolder>(layoutRes) {
    override fun convert(helper: BaseViewHolder, item: Cate) {
        // Glide loads into this row's ImageView, and a later bind of the same view replaces the
        // earlier request.
        Glide.with(mContext).load(item.icon).into(helper.getView<ImageView>(R.id.imgCate))
        helper.setText(R.id.tvCate, item.cateName)
        helper.setText(R.id.tvCate, item.cateName)
        helper.setText(R.id.tvWeight, "${item.cateWeight}公斤")
        helper.setText(R.id.tvAmount, "${item.cateAmount}元")
        // Only the exact string "recyle" gives 支出：, and any other value, including a different
        // spelling, gives 收入：.
        when (type) {
            "recyle" -> {
                helper.setText(R.id.textView45, "支出：")
            }
            else -> {
                helper.setText(R.id.textView45, "收入：")
            }
        }
    }
}
