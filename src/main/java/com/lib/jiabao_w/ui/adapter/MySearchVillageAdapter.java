/*
 * Lists residential blocks found by a search. Each row has its block name, a full address and a
 * radio icon, and at most the row at mPosition shows as selected. setmPosition moves the choice,
 * which appears once rows are bound again.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.ImageView;

import cn.com.zenvifen.httpclient.network.model.SearchVillageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class MySearchVillageAdapter extends BaseQuickAdapter<SearchVillageBean.DataBean.ListBean,BaseViewHolder>{
    /**
     * -1 matches no row, so nothing is selected at first.
     */
    private int mPosition=-1;
    public MySearchVillageAdapter(int layoutResId, List<SearchVillageBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchVillageBean.DataBean.ListBean item) {
        helper.setText(R.id.itemview_village_name,item.getBlock());
        // Parts are joined with no separator and end with the block name again; province "P", city
        // "C", district "D", street "S", community "M" and block "B" yield "PCDSMB".
        helper.setText(R.id.itemview_village_address,item.getProvince()+item.getCity()+item.getDistrict()+item.getStreet()+item.getCommunity()+item.getBlock());
        if (mPosition==helper.getPosition()){
            ((ImageView)helper.getView(R.id.itemview_select_village_iv)).setImageResource(R.mipmap.btn_list_redio_selected);
        }else {
            ((ImageView)helper.getView(R.id.itemview_select_village_iv)).setImageResource(R.mipmap.btn_list_redio_normal);
        }
    }
    public void setmPosition(int position){
        mPosition=position;
    }
}
