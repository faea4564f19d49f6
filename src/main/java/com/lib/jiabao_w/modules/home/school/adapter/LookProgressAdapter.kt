/*
 * Fills one watch-history row with the cover image, duration, title and a "watched N%" label.
 * Glide loads the cover and shows a gray placeholder while loading or on error.
 */
package com.lib.jiabao_w.modules.home.school.adapter

import android.widget.ImageView

import cn.com.zenvifen.httpclient.network.model.HistoryLookResponse

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class LookProgressAdapter(layoutId: Int) : BaseQuickAdapter<HistoryLookResponse.Data.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: HistoryLookResponse.Data.ListBean) {
        Glide.with(mContext).load(item.video_img)
                .placeholder(R.color.gray_bg)
                .error(R.color.gray_bg)
                .into(helper.getView<ImageView>(R.id.iv_cover))
        // With this library's setGone, true means VISIBLE and false means GONE, so both views are
        // shown on every bind.
        helper.setGone(R.id.iv_play, true)
        helper.setGone(R.id.tv_video_time, true)
        helper.setText(R.id.tv_video_time, item.video_time)
        // Example: a rate of 40 gives 已看40%.
        helper.setText(R.id.tv_video_progress,"已看" + item.rate + "%")
        helper.setText(R.id.title, item.small_matter_title)
    }
}
