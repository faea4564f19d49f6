/*
 * Renders send order records as rows with name, type, time and a Glide-loaded avatar. Each row has
 * top and bottom connector lines that are hidden at the ends of the list. The row's position and
 * the data size decide which lines show.
 */
package com.lib.jiabao_w.modules.order.adapter

import android.widget.ImageView

import cn.com.zenvifen.httpclient.network.model.SendOrderRecord

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

class SendOrderAdapter(
    data: List<SendOrderRecord>
) : BaseQuickAdapter<SendOrderRecord, BaseViewHolder>(R.layout.adapter_send_order_recycler, data) {

    override fun convert(helper: BaseViewHolder, item: SendOrderRecord) {
        helper.setText(R.id.name, item.name)
        helper.setText(R.id.type, item.type)
        helper.setText(R.id.cancelBind, item.time)
        // With 3 items, position 0 hides the top line, position 2 hides the bottom line and
        // position 1 shows both. Position 0 is tested first, so a single item hides both lines.
        if (helper.layoutPosition == 0) {
            helper.setVisible(R.id.topLine, false)
            if (data.size == 1) {
                helper.setVisible(R.id.bottomLine, false)
            } else {
                helper.setVisible(R.id.bottomLine, true)
            }
        } else if (helper.layoutPosition == data.size - 1) {
            helper.setVisible(R.id.bottomLine, false)
            helper.setVisible(R.id.topLine, true)
        } else {
            helper.setVisible(R.id.bottomLine, true)
            helper.setVisible(R.id.topLine, true)
        }
        // The same default head image serves as placeholder and error image. Loading into the view
        // replaces any request still pending on that recycled view.
        Glide.with(mContext).load(item.avatar).apply(RequestOptions()
            .placeholder(R.mipmap.ic_recycling_normal_user_head)
            .error(R.mipmap.ic_recycling_normal_user_head)).into(helper.getView<ImageView>(R.id.headImage))
    }
}
