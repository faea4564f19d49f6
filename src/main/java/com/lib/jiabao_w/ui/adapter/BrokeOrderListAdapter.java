/*
 * Binds each serial record: waste name, time, sorting company, serial, an icon, and a
 * weight-and-price line. That line is built from the weight_price string resource. The weight and
 * amount parts are then recolored with the primary color and enlarged 1.4 times, found by
 * position. The positions only line up when the formatted resource puts one character before the
 * weight and five between the weight and the amount.
 */
package com.lib.jiabao_w.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.com.zenvifen.httpclient.network.model.BrokeListResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

public class BrokeOrderListAdapter extends BaseQuickAdapter<BrokeListResponse.DataBean.SerialBean, BaseViewHolder> {

    /**
     * Shared by every row; the launcher icon shows while an image loads and when the load fails.
     */
    RequestOptions imgOptions =  new RequestOptions()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher);

    public BrokeOrderListAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokeListResponse.DataBean.SerialBean item) {
        helper.setText(R.id.tv_waste_name, item.getWaste_name());
        helper.setText(R.id.txt_time, item.getTime());
        helper.setText(R.id.tv_sorting_company, item.getSorting_company());
        helper.setText(R.id.txt_serial, item.getSerial());

        String str = String.format(mContext.getString(R.string.weight_price), item.getActual_weight(), item.getAmount());

        SpannableString ss = new SpannableString(str);

        ForegroundColorSpan weightSpan = new ForegroundColorSpan(ContextCompat.getColor( mContext, R.color.primary_color));
        ForegroundColorSpan priceSpan = new ForegroundColorSpan(ContextCompat.getColor( mContext, R.color.primary_color));

        // The weight covers [1, 1+w) and the amount covers [6+w, 6+w+a), where w and a are their
        // lengths; for example, weight 12.5 and amount 30 give spans from 1 to 5 and from 10 to
        // 12.
        ss.setSpan(weightSpan, 1, 1+item.getActual_weight().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(priceSpan, 6+item.getActual_weight().length(), 5+item.getActual_weight().length()+item.getAmount().length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        RelativeSizeSpan br = new RelativeSizeSpan(1.4f);
        // Calling setSpan again with a span already attached only moves it, so the weight and the
        // price each need their own size and color span objects.
        RelativeSizeSpan br1 = new RelativeSizeSpan(1.4f);
        ss.setSpan(br, 1, 1+item.getActual_weight().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(br1, 6+item.getActual_weight().length(), 5+item.getActual_weight().length()+item.getAmount().length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_weight_price,ss);

        Glide.with(mContext).load("https://apis.recycler.example" +  item.getIcon())
                .apply(imgOptions)
                .into((ImageView) helper.getView(R.id.img_icon));

    }
}
