/*
 * Binds each image URL string to the ImageView with id iv using Glide, showing the same
 * placeholder drawable while the image loads and when loading fails.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class AppealImgAdapter(layout: Int) : BaseQuickAdapter<String, BaseViewHolder>(layout) {


    override fun convert(helper: BaseViewHolder, item: String) {
        Glide.with(mContext)
                .load(item)
                .placeholder(R.mipmap.ic_photo_load)
                .error(R.mipmap.ic_photo_load)
                .into(helper.getView<ImageView>(R.id.iv))

    }

}
