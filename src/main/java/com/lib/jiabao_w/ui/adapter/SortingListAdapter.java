/*
 * Binds each sorting-site entry to a list row showing its number label, name, distance and
 * address, a tappable navigation view, and a nested horizontal list of its categories. Taps on the
 * navigation view are not handled here; they reach BaseQuickAdapter's item-child click listener.
 */
package com.lib.jiabao_w.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenvifen.httpclient.network.model.SortingListResponse;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class SortingListAdapter extends BaseQuickAdapter<SortingListResponse.DataBean.ListBean, BaseViewHolder> {
    /**
     * Glide options that use the launcher icon as both the placeholder and the error image.
     */
    RequestOptions imgOptions;

    public SortingListAdapter() {
        super(R.layout.adapter_sorting_list_item);
        imgOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortingListResponse.DataBean.ListBean item) {
        helper.setText(R.id.tv_num_name, item.getNum_name());
        helper.setText(R.id.tv_sort_name, item.getName());
        List<SortingListResponse.DataBean.ListBean.CategoryBean> category = item.getCategory();
        // Distance is joined to a "km" suffix by string concatenation, so 3.2 is shown as "3.2km".
        helper.setText(R.id.tv_distance, item.getDistance()+"km");
        helper.setText(R.id.tv_sort_address, item.getAddress());
        // Registers the navigation view as a child click target, so whoever sets the adapter's
        // item-child click listener receives the tap with this row's position.
        helper.addOnClickListener(R.id.tv_nav_sorting);

        //商品类型列表
        RecyclerView recyclerView = helper.getView(R.id.recycleview);
        // A fresh SortingListItemAdapter is built on every bind from this row's category list, so
        // a recycled row shows this site's categories rather than the previous item's.
        SortingListItemAdapter listItemAdapter = new SortingListItemAdapter(category);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listItemAdapter);
    }
}
