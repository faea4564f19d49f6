/*
 * Lists the top-level waste categories by name and marks one as current by enabling its text view
 * and disabling the rest. setCurrentPos changes which row is current, and the change shows once
 * the rows are bound again.
 */
package com.lib.jiabao_w.ui.adapter;

import android.util.Log;
import android.widget.TextView;

import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

public class MyRecycleLeftAdapter extends BaseQuickAdapter<CategoryWasteListResponse.DataBean.ListBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first category is current until the caller picks another.
     */
    private int currentPos=0;



    public MyRecycleLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryWasteListResponse.DataBean.ListBean dataBean) {
        baseViewHolder.setText(R.id.recycle_detail_left_item,dataBean.getName());
        Log.e(TAG, "convert: 数据="+dataBean.getName() );
        TextView tv=(TextView) baseViewHolder.getView(R.id.recycle_detail_left_item);
        // Rows that do not match are disabled explicitly, because recycled views keep their last
        // enabled state.
        if (currentPos==baseViewHolder.getAdapterPosition()){

            tv.setEnabled(true);
        }else {
            tv.setEnabled(false);
        }
    }
    public void setCurrentPos(int currentPos){
        this.currentPos=currentPos;
    }
}
