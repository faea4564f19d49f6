/*
 * Binds RecyclerInfo rows into a list. Each row shows the name, loads the avatar with Glide, and
 * registers cancelBind for child-click callbacks. When type is 0, the cancelBind label is changed.
 */
package com.lib.jiabao_w.modules.recycler.adapter

import android.widget.ImageView

import cn.com.zenvifen.httpclient.network.model.RecyclerInfo

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class RecyclerAdapter(layout: Int,var type: Int = -1) : BaseQuickAdapter<RecyclerInfo, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, item: RecyclerInfo?) {
        helper.addOnClickListener(R.id.cancelBind)
        helper.setText(R.id.name, item?.name)
        // Only type 0 relabels the button; any other value, including the default -1, keeps the
        // layout's own text.
        if(type==0){
            helper.setText(R.id.cancelBind,"绑定")
        }
        // Placeholder and error both use ic_launcher, so a failed avatar load shows the launcher
        // icon.
        Glide.with(mContext).load(item?.avatar).apply(RequestOptions()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)).into(helper.getView<ImageView>(R.id.avatar))
    }

}
