/*
 * Binds each filter label string into a list row and styles the row at selectPosition as selected,
 * with the blue background and text; every other row gets the gray one-pixel style.
 */
package com.lib.jiabao_w.modules.home.warehouse.record

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class FilterAdapter(data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_warehouse_filter, data) {
    /**
     * The value -1 matches no row, so nothing starts highlighted. After changing this value, the
     * rows must be rebound before the highlight moves.
     */
    var selectPosition = -1

    override fun convert(helper: BaseViewHolder, item: String?) {
        val tv = helper.getView<TextView>(R.id.item)
        tv.text = item
        if (helper.layoutPosition == selectPosition) {
            tv.setBackgroundResource(R.drawable.selector_blue_filter)
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.tv_color_blue_filter))
        } else {
            tv.setBackgroundResource(R.drawable.selector_gray_1pxfilter)
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_0B0D0F))
        }
    }
}
