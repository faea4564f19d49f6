/*
 * Binds each ApplyGoodsInfo in an application history list to one adapter_history_record row.
 * Glide loads the goods image, and the text views get the name, spec, quantity with unit and
 * creation time. The price view then shows a status label whose text and color come from the
 * status code. BaseQuickAdapter calls convert once per bound row, and a null item sets nothing, so
 * the row keeps what it showed before.
 */
package com.lib.jiabao_w.modules.supplies

import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.ApplyGoodsInfo

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class HistoryRecordAdapter(data: ArrayList<ApplyGoodsInfo>) :
    BaseQuickAdapter<ApplyGoodsInfo, BaseViewHolder>(R.layout.adapter_history_record, data) {

    override fun convert(helper: BaseViewHolder, item: ApplyGoodsInfo?) {
        item?.run {
            Glide.with(mContext).load(goodsImg).into(helper.getView<ImageView>(R.id.img))
            helper.setText(R.id.name, goodsName)
            helper.setText(R.id.weightP, "规格：$goodsSpecs")
            // Number and unit are joined with no space, so goodsNum 5 and goodsUnit 个 show as
            // 数量：5个.
            helper.setText(R.id.weight, "数量：$goodsNum$goodsUnit")
            helper.setText(R.id.status, "申请时间：$createdAt")
            // status is a string code and only "1" to "5" are mapped. Any other value clears the
            // price text.
            when (status) {
                "1" -> {
                    helper.setText(R.id.price, "审核中")
                    // Each mapped status sets both text and color, because a recycled row
                    // otherwise keeps the color of the row it showed before.
                    helper.setTextColor(
                        R.id.price,
                        ContextCompat.getColor(mContext, R.color.colorPrimary)
                    )
                }
                "2" -> {
                    helper.setText(R.id.price, "待签收")
                    helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.red))
                }
                "3" -> {
                    helper.setText(R.id.price, "签收完成")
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
                else -> helper.setText(R.id.price, "")
            }
        }
    }
}
