/*
 * Lists the subcategories of a waste category with name, price, icon and a selection image. With
 * display on, the image shows and the guidance price is used; with it off, the image is hidden and
 * the item's own price is used. The device flag picks which format string wraps the price.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.ImageView;

import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

public class MyRecycleRightAdapter extends BaseQuickAdapter<CategoryWasteListResponse.DataBean.ListBean.ChildrenBean,BaseViewHolder>{
    /**
     * -1 matches no layout position, so nothing is selected until setSelectPosition is called.
     */
    private int index=-1;
    /**
     * Defaults to true, so guidance prices and the selection image show unless setdisplay(false)
     * is called.
     */
    private boolean isdisplay=true;

    private boolean isDevice = false; // 是否是智能设备，默认false,（true为智能设备）

    public void setDevice(boolean device) {
        isDevice = device;
    }

    public boolean isDevice() {
        return isDevice;
    }

    public MyRecycleRightAdapter(){
        super(R.layout.adapter_waste_item_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryWasteListResponse.DataBean.ListBean.ChildrenBean item) {
        helper.setText(R.id.tv_waste_name,item.getName());
        if (isdisplay){
            // setGone here shows the view when passed true and hides it when passed false.
            helper.setGone(R.id.img_driver_select,true);

            if (isDevice){
                helper.setText(R.id.tv_waste_price,String.format(mContext.getResources().getString(R.string.category_waste_price2),item.getGuidance_price()));
            }else {
                helper.setText(R.id.tv_waste_price,String.format(mContext.getResources().getString(R.string.category_waste_price),item.getGuidance_price()));
            }

        }else {
            helper.setGone(R.id.img_driver_select,false);
            if (isDevice){
                helper.setText(R.id.tv_waste_price,String.format(mContext.getResources().getString(R.string.category_waste_price2),item.getPrice()));
            }else {
                helper.setText(R.id.tv_waste_price,String.format(mContext.getResources().getString(R.string.category_waste_price),item.getPrice()));
            }

        }

        ImageView iv=(ImageView) helper.getView(R.id.img_driver_select);
       // Selected state is set on every row, because recycled views keep the previous value.
       if (helper.getLayoutPosition()==index){
           iv.setSelected(true);
       }else {
           iv.setSelected(false);
       }
       Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.img_waste_pic));
    }

    public void setSelectPosition(int position){
        index=position;
    }
    public void setdisplay(boolean flag){
        isdisplay=flag;
    }
}
