/*
 * Binds a category name and a switch for each row, and keeps the checked categories in one map
 * from item id to name. Each toggle adds or removes that row's entry and passes the live map to
 * the callback. The callback is called without a null check, so setListener must come before the
 * first toggle.
 */
package com.lib.jiabao_w.ui.adapter;

import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class ApplyChoseScrapTypeAdapter extends AppBaseQuickAdapter<CategoryWasteListResponse.DataBean.ListBean, BaseViewHolder> {
    ClickCallbackListener callbackListener;

    /**
     * Holds the id and name of each checked category and outlives row recycling, so convert
     * restores each switch from it.
     */
    HashMap map = new HashMap();
    public ApplyChoseScrapTypeAdapter() {
        super(R.layout.adapter_chose_scrap_type_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryWasteListResponse.DataBean.ListBean item) {
        helper.setText(R.id.tv_category_name, item.getName());
        SwitchButton switchButton = helper.getView(R.id.sb_right);
        // The listener is cleared before setChecked so that restoring a reused row does not fire
        // the old listener and change the map.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(map.containsKey(item.getId()));
        switchButton.setTag(item);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    map.put(((CategoryWasteListResponse.DataBean.ListBean)view.getTag()).getId(), ((CategoryWasteListResponse.DataBean.ListBean)view.getTag()).getName());
                }else{
                    map.remove(((CategoryWasteListResponse.DataBean.ListBean)view.getTag()).getId());
                }
                callbackListener.callback(map);
            }
        });
    }

    public void setListener(ClickCallbackListener listener){
        this.callbackListener = listener;
    }


    public interface ClickCallbackListener{
        void callback(Map map);
    }
}
