/*
 * Lists the items of a recycling order, showing each item's name, weight and price from its scrap
 * info. A tap on a row's delete view is passed to the registered OnItemClickListener together with
 * the row position.
 */
package com.lib.jiabao_w.ui.adapter;

import android.view.View;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class RecyclingDetailAdapter extends BaseQuickAdapter<DefaultResponse.DataBean.OrderListBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener = null;

    public RecyclingDetailAdapter(List<DefaultResponse.DataBean.OrderListBean> data) {
        super(R.layout.item_recycling_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefaultResponse.DataBean.OrderListBean item) {

        // Every row reads its three texts from this nested object, so each order item must carry
        // scrap info.
        DefaultResponse.DataBean.OrderListBean.ScrapInfoBean wasteInfo = item.getScrap_info();


        helper.setText(R.id.tv_waste_name, wasteInfo.getSecond_name());
        helper.setText(R.id.tv_waste_weight, wasteInfo.getWeight());
        helper.setText(R.id.tv_waste_price, wasteInfo.getPrice());

        // The click listener calls mOnItemClickListener without a null check, so
        // setOnItemClickListener must be called before any delete tap.
        helper.setOnClickListener(R.id.tv_delete_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read when the tap happens rather than when the row is bound, so
                // it reflects the row's place at that moment.
                mOnItemClickListener.wasteChildOnClick(v, helper.getPosition());
            }
        });


    }

    public interface OnItemClickListener {
        void wasteChildOnClick(View view, int position);
    }


    /**
     * 设置Item的监听事件
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


}
