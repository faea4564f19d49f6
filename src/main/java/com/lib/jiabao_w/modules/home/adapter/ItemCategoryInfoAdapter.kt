/*
 * Binds HomeCateGoryInfo rows with name, guidance price and description, and makes the
 * BLLinearLayout4 container pop up a tips panel.
 */
package com.lib.jiabao_w.modules.home.adapter

import android.os.Handler

import cn.com.zenvifen.httpclient.network.model.HomeCateGoryInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.noober.background.view.BLLinearLayout

class ItemCategoryInfoAdapter(layout: Int) : BaseQuickAdapter<HomeCateGoryInfo,BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: HomeCateGoryInfo) {
        helper.setText(R.id.name,item.name)
        helper.setText(R.id.price,item.guidancePrice)
        helper.setText(R.id.content,item.itemDescription)
        helper.getView<BLLinearLayout>(R.id.BLLinearLayout4).setOnClickListener {
            // A tap shows clTips only when a description exists, and a Handler on the tapping
            // thread hides it again 3000 ms later.
            if (item.itemDescription!!.isNotEmpty()) {
                helper.setGone(R.id.clTips, true)
                Handler().postDelayed({
                    helper.setGone(R.id.clTips, false)
                }, 3000)

            }
        }

    }
}
