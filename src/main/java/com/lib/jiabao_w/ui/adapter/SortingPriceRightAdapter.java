/*
 * Right-hand column of the price screen, listing child categories with name and price, plus a
 * radio button that is shown only in selection mode.
 */
package com.lib.jiabao_w.ui.adapter;

import cn.com.zenvifen.httpclient.network.model.SortingListResponse;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class SortingPriceRightAdapter extends AppBaseQuickAdapter<SortingListResponse.DataBean.ListBean.ChildrenBean, BaseViewHolder> {
    /**
     * Mode flag compared with "1"; it must not be null, because equals is called on it.
     */
    String status;

    public SortingPriceRightAdapter(List data, String status) {
        super(R.layout.item_sorting_price_right, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortingListResponse.DataBean.ListBean.ChildrenBean item) {
        helper.setText(R.id.tv_category_name, item.getName());
        helper.setText(R.id.tv_category_price, item.getPrice());
        // In mode "1" the button is visible and its checked state is set both ways from
        // isSelected, so a recycled row does not keep a stale tick; in any other mode it is
        // hidden.
        if (status.equals("1")){
            helper.setGone(R.id.rb_choiced,true);
            if (item.isSelected()){
                helper.setChecked(R.id.rb_choiced,true);
            }else {
                helper.setChecked(R.id.rb_choiced,false);
            }
        }else {
            helper.setGone(R.id.rb_choiced,false);
        }


    }
}
