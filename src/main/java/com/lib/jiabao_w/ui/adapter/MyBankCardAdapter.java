/*
 * Shows a bank card list. Each row has the bank name, a line wrapped around the card's stored
 * number, and the bank icon loaded by Glide from a fixed host joined with the item's icon path.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.ImageView;

import cn.com.zenvifen.httpclient.network.model.MyBankCardResponse;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class MyBankCardAdapter extends AppBaseQuickAdapter<MyBankCardResponse.DataBean.ListBean,BaseViewHolder>{

    public MyBankCardAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBankCardResponse.DataBean.ListBean item) {
        helper.setText(R.id.tv_bank_name,item.getBank_name());
        // The fixed text reads "ending in <number> savings card", so the stored number is placed
        // in the middle of it.
        helper.setText(R.id.tv_bank_number,"尾号 "+item.getBank_number()+" 储蓄卡");

        ImageView imageView=(ImageView) helper.getView(R.id.iv_bank);
        Glide.with(mContext).load("https://apis.example"+item.getBank_icon()).into(imageView);
    }
}
