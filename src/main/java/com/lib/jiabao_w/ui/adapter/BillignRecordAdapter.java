/*
 * Binds account record rows: the type name, a formatted time, a signed and colored amount, and a
 * balance line. The type given to the constructor decides the unit. Types 1 and 2 show amounts as
 * given, and any other value treats them as cents and converts them to yuan through
 * getRecyclingBalance.
 */
package com.lib.jiabao_w.ui.adapter;

import androidx.core.content.ContextCompat;

import cn.com.zenvifen.httpclient.network.model.AccountRecordResponse;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.tool.TimeUtils;

import java.text.DecimalFormat;

public class BillignRecordAdapter extends BaseQuickAdapter<AccountRecordResponse.DataBean.ListBean, BaseViewHolder> {

    /**
     * 为1或2时金额按原值显示，其他类型按分转换为元显示
     */
    private int type;

    public BillignRecordAdapter(int type) {
        super(R.layout.adapter_bill_record_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountRecordResponse.DataBean.ListBean item) {
        //交易金额
        helper.setTextColor(R.id.tv_deal_amount, ContextCompat.getColor(mContext, R.color.primary_font_color));


        helper.setText(R.id.tv_record_name, item.getType_name());
        //交易时间
        helper.setText(R.id.tv_record_created_at, TimeUtils.stampedConvertYMDHM(item.getCreated_at()));
        // The raw value is set first so that a null amount, which skips the block below, still
        // replaces the reused text; the else below belongs to the inner startsWith check, not to
        // the null check.
        helper.setText(R.id.tv_deal_amount, item.getDeal_amount());
        if(null != item.getDeal_amount())
        if(item.getDeal_amount().startsWith("-")){
            // The minus sign is already in the text, so negative amounts get no prefix; type names
            // containing 提现 get the primary color, and other debits get the normal font color.
            helper.setText(R.id.tv_deal_amount, type == 1 || type == 2 ? item.getDeal_amount() : getRecyclingBalance(item.getDeal_amount()));
            if(!item.getType_name().contains("提现")){
                helper.setTextColor(R.id.tv_deal_amount, ContextCompat.getColor(mContext, R.color.primary_font_color));
            }else{
                //主题色
                helper.setTextColor(R.id.tv_deal_amount , ContextCompat.getColor(mContext, R.color.primary_color));
            }

        }else{
            //增加用+，橙色
            helper.setText(R.id.tv_deal_amount, "+"+(type == 1 || type == 2 ? item.getDeal_amount() : getRecyclingBalance(item.getDeal_amount())));
            // Non-negative amounts get a + prefix and orange text; for example, type 3 with 1250
            // shows +12.5.
            helper.setTextColor(R.id.tv_deal_amount, ContextCompat.getColor(mContext, R.color.orange));
        }

        //余额
        if(!StringUtils.isEmpty(item.getBalance())) {
            // The balance follows the same unit rule, with a different label for each unit; an
            // empty or null balance shows empty text.
            if(type != 1 && type != 2){
                helper.setText(R.id.balance, "余额(元):￥"+ getRecyclingBalance(item.getBalance()));
            }else {
                helper.setText(R.id.balance, "余额:" + item.getBalance() +"元");
            }
        }else {
            helper.setText(R.id.balance, "");
        }
    }

    private String getRecyclingBalance(String balance) {
        // Divides by 100 and formats with #0.##, which drops trailing zeros: 1250 gives 12.5, 1200
        // gives 12 and -305 gives -3.05; a non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        Double balanceDouble = Double.valueOf(balance) / 100;

        DecimalFormat decimalFormat = new DecimalFormat("#0.##");
        return decimalFormat.format(balanceDouble);
    }
}
