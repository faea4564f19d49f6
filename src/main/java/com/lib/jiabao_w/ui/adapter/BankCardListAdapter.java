/*
 * Binds the user's bank cards into rows that show the bank name, the last four digits of the
 * number, the icon, and a radio button that mirrors the item's selected flag.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;

import cn.com.zenvifen.httpclient.network.model.MyBankCardResponse;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class BankCardListAdapter extends BaseQuickAdapter<MyBankCardResponse.DataBean.ListBean, BaseViewHolder> {
    public BankCardListAdapter(List<MyBankCardResponse.DataBean.ListBean> data) {
        super(R.layout.adapter_bankcard_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBankCardResponse.DataBean.ListBean item) {
        helper.setText(R.id.tv_bank_name, item.getBank_name());
        String bankNumber = item.getBank_number();
        // A number shorter than 4 chars shows empty text, which also keeps substring from getting
        // a negative index; for example, 1234567890 shows 7890.
        if(bankNumber.length() < 4) {
            helper.setText(R.id.tv_bank_number, "");
        }else{
            helper.setText(R.id.tv_bank_number, bankNumber.substring(bankNumber.length() - 4));
        }
        RadioButton radioButton = helper.getView(R.id.rb_choiced);
        ImageView img = helper.getView(R.id.iv_bank);

        Glide.with(mContext).load("https://apis.recycler.example" + item.getBank_icon()).into(img);
        // Both branches set the radio button explicitly, so a reused row never keeps an earlier
        // card's check.
        if (item.isSelected()) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
    }
}
