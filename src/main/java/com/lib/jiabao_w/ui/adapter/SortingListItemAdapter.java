/*
 * Fills one cell of the horizontal category list nested in each sorting-site row: an icon loaded
 * through Glide, the category name and the price per kilogram.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.ImageView;

import cn.com.zenvifen.httpclient.network.model.SortingListResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class SortingListItemAdapter extends BaseQuickAdapter<SortingListResponse.DataBean.ListBean.CategoryBean, BaseViewHolder> {
    RequestOptions imgOptions;
    public SortingListItemAdapter(List<SortingListResponse.DataBean.ListBean.CategoryBean> category) {

        super(R.layout.adapter_sortinglist_item_adapter_item,category);
        imgOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortingListResponse.DataBean.ListBean.CategoryBean item) {
        // The icon field is a path appended to a fixed host base; while loading or on failure,
        // Glide shows the launcher icon from imgOptions.
        Glide.with(mContext)
                .load("https://apis.sample-host.example"+item.getIcon())
                .apply(imgOptions)
                .into((ImageView) helper.getView(R.id. img_waste_icon));
        helper.setText(R.id.tv_waste_name, item.getName());
        // Price is concatenated with the per-kilogram unit, so 0.8 becomes "0.8 元/公斤".
        helper.setText(R.id.tv_waste_price, item.getPrice()+" 元/公斤");
    }
}
