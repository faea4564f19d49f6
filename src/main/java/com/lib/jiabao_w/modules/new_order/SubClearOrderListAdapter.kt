/*
 * Binds SubListInfo rows, choosing the status text colour for each status code and whether to show
 * the area name or the driver line. Codes "0" and "2" show the block name, while "1", "8" and "6"
 * show car number and driver name. Any other code sets only the status label, so visibility and
 * colour stay as the recycled view last had them. The last row also gets new layout params with no
 * bottom margin.
 */
package com.lib.jiabao_w.modules.new_order

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.SubListInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class SubClearOrderListAdapter(layout: Int) : BaseQuickAdapter<SubListInfo, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: SubListInfo) {

        helper.setText(R.id.tv_status, item.status_label)

        // Status codes are compared as strings. "0" shows the block name, hides the driver line
        // and uses grey status text.
        if (item.status == "0"){

            helper.setGone(R.id.tv_area_name, true)

            helper.setGone(R.id.tv_driver_info, false)

            helper.setText(R.id.tv_area_name, item.block_name)

            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_666666))


        } else if (item.status == "2"){

            // Same as "0" except the status text is red.
            helper.setGone(R.id.tv_area_name, true)

            helper.setGone(R.id.tv_driver_info, false)

            helper.setText(R.id.tv_area_name, item.block_name)

            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_E51810))

        } else if (item.status == "1"){

            // Here the area is hidden and the driver line shown, built as car number, " | ", then
            // driver name, for example "A123 | Li".
            helper.setGone(R.id.tv_area_name, false)

            helper.setGone(R.id.tv_driver_info, true)

            helper.setText(R.id.tv_driver_info, "${item.car_number} | ${item.driver_name}")

            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_666666))
        } else if (item.status == "8"){
            // "8" and "6" bind exactly like "1".
            helper.setGone(R.id.tv_area_name, false)

            helper.setGone(R.id.tv_driver_info, true)

            helper.setText(R.id.tv_driver_info, "${item.car_number} | ${item.driver_name}")

            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_666666))

        } else if (item.status == "6"){

            helper.setGone(R.id.tv_area_name, false)

            helper.setGone(R.id.tv_driver_info, true)

            helper.setText(R.id.tv_driver_info, "${item.car_number} | ${item.driver_name}")

            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_666666))

        }

        // With 5 rows, position 4 is the last and 3 is not.
        if (helper.adapterPosition == data.size - 1) {
            //最后一项
            var constraintLayout = helper.getView<ConstraintLayout>(R.id.cl_body)
            //新建LayoutParams
            val layoutParams = LinearLayout
                .LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )

            layoutParams.bottomMargin = 0

            // Replaces cl_body's existing params with wrap-content on both axes, so sizes or
            // margins from the layout file no longer apply to this row.
            constraintLayout.layoutParams = layoutParams
        }
    }
}
