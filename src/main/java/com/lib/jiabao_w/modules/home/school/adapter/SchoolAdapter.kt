/*
 * Fills one school-column card. Glide loads the cover, the item's type then picks an
 * image-and-text or a video layout, and the title is set last for both kinds.
 */
package com.lib.jiabao_w.modules.home.school.adapter

import android.widget.ImageView

import cn.com.zenvifen.httpclient.network.model.SchoolColumnResponse

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class SchoolAdapter(layoutId: Int) : BaseQuickAdapter<SchoolColumnResponse.Data.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: SchoolColumnResponse.Data.ListBean) {
        Glide.with(mContext).load(item.video_img)
                .placeholder(R.color.gray_bg)
                .error(R.color.gray_bg)
                .into(helper.getView<ImageView>(R.id.iv_cover))
        // The type is compared as a string. Only "1" hides the play icon, the duration and the
        // lesson count. Every other value, including an empty or unknown type, goes to the video
        // branch.
        if (item.type == "1") {//图文
            helper.setGone(R.id.iv_play, false)
            helper.setGone(R.id.tv_video_time, false)
            helper.setGone(R.id.tv_class_hour, false)
            helper.setText(R.id.tv_video_type, "图文")
        } else {//视频
            helper.setGone(R.id.iv_play, true)
            helper.setGone(R.id.tv_video_time, true)
            helper.setGone(R.id.tv_class_hour, true)
            helper.setText(R.id.tv_video_time, item.video_time)
            helper.setText(R.id.tv_video_type, "视频")
            // Example: a count of 5 gives 5节课程 (5 lessons).
            helper.setText(R.id.tv_class_hour, "${item.count}节课程")
        }
        helper.setText(R.id.title, item.title)
    }
}
