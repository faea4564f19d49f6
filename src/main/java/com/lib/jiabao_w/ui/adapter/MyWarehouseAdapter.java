/*
 * Shows warehouse items as rows of name, weight and price in the recycling-detail row layout. Taps
 * on a row's delete button pass the view and the row's position to a listener. That listener is
 * set through setOnItemClickListener and is typed as RecyclingDetailAdapter's listener interface.
 */
package com.lib.jiabao_w.ui.adapter;

import android.view.View;

import cn.com.zenvifen.httpclient.network.model.WarehouseResponse;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class MyWarehouseAdapter extends AppBaseQuickAdapter<WarehouseResponse.DataBean.ListBean,BaseViewHolder>{
    /**
     * Must be set before any delete button is tapped, since the click handler calls it directly.
     */
    private RecyclingDetailAdapter.OnItemClickListener mOnItemClickListener = null;

    public MyWarehouseAdapter( List data) {
        super(R.layout.item_recycling_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarehouseResponse.DataBean.ListBean item) {
            helper.setText(R.id.tv_waste_name,item.getName());
            helper.setText(R.id.tv_waste_weight,item.getWeight());
            helper.setText(R.id.tv_waste_price,item.getPrice());
            helper.setOnClickListener(R.id.tv_delete_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it reflects the row's place at
                    // that moment rather than at binding.
                    mOnItemClickListener.wasteChildOnClick(v,helper.getPosition());
                }
            });
    }

    public void setOnItemClickListener(RecyclingDetailAdapter.OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener {
        void wasteChildOnClick(View view, int position);
    }
}
