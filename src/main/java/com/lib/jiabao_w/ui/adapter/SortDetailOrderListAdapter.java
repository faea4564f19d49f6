/*
 * Binds two kinds of items into one shared layout, choosing the branch by each item's runtime
 * type. Scrap info items show total weight, class name, total pay and an icon loaded from the
 * given address. Category child items show weight, name, unit price, an icon and a total computed
 * as weight times price. Items of any other type bind nothing.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.ImageView;

import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;
import cn.com.zenvifen.httpclient.network.model.SortOrderDetailsResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.math.BigDecimal;

/**
 * T is not bounded, so the adapter accepts any type, but only the two checked in convert are
 * displayed.
 */
public class SortDetailOrderListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    RequestOptions imgOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher);

    public SortDetailOrderListAdapter() {
        super(R.layout.adapter_sort_details_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item instanceof SortOrderDetailsResponse.DataBean.ScrapInfoBean) {
            SortOrderDetailsResponse.DataBean.ScrapInfoBean scrapInfoBean = (SortOrderDetailsResponse.DataBean.ScrapInfoBean) item;
            // This branch never sets tv_waste_price, so a recycled view can keep a price from a
            // child item.
            helper.setText(R.id.tv_waste_weight, "共" + scrapInfoBean.getWeight_amount() + "公斤,");
            helper.setText(R.id.tv_waste_name, scrapInfoBean.getLarge_class());
            helper.setText(R.id.tv_waste_total_price, scrapInfoBean.getTotal_pay());
            // The icon address is used as given, unlike the child branch, which adds a base
            // address in front.
            Glide.with(mContext).load(scrapInfoBean.getIco()).apply(imgOptions).into((ImageView) helper.getView(R.id.img_waste_pic));

        } else if (item instanceof CategoryWasteListResponse.DataBean.ListBean.ChildrenBean) {
            CategoryWasteListResponse.DataBean.ListBean.ChildrenBean childrenBean = ( CategoryWasteListResponse.DataBean.ListBean.ChildrenBean) item;
            helper.setText(R.id.tv_waste_weight, childrenBean.getWeight() + "公斤");
            helper.setText(R.id.tv_waste_name, childrenBean.getName());
            helper.setText(R.id.tv_waste_price, "(" + childrenBean.getSorting_default_price() + "元/公斤)");
            // The total uses BigDecimal for exact decimal maths: "2.5" × "3.2" gives "8.00",
            // because the scales add up. Weight and price must be numeric strings, or the
            // constructor throws NumberFormatException.
            helper.setText(R.id.tv_waste_total_price, new BigDecimal(childrenBean.getWeight()).multiply(new BigDecimal(childrenBean.getSorting_default_price()))+"");
            // The child's relative icon path is appended to a fixed base address before loading.
            Glide.with(mContext).load("https://apis.recycle.example" + childrenBean.getIcon()).apply(imgOptions).into((ImageView) helper.getView(R.id.img_waste_pic));

        }


    }


}
