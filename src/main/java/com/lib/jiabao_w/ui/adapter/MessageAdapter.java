/*
 * Inflates item_message for each item in the given list; convert binds no data, so every row shows
 * the layout as it stands.
 */
package com.lib.jiabao_w.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class MessageAdapter extends AppBaseQuickAdapter {
    public MessageAdapter(List data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
