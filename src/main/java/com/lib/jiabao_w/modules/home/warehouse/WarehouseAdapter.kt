/*
 * Binds each Point in the list to one row showing the block name, total weight, unpacked weight
 * and packaged count/weight. The three column titles are rebuilt on every bind as a gray title
 * followed by a smaller unit span.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.widget.TextView
import cn.com.zenvifen.httpclient.network.model.Point
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.utils.SpannableStringBuilderUtils

class WarehouseAdapter : BaseQuickAdapter<Point, BaseViewHolder>(R.layout.adapter_point_warehouse) {

    override fun convert(helper: BaseViewHolder, item: Point) {
        helper.setText(R.id.pointName, item.blockName)
        helper.setText(R.id.allWeigjt, item.blockWeightAll)
        helper.setText(R.id.unPackWeight, item.blockNotpackagedWeight)
        helper.setText(
            R.id.PackWeight,
            (if (item.blockPackagedCount.isNullOrEmpty()) "0" else item.blockPackagedCount).toString() + "/" +
                    item.blockPackagedWeight
        )

        // mContext!! throws if the adapter has no context when a row is bound.
        helper.getView<TextView>(R.id.resourceTitle1).text =SpannableStringBuilderUtils.setTotalSpan(
            "库存",
            mContext!!,
            "(公斤)",
            R.style.style_text_size12_gray,
            R.style.style_text_size9_gray
        )
        helper.getView<TextView>(R.id.resourceTitle2).text = SpannableStringBuilderUtils.setTotalSpan(
            "未打包",
            mContext!!,
            "(公斤)",
            R.style.style_text_size12_gray,
            R.style.style_text_size9_gray
        )
        helper.getView<TextView>(R.id.resourceTitle3).text = SpannableStringBuilderUtils.setTotalSpan(
            "已打包",
            mContext!!,
            "(个/公斤)",
            R.style.style_text_size12_gray,
            R.style.style_text_size9_gray
        )
    }
}
