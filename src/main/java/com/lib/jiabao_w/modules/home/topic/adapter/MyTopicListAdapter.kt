/*
 * Binds one of the user's own topic entries: its time, its text, a 4-column grid of its images
 * drawn by TopicImgAdapter, and a delete button. The delete button does not remove anything
 * itself; it posts the entry id under the "delete_topic" key of LiveDataBus. Whoever observes that
 * key handles the deletion and the refresh.
 */
package com.lib.jiabao_w.modules.home.topic.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.MyTopicListResponse

import com.calnevik.modulebase.bus.LiveDataBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class MyTopicListAdapter(layout:Int) :
    BaseQuickAdapter<MyTopicListResponse.Data.MonthListBean.Month, BaseViewHolder>(layout) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MyTopicListResponse.Data.MonthListBean.Month) {
        helper.setText(R.id.tv_time,item.created_at)
        // This id comes from the com.obrinia.mylibrary R class rather than this module's R.
        helper.setText(com.obrinia.mylibrary.R.id.tv_content,item.content)
        var recyclerview = helper.getView<RecyclerView>(R.id.recyclerview)
        // A new grid adapter is made per bind, so recycled rows never show another entry's images.
        var adapter = TopicImgAdapter(R.layout.topic_list_img_item)
        recyclerview.layoutManager = GridLayoutManager(mContext, 4)
        recyclerview.isNestedScrollingEnabled = false
        recyclerview.adapter = adapter
        // The image beans are flattened to URL strings, because TopicImgAdapter takes strings;
        // their order is kept.
        var list = mutableListOf<String>()
        for(img in item.img){
            list.add(img.img_url)
        }
        adapter.setNewData(list)
        adapter.notifyDataSetChanged()
        helper.getView<TextView>(R.id.tv_delete).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // The captured item.id is sent to subscribers of "delete_topic"; this adapter's
                // data is left untouched.
                LiveDataBus.get().with("delete_topic").postValue(item.id)
            }
        })
    }
}
