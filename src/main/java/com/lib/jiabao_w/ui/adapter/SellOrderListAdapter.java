/*
 * Binds sell orders into a row that holds two sections, choosing between them by item type. Type 0
 * fills the sorting section with a status icon, creation time, joined category names and visit
 * day. Any other type fills the other section with sorting centre, serial, time, tare, gross and
 * net weight, unit price and pay amount, plus its own status icon.
 */
package com.lib.jiabao_w.ui.adapter;

import android.content.Context;

import cn.com.zenvifen.httpclient.network.model.SortOrderListResponse;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.ListBaseAdapter;
import com.lib.jiabao_w.base.SuperViewHolder;
import com.lib.jiabao_w.utils.ArithUtil;

import java.util.List;

public class SellOrderListAdapter extends ListBaseAdapter<SortOrderListResponse.DataBean.ListBean> {

    public SellOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_sort_waste_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, SortOrderListResponse.DataBean.ListBean item) {
        // Type 0 passes false for ll_rabbit and true for ll_sorting; every other type passes the
        // reverse, so exactly one section is switched on per row.
        if (item.getType() == 0) {
            holder.setGone(R.id.ll_rabbit, false);
            holder.setGone(R.id.ll_sorting, true);
            // Status strings map to icons: "1"/"9"/"10" to status1, "2"/"3"/"7" to status2,
            // "4"/"8" to status3, "5" to status5 and "6" to status4. Any other value leaves the
            // image the view already had.
            switch (item.getStatus()) {
                case "1":
                case "9":
                case "10":
                    holder.setImageResource(R.id.img_sorting_status, R.mipmap.ic_sorting_status1);
                    break;
                case "2":
                case "3":
                case "7":
                    holder.setImageResource(R.id.img_sorting_status, R.mipmap.ic_sorting_status2);
                    break;
                case "4":
                case "8":
                    holder.setImageResource(R.id.img_sorting_status, R.mipmap.ic_sorting_status3);
                    break;
                case "5":
                    holder.setImageResource(R.id.img_sorting_status, R.mipmap.ic_sorting_status5);
                    break;
                case "6":
                    holder.setImageResource(R.id.img_sorting_status, R.mipmap.ic_sorting_status4);
                    break;
                default:
                    break;
            }


            holder.setText(R.id.txt_created_at_Time, item.getCreated_at());
            // In this branch category_name must be a List of strings, or the cast fails.
            List<String> category_name = (List<String>) item.getCategory_name();
            String str = "";
            // Joins the names with "、": ["a", "b", "c"] gives "a、b、c", and an empty list gives "".
            for (int j = 0; j < category_name.size(); j++) {
                if (j == 0) {
                    str = category_name.get(j);
                } else {
                    str += ("、" + category_name.get(j));
                }
            }
            holder.setText(R.id.txtWasteNames, str);
            holder.setText(R.id.txtVisitTime, item.getVisiting_day());
        } else {
            holder.setGone(R.id.ll_sorting, false);
            holder.setGone(R.id.ll_rabbit, true);
            holder.setText(R.id.tv_waste_name, item.getParent_category_name());
            // In this branch the category name is shown through toString, without the list cast
            // used for type 0.
            holder.setText(R.id.txt_category_name, item.getCategory_name().toString());
            holder.setText(R.id.tv_sorting_company, "分拣中心：" + item.getSorting_name());
            holder.setText(R.id.txt_serial, "订单编号：" + item.getSerial());
            holder.setText(R.id.txt_serial_time, "订单时间：" + item.getCreated_at());
            holder.setText(R.id.txt_tare, "皮重：" + item.getActual_weight() + "公斤");
            holder.setText(R.id.txt_gross_weight, "毛重：" + item.getTotal_weight() + "公斤");
            // Net weight is gross minus tare, passed to ArithUtil.round with 2; for total "12.5"
            // and actual "0.5" the difference is 12.0. Both strings must parse as floats, or
            // parseFloat throws.
            holder.setText(R.id.txt_net_weight, "净重：" + ArithUtil.round(Float.parseFloat(item.getTotal_weight()) - Float.parseFloat(item.getActual_weight()), 2) + "公斤");
            holder.setText(R.id.txt_unit_price, "单价：" + item.getPrice() + "元/公斤");
            holder.setText(R.id.tv_weight_price, item.getPay_amount());

            // This section uses its own mapping: "3" gives status4, "4" gives status7, and every
            // other value falls back to status6, so this icon is always set.
            switch (item.getStatus()) {
                case "3":
                    holder.setImageResource(R.id.img_rabbit_status, R.mipmap.ic_sorting_status4);
                    break;
                case "4":
                    holder.setImageResource(R.id.img_rabbit_status, R.mipmap.ic_sorting_status7);
                    break;
                default:
                    holder.setImageResource(R.id.img_rabbit_status, R.mipmap.ic_sorting_status6);
                    break;
            }
        }

    }


}
