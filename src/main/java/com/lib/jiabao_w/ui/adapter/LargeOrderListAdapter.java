/*
 * Binds each scrap entry of an appointment order's details to one adapter_large_order_item row.
 * Each row shows the category as "first: second", the price, an "x"-prefixed quantity and an icon
 * loaded by Glide.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.ImageView;

import cn.com.zenvifen.httpclient.network.model.AppointOrderDetailsResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

public class LargeOrderListAdapter extends BaseQuickAdapter<AppointOrderDetailsResponse.DataBean.ScrapInfoBean, BaseViewHolder> {

    /**
     * Shared by every row, so the launcher icon shows while an icon loads and stays if loading
     * fails.
     */
    RequestOptions imgOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher);

    public LargeOrderListAdapter() {
        super(R.layout.adapter_large_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointOrderDetailsResponse.DataBean.ScrapInfoBean item) {
        // For first name "Paper" and second name "Cardboard" the row reads "Paper: Cardboard".
        helper.setText(R.id.tv_waste_name, item.getFirst_name() + ": " + item.getSecond_name());
        helper.setText(R.id.tv_waste_price, item.getPrice());
        helper.setText(R.id.tv_quantity, "x" + item.getNum());
        Glide.with(mContext).load(item.getIcon()).apply(imgOptions).into((ImageView) helper.getView(R.id.img_waste_pic));
    }
}
