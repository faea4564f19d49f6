/*
 * Binds waste order items into a ListBaseAdapter row showing customer name, phone, item name,
 * block, creation time, serial number and icon. It also builds a weight-and-amount line in which
 * the two numbers are coloured and enlarged with spans. Icons are loaded with Glide using a shared
 * placeholder and error image.
 */
package com.lib.jiabao_w.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.com.zenvifen.httpclient.network.model.WasteListResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.ListBaseAdapter;
import com.lib.jiabao_w.base.SuperViewHolder;
import com.lib.jiabao_w.tool.TimeUtils;

public class ScrapOrderListAdapter extends ListBaseAdapter<WasteListResponse.DataBean.ListBean> {
    /**
     * The same placeholder and error image are used for every row's icon load.
     */
    RequestOptions imgOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher);

    public ScrapOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_waste_recycle_listview_item;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, WasteListResponse.DataBean.ListBean item) {

        holder.setText(R.id.txt_uname, item.getCustomer_nickname());
        holder.setText(R.id.txt_phone, item.getCustomer_phone());
        holder.setText(R.id.tv_second_name, item.getSecond_name());
        holder.setText(R.id.txt_waste_recycle_address, item.getBlock());
        holder.setText(R.id.txt_waste_recycle_order_time, TimeUtils.stampedConvertYMDHM(item.getCreated_at()));
        holder.setText(R.id.txt_waste_recycle_order_number, item.getSerial());

        String str = String.format(mContext.getString(R.string.weight_green_price), item.getWeight(), item.getActual_amount());
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.primary_color));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.primary_color));
        // The span offsets are fixed arithmetic on the weight and amount lengths, so the formatted
        // string must put the weight at index 1 and the amount at weight length + 6. Both values
        // must be non-null because their lengths are read.
        spannableString.setSpan(foregroundColorSpan1, 1, 1 + item.getWeight().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // With weight "12" (length 2) and amount "30.5" (length 4), the first span covers [1, 3)
        // and this one covers [8, 12); 8 = 1+1+2+2+2 and 12 = 5+2+4+1.
        spannableString.setSpan(foregroundColorSpan2, 1 + 1 + item.getWeight().length() + 2 + 2, 1 + 1 + 1 + 1 + 1 + item.getWeight().length() + item.getActual_amount().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(1.4f);
        RelativeSizeSpan relativeSizeSpan2 = new RelativeSizeSpan(1.4f);
        // The size spans reuse the colour spans' ranges; each span needs its own object because
        // one span instance can be attached only once per Spannable.
        spannableString.setSpan(relativeSizeSpan1, 1, 1 + item.getWeight().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(relativeSizeSpan2, 1 + 1 + item.getWeight().length() + 2 + 2, 1 + 1 + 1 + 1 + 1 + item.getWeight().length() + item.getActual_amount().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.tv_weight_price, spannableString);
        // The item's icon path is appended to a fixed base address.
        Glide.with(mContext).load("https://apis.recycle.example" + item.getIcon()).apply(imgOptions).into((ImageView) holder.getView(R.id.img_waste_pic));

    }


}
