/*
 * Binds recycling orders to item_recycling_order rows, showing one of two sections chosen by order
 * type. Type 1 shows the appointment section: address, visit time, contact, joined scrap names,
 * count, amount, and a status label whose background and action view follow the status code. Any
 * other type shows the scrap section with customer details, serial, round, amount and an icon
 * loaded by Glide. Taps on the accept button and the call icon both reach one listener with the
 * row position, so the listener tells them apart by the view it receives.
 */
package com.lib.jiabao_w.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvifen.httpclient.network.model.RecyclingOrderResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.ListBaseAdapter;
import com.lib.jiabao_w.base.SuperViewHolder;

import java.util.List;

public class OrderListAdapter extends ListBaseAdapter<RecyclingOrderResponse.DataBean.ListBean> {
    /**
     * Set via setOnItemChildClickListener; it must be set before an appointment row's accept
     * button or call icon is tapped, since the handlers call it directly.
     */
    private OnItemChildClickListener mOnItemChildClickListener;
    /**
     * Shared by every scrap row, so the launcher icon shows while the icon loads and remains if
     * loading fails.
     */
    RequestOptions imgOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher);

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recycling_order;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder helper, RecyclingOrderResponse.DataBean.ListBean item){

        int type = item.getType();
        // Only type 1 uses the appointment section; any other value falls to the scrap section.
        if (type ==1) {
            helper.setGone(R.id.ll_appointment, true);
            helper.setGone(R.id.ll_scrap, false);
           // All four action views are hidden first, so the status switch reveals at most one and
           // a reused row keeps no button from its previous order.
           helper.setGone(R.id.tv_input_code,false);
            helper.setGone(R.id.tv_Orders,false);
            helper.setGone(R.id.tv_immediate_payment,false);
            helper.setGone(R.id.tv_cancel_complted,false);
            helper.setText(R.id.tv_block_name,item.getBlock_name());
            helper.setText(R.id.tv_address,item.getAddress());
            helper.setText(R.id.tv_visiting_day,item.getVisiting_day()+" "+item.getVisiting_period());
            helper.setText(R.id.tv_contact,item.getContact());
            helper.setText(R.id.tv_telephone,item.getRecycling_phone());
            List<String > scrap_arr=item.getScraps();
            String scrap_name="";
            // Names are joined with "、"; ["A","B","C"] gives "A、B、C", and an empty list leaves the
            // text empty.
            for (int i = 0; i<scrap_arr.size(); i++) {
                if (i == 0) {
                    scrap_name = scrap_arr.get(i);
                } else {
                    scrap_name += "、" + scrap_arr.get(i);
                }
            }
            helper.setText(R.id.tv_scrap_info,scrap_name);
            helper.setText(R.id.tv_waste_number1,""+item.getScraps_count());
            helper.setText(R.id.tv_waste_price1,item.getActual_amount());
            TextView tv=(TextView)helper.getView(R.id.tv_order_status);
            // 1 means awaiting acceptance with the accept button, 2 awaiting visit with code
            // entry, 3 and 4 awaiting payment with the pay button, 5 cancelled and 6 completed.
            // Codes 5 and 6 repeat the status in the closing label. A code outside 1 to 6 sets no
            // label, background or button.
            switch (item.getStatus()){
                 case 1:
                     tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_waiting_order_bg));
                     helper.setText(R.id.tv_order_status,"待接单");
                     helper.setGone(R.id.tv_Orders,true);
                     break;
                 case 2:
                     tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_waiting_for_door_bg));
                     helper.setText(R.id.tv_order_status,"待上门");
                     helper.setGone(R.id.tv_input_code,true);
                     break;
                 // Codes 3 and 4 fall through to the same awaiting-payment state.
                 case 3:
                 case 4:
                     tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_waiting_order_bg));
                     helper.setText(R.id.tv_order_status,"待支付");
                     helper.setGone(R.id.tv_immediate_payment,true);
                     break;
                 case 5:
                     tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_cancelled_bg));
                     helper.setText(R.id.tv_order_status,"已取消");
                     helper.setGone(R.id.tv_cancel_complted,true);
                     helper.setText(R.id.tv_cancel_complted,"已取消");
                     break;
                 case 6:
                     tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_completed_bg));
                     helper.setText(R.id.tv_order_status,"已完成");
                     helper.setGone(R.id.tv_cancel_complted,true);
                     helper.setText(R.id.tv_cancel_complted,"已完成");
                     break;
            }
            // Listeners are attached on every bind, and the position is read at tap time rather
            // than captured here.
            helper.setOnClickListener(R.id.tv_Orders, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemChildClickListener.onItemChildClick(v,helper.getPosition());
                }
            });

            helper.setOnClickListener(R.id.img_call_phone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemChildClickListener.onItemChildClick(v,helper.getPosition());
                }
            });
        }else{
            helper.setGone(R.id.ll_appointment, false);
            helper.setGone(R.id.ll_scrap, true);

            helper.setText(R.id.txt_uname, item.getCustomer_name());
            helper.setText(R.id.txt_phone, item.getCustomer_phone());
            helper.setText(R.id.tv_second_name, item.getSecond_name());
            helper.setText(R.id.txt_waste_recycle_address, item.getBlock_name());
            helper.setText(R.id.txt_waste_recycle_order_time, item.getCreated_at());
            helper.setText(R.id.txt_waste_recycle_order_number, item.getSerial());

            helper.setText(R.id.tv_waste_number2, item.getRound());
            helper.setText(R.id.tv_waste_price2, item.getActual_amount());
            // Uses the shared imgOptions so a missing or failed icon shows the launcher icon.
            Glide.with(mContext).load(item.getIcon()).apply(imgOptions).into((ImageView) helper.getView(R.id.img_waste_icon));
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
