/*
 * Binds each bank's name and icon into a row, forming the icon URL that Glide loads by appending
 * the response's icon path to a fixed host.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.ImageView;

import cn.com.zenvifen.httpclient.network.model.BankResponse;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class BankAdapter extends AppBaseQuickAdapter<BankResponse.DataBean.ListBean, BaseViewHolder> {

    public BankAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankResponse.DataBean.ListBean item) {
        helper.setText(R.id.tv_bank_name, item.getName());
        Glide.with(mContext).load("https://apis.recycler.example"+ item.getIcon()).into((ImageView) helper.getView(R.id.iv_bank));
    }
}
