/*
 * Loads each image URL string into iv_img with Glide, showing the gray_A2 color while loading and
 * when the load fails.
 */
package com.lib.jiabao_w.modules.home.topic.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class TopicImgAdapter(layout:Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: String) {
        Glide.with(mContext).load(item)
            .placeholder(R.color.gray_A2)
            .error(R.color.gray_A2)
            .into(helper.getView<ImageView>(R.id.iv_img))
    }
}
