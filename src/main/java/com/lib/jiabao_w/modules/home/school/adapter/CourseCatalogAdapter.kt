/*
 * Fills one course-catalog row for each video: its id, sub-title and duration, a study-status
 * label based on its rate, and a selected background on the row that is the current one in
 * VideoDetailActivity.
 */
package com.lib.jiabao_w.modules.home.school.adapter

import android.widget.RelativeLayout

import cn.com.zenvifen.httpclient.network.model.VideoDetailResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.school.VideoDetailActivity

class CourseCatalogAdapter(layout: Int) : BaseQuickAdapter<VideoDetailResponse.Data.Video, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: VideoDetailResponse.Data.Video) {
        helper.setText(R.id.tv_code, item.id)
        helper.setText(R.id.tv_course_title, item.small_matter_title)
        helper.setText(R.id.tv_course_time, item.video_time)
        // Only a rate of exactly 0 shows 未学习 (not studied). Every other value, including partial
        // progress, shows 已学习 (studied).
        if (item.rate == 0) {
            helper.setText(R.id.tv_course_status, "未学习")
        } else {
            helper.setText(R.id.tv_course_status, "已学习")
        }
        // The highlight is worked out again on each bind, so rows must be bound again after
        // currentPos changes, or the old row keeps its selected state.
        helper.getView<RelativeLayout>(R.id.rv_body).isSelected = VideoDetailActivity.currentPos == helper.position
    }
}
