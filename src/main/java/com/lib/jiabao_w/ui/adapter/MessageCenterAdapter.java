/*
 * Shows message-centre entries as rows of time, title and content. The entry's creation time, a
 * string of seconds since the epoch, is formatted as "yyyy-MM-dd HH:mm:ss" in the device's default
 * time zone.
 */
package com.lib.jiabao_w.ui.adapter;

import android.text.TextUtils;

import cn.com.zenvifen.httpclient.network.model.MessageCenterResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterResponse.DataBean.ListBean, BaseViewHolder> {
    public MessageCenterAdapter(int layoutResId, List<MessageCenterResponse.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterResponse.DataBean.ListBean item) {
        // If the creation time is empty, the time view is cleared for this row.
        if (!TextUtils.isEmpty(item.getCreated_at())) {
            // Integer.valueOf throws NumberFormatException if the string is not a whole number
            // within int range.
            helper.setText(R.id.tv_message_time, modifyTime(Integer.valueOf(item.getCreated_at())));

        } else {
            helper.setText(R.id.tv_message_time, "");
        }

        helper.setText(R.id.tv_message_content, item.getTitle());
        helper.setText(R.id.tv_message_detail, item.getContent());

    }

    private String modifyTime(long timestamp) {
        // Seconds are scaled to milliseconds before formatting; "60" becomes 60000 ms, one minute
        // after the epoch.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestamp * 1000);

    }
}
