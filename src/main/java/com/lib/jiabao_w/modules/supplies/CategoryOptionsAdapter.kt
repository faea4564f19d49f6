/*
 * Shows selectData options as rows of text and sets each row's tick icon and text colour from the
 * item's selected flag.
 */
package com.lib.jiabao_w.modules.supplies

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

/**
 * reasonList becomes the adapter's data. Selection is read from each item only when its row is
 * bound, so a changed flag shows once that row is rebound.
 */
class CategoryOptionsAdapter(reasonList: List<selectData>, layoutResId: Int) :

        BaseQuickAdapter<selectData, BaseViewHolder>(layoutResId, reasonList) {


    override fun convert(helper: BaseViewHolder, item: selectData) {
        helper.setText(R.id.timeTv, item.content)
        if (item.selected) {
            // In this library setGone(id, true) makes the view visible and false hides it as GONE,
            // so the icon appears only for selected items.
            helper.setGone(R.id.selectIv, true)
            helper.setTextColor(R.id.timeTv, mContext.resources.getColor(R.color.calender_color))
        } else {
            helper.setGone(R.id.selectIv, false)
            helper.setTextColor(R.id.timeTv, mContext.resources.getColor(R.color.color_333333))
        }
    }

}
