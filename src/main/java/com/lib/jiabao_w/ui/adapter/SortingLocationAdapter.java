/*
 * Binds collection-site entries to rows showing name, address, approximate distance and a "view"
 * button whose taps go to the item-child click listener.
 */
package com.lib.jiabao_w.ui.adapter;

import cn.com.zenvifen.httpclient.network.model.BrokeListResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

public class SortingLocationAdapter extends BaseQuickAdapter<BrokeListResponse.DataBean.ListBean, BaseViewHolder> {
    public SortingLocationAdapter() {
        super(R.layout.item_sorting_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokeListResponse.DataBean.ListBean item) {
        helper.setText(R.id.tv_sorting_name, item.getName());
        helper.setText(R.id.tv_sorting_address, item.getAddress());
        // Distance arrives as a string and is parsed to a float before display, so "1.50" is shown
        // as "约1.5KM".
        helper.setText(R.id.tv_distance, "约" + Float.parseFloat(item.getDistance()) + "KM");
        // The button is enabled only when getClick() returns an empty string; any other value
        // disables it.
        helper.getView(R.id.tv_start_clear).setEnabled(item.getClick().equals("")?true:false);
        helper.setText(R.id.tv_start_clear, "   查看   ");
        helper.addOnClickListener(R.id.tv_start_clear);

        // For lists of one to three entries, the divider shows on every row except the last; with
        // 3 rows, positions 0 and 1 keep it and position 2 hides it.
        if (getData().size() < 4&& getData().size() > 0){
            helper.setGone(com.noober.background.R.id.line, !(helper.getLayoutPosition() == getData().size() - 1));
        }

    }
}
