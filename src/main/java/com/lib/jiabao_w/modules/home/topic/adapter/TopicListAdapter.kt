/*
 * Binds one public topic post: the author's avatar, name, time and text, plus a 4-column grid of
 * the post's images. From the same URLs it also builds a LocalMedia list, in the same order as the
 * grid. A tap on a thumbnail opens PictureSelector's full-screen preview at that index. The
 * adapter's context must be an Activity for the preview to open.
 */
package com.lib.jiabao_w.modules.home.topic.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.TopicListResponse

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class TopicListAdapter(layout:Int) :
    BaseQuickAdapter<TopicListResponse.Data.ListBean, BaseViewHolder>(layout) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: TopicListResponse.Data.ListBean) {
        // The default head image shows while the avatar loads and when it fails.
        Glide.with(mContext).load(item.avatar)
            .placeholder(R.mipmap.default_head_bg)
            .error(R.mipmap.default_head_bg)
            .into(helper.getView<ImageView>(R.id.iv_head))
        helper.setText(R.id.tv_name,item.name)
        helper.setText(R.id.tv_time,item.created_at)
        helper.setText(com.obrinia.mylibrary.R.id.tv_content,item.content)
        var recyclerview = helper.getView<RecyclerView>(R.id.recyclerview)
        var adapter = TopicImgAdapter(R.layout.topic_list_img_item)
        recyclerview.layoutManager = GridLayoutManager(mContext, 4)
        recyclerview.isNestedScrollingEnabled = false
        recyclerview.adapter = adapter
        // The two lists are filled in one loop, so grid position n and selectList[n] always refer
        // to the same image URL.
        var list = mutableListOf<String>()
        var selectList:MutableList<LocalMedia> = mutableListOf()
        for(img in item.img){
            list.add(img.img_url)
            var media = LocalMedia()
            // Both path fields hold the remote URL, because these entries come from the server
            // rather than from the local picker.
            media.path = img.img_url
            media.compressPath = img.img_url
            selectList.add(media)
        }
        adapter.setNewData(list)
        adapter.notifyDataSetChanged()
        // The listener closes over this bind's selectList, so each row previews its own images.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                Log.e("lllll","---->"+selectList.get(0).compressPath)
                if (selectList !== null && selectList.size > 0) {
                    // mContext is cast to Activity for PictureSelector.create. The preview uses
                    // the default picture theme, leaves orientation unspecified, plugs in the
                    // project's Glide engine, and opens at the tapped position within selectList.
                    PictureSelector.create(mContext as Activity)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList)
                }
            }
        });


    }

}
