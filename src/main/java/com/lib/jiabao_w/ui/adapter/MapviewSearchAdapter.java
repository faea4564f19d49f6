/*
 * Lists map search results, showing each point's title and an address, and marks one row as
 * selected. The caller moves the selection with setPosition, and rows show the new state only once
 * convert binds them again.
 */
package com.lib.jiabao_w.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class MapviewSearchAdapter extends AppBaseQuickAdapter<PoiItem,BaseViewHolder>{
    /**
     * Starts at 0, so the first result shows as selected before any choice is made.
     */
    private int mSelectPosition=0;
    public MapviewSearchAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.item_map_view_name,item.getTitle());
        // Province, city, district and snippet are joined with no separator.
        helper.setText(R.id.item_map_view_address,item.getProvinceName()+item.getCityName()+item.getAdName()+item.getSnippet());
        ImageView iv = helper.getView(R.id.item_map_view_iv);

        // Non-matching rows are reset explicitly, because recycled row views keep the icon and
        // colour of their last binding.
        if (mSelectPosition==helper.getLayoutPosition()){
            iv.setImageResource(R.mipmap.ic_selected);
            ((TextView)helper.getView(R.id.item_map_view_name)).setTextColor(mContext.getResources().getColor(R.color.main_color));
        }else {
            iv.setImageResource(R.mipmap.ic_unselected);
            ((TextView)helper.getView(R.id.item_map_view_name)).setTextColor(mContext.getResources().getColor(R.color.main_font_color));
        }
    }

    public void setPosition(int position){
        mSelectPosition=position;
    }
}
