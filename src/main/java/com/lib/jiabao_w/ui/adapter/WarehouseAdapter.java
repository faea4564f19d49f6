/*
 * Lists stored waste items with their weight, unit price and a computed total, plus a checkbox
 * reflecting each item's selection when selection mode is on.
 */
package com.lib.jiabao_w.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import cn.com.zenvifen.httpclient.network.model.WarehouseResponse;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.utils.ArithUtil;

import java.util.List;

public class WarehouseAdapter extends AppBaseQuickAdapter<WarehouseResponse.DataBean.ListBean, BaseViewHolder> {
    /**
     * Fixed at construction; when false, the checkbox is hidden in every row.
     */
    private boolean isChoiced;

    public WarehouseAdapter(List data, boolean isChoiced) {
        super(R.layout.item_warehouse, data);
        this.isChoiced = isChoiced;
    }

    @Override
    protected void convert(BaseViewHolder helper, WarehouseResponse.DataBean.ListBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_choiced);
        helper.setText(R.id.tv_waste_name, item.getName());
        helper.setText(R.id.tv_waste_weight, item.getWeight() + "公斤");
        helper.setText(R.id.tv_waste_price, item.getPrice() + "元/公斤");
        // Price and weight are strings that must parse as numbers; they are multiplied as floats
        // and passed to ArithUtil.round with scale 0, so "2.5" and "4" give 10.0 before rounding.
        helper.setText(R.id.tv_total_price, ArithUtil.round((Float.parseFloat(item.getPrice()) * Float.parseFloat(
                item.getWeight())), 0) + "");
        if (!isChoiced) {
            checkBox.setVisibility(View.GONE);
        }
        // The checked state is set in both branches so a recycled row never keeps the previous
        // item's tick.
        if (item.isSelected()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
