package com.lib.jiabao_w.modules.mine

import android.widget.ImageView

import cn.com.zenvifen.httpclient.network.model.Img

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class MyStationPhotoAdapter : BaseQuickAdapter<Img, BaseViewHolder>(R.layout.item_photo) {

    var isEdit = false
    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: Img?) {
        val imgPhoto = helper.getView<ImageView>(R.id.imgPhoto)
        // The select marker is visible only while isEdit is true.
        helper.setGone(R.id.select, isEdit)
        // The icon is set only in edit mode, because the marker is gone otherwise. It follows
        // item.select for this row.
        if(isEdit && item != null){
            if(item.select){
                helper.setImageResource(R.id.select , R.mipmap.ic_selected)
            }else{
                helper.setImageResource(R.id.select , R.mipmap.ic_unselected)
            }
        }
        // A null item or path falls through to the error image, which is the same as the
        // placeholder.
        Glide
            .with(this.mContext).load(item?.imgPath).apply(
                RequestOptions().error(R.mipmap.ic_photo_load).placeholder(R.mipmap.ic_photo_load)
            )
            .into(imgPhoto)
    }
}
