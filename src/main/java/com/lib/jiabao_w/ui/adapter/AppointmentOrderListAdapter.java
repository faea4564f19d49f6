/*
 * Binds one appointment order row: address, visit time, contact, a joined summary of its scrap
 * items, and a status badge. Because rows are reused, the four action views are reset with setGone
 * false at the start. The status switch then passes true for the one action that fits, if there is
 * one. The status codes map as follows: 1 is awaiting acceptance, 2 is awaiting the visit, 3 and 4
 * are awaiting payment, 5 is cancelled and 6 is completed.
 */
package com.lib.jiabao_w.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.com.zenvifen.httpclient.network.model.AppointMentListResponse;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.ListBaseAdapter;
import com.lib.jiabao_w.base.SuperViewHolder;

import java.util.List;

public class AppointmentOrderListAdapter extends ListBaseAdapter<AppointMentListResponse.DataBean.ListBean> {

    public AppointmentOrderListAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindItemHolder(SuperViewHolder helper, AppointMentListResponse.DataBean.ListBean item) {
        helper.setGone(R.id.tv_input_code, false);
        helper.setGone(R.id.tv_Orders, false);
        helper.setGone(R.id.tv_pay_money, false);
        helper.setGone(R.id.tv_cancel_complted, false);
        //地址名称
        helper.setText(R.id.tv_block_name, item.getBlock_name());
        //详细地址
        helper.setText(R.id.tv_address, item.getAddress());
        //上门时间
        helper.setText(R.id.tv_visiting_day, item.getVisiting_day()+" "+item.getVisiting_period());
        //联系人
        helper.setText(R.id.tv_contact, item.getContact());
        //联系电话
        helper.setText(R.id.tv_telephone, item.getTelephone());
        List<AppointMentListResponse.DataBean.ListBean.ScrapBean> scrapList = item.getScrap();
        String scrapInfo = "";
        // Joins the second names with 、, so 废纸 and 塑料 give 废纸、塑料; an empty list leaves scrapInfo
        // as the empty string.
        for (int i = 0; i < scrapList.size(); i++) {
            if(i == 0){
                scrapInfo = scrapList.get(i).getSecond_name();
            }else{
                scrapInfo = scrapInfo+"、"+scrapList.get(i).getSecond_name();
            }
        }
        // Only the joined names are cut, to their first 15 chars followed by ...; the count suffix
        // is always added in full, so a 20-char list with count 3 shows 15 chars, then ...共3件.
        if(scrapInfo.length() > 15){
            helper.setText(R.id.tv_scrap_info, scrapInfo.substring(0, 15)+"..."+"共"+item.getCount()+"件");
        }else{
            helper.setText(R.id.tv_scrap_info, scrapInfo+"共"+item.getCount()+"件");
        }

        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        // A status outside 1 to 6 leaves the badge's text and background as they were, and all
        // four action views stay reset.
        switch(item.getStatus()){
            case 6:
                tvOrderStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_completed_bg));
                helper.setText(R.id.tv_order_status, "已完成");
                helper.setText(R.id.tv_cancel_complted, "已完成");
                helper.setGone(R.id.tv_cancel_complted, true);
                break;
            case 5:
                //已取消
                tvOrderStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_cancelled_bg));
                helper.setText(R.id.tv_order_status, "已取消");
                helper.setText(R.id.tv_cancel_complted, "已取消");
                helper.setGone(R.id.tv_cancel_complted, true);
                break;
            // There is no break here, so 4 falls through to 3 and both show 待支付 with the pay-money
            // view.
            case 4:
                //待支付
            case 3:
                tvOrderStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_no_payment_bg));
                helper.setText(R.id.tv_order_status, "待支付");
                helper.setGone(R.id.tv_pay_money, true);
                break;
            case 2:
                //待上门
                tvOrderStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_waiting_for_door_bg));
                helper.setText(R.id.tv_order_status, "待上门");
                helper.setGone(R.id.tv_input_code, true);
                break;
            case 1:
                //待接单
                tvOrderStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_waiting_order_bg));
                helper.setText(R.id.tv_order_status, "待接单");
                helper.setGone(R.id.tv_Orders, true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_appointment_view;
    }


}
