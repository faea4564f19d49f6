/*
 * Binds each ApplyGoodsInfo in a repair record list into the same adapter_history_record layout as
 * the application history. Each row gets the image, repair title, type name and update time, then
 * a status label and color in the price view. Code "2" reads 待确认 here, where the history list
 * shows 待签收. A null item sets nothing on the row.
 */
package com.lib.jiabao_w.modules.supplies

import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.ApplyGoodsInfo

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class RepairRecordAdapter(data: ArrayList<ApplyGoodsInfo>) :
    BaseQuickAdapter<ApplyGoodsInfo, BaseViewHolder>(R.layout.adapter_history_record, data) {

    override fun convert(helper: BaseViewHolder, item: ApplyGoodsInfo?) {
        item?.run {
            Glide.with(mContext).load(goodsImg).into(helper.getView<ImageView>(R.id.img))
            helper.setText(R.id.name, goodsRepairTitle)
            // The shared layout is filled differently here: weightP shows the type, and weight is
            // not set in this adapter, so it keeps whatever the layout or a recycled row left in
            // it.
            helper.setText(R.id.weightP, "种类：$goodsTypeName")
            // The time labeled 报修时间 is taken from updatedAt, whereas the history list shows
            // createdAt.
            helper.setText(R.id.status, "报修时间：$updatedAt")
            // Codes "1" to "5" and "7" are mapped, and "7" uses the same color as "1". Any other
            // code clears the price text.
            when (status) {
                "1" -> {
                    helper.setText(R.id.price, "审核中")
                    // Text and color are set together in every mapped branch so a recycled row
                    // does not keep the previous row's color.
                    helper.setTextColor(
                        R.id.price,
                        ContextCompat.getColor(mContext, R.color.colorPrimary)
                    )
                }
                "2" -> {
                    helper.setText(R.id.price, "待确认")
                    helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.red))
                }
                "3" -> {
                    helper.setText(R.id.price, "已完成")
                    helper.setTextColor(
                        R.id.price,
                        ContextCompat.getColor(mContext, R.color.color_666666)
                    )
                }
                "4" -> {
                    helper.setText(R.id.price, "审核拒绝")
                    helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.red))
                }
                "5" -> {
                    helper.setText(R.id.price, "已取消")
                    helper.setTextColor(
                        R.id.price,
                        ContextCompat.getColor(mContext, R.color.color_666666)
                    )
                }
                "7" -> {
                    helper.setText(R.id.price, "处理中")
                    helper.setTextColor(
                        R.id.price,
                        ContextCompat.getColor(mContext, R.color.colorPrimary)
                    )
                }
                else -> helper.setText(R.id.price, "")
            }
        }
    }
}
