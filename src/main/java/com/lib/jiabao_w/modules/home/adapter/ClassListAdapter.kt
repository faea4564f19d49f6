/*
 * Binds each column item into a row: its title, its view count joined with its update time, and
 * its cover image, with the divider hidden on the last row.
 */
package com.lib.jiabao_w.modules.home.adapter

import android.view.View
import android.widget.ImageView
import cn.com.zenvifen.httpclient.network.model.SchoolColumnResponse.Data.ListBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class ClassListAdapter(layoutResId: Int) :
    BaseQuickAdapter<ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, bean: ListBean) {

        helper.setText(R.id.tv_class_title, bean.title)

        // View count, the literal reading label, a space and updated_at share one text view.
        helper.setText(R.id.tv_num_time, bean.view + "阅读" + " " + bean.updated_at)

        // A gray background shows while the cover loads and also when loading fails.
        Glide.with(mContext)
            .load(bean.video_img)
            .placeholder(R.color.gray_bg)
            .error(R.color.gray_bg)
            .into(helper.getView<View>(R.id.iv_cover) as ImageView)

        // setGone(id, false) sets the view to GONE, so only the row at the last index of data has
        // no divider.
        if (helper.adapterPosition == data.size - 1) {
            helper.setGone(com.noober.background.R.id.line, false)
        } else {
            helper.setGone(com.noober.background.R.id.line, true)
        }
    }

}
