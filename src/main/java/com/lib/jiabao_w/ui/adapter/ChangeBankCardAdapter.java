/*
 * Binds bank cards as rows with the name, the number text and the icon, and marks a row selected
 * or unselected by comparing its position to mSelectPosition.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.ImageView;

import cn.com.zenvifen.httpclient.network.model.MyBankCardResponse;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class ChangeBankCardAdapter extends BaseQuickAdapter<MyBankCardResponse.DataBean.ListBean, BaseViewHolder> {


    /**
     * -1 matches no row, so no row is marked until setmPosition is called.
     */
    private int mSelectPosition = -1;
    public ChangeBankCardAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBankCardResponse.DataBean.ListBean item) {
        helper.setText(R.id.tv_bank_name, item.getBank_name());
        helper.setText(R.id.tv_bank_number, "尾号 "+item.getBank_number()+" 储蓄卡");
        Glide.with(mContext).load("https://apis.recycler.example"+ item.getBank_icon()).into((ImageView) helper.getView(R.id.iv_bank));
        ImageView img = helper.getView(R.id.cib);
        if(mSelectPosition == helper.getPosition()){
            img.setImageResource(R.mipmap.ic_selected);
        }else{
            img.setImageResource(R.mipmap.ic_unselected);
        }
    }

    /**
     * Only stores the position and asks for no refresh, so a row shows the new mark only when it
     * is bound again.
     */
    public void setmPosition(int mPosition) {
        this.mSelectPosition = mPosition;
    }
}
