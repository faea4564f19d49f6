/*
 * Left-hand category column of a price screen, where the row at currentPos is styled as selected.
 * The caller's LeftCategoryListener fills each row's content through onConvert and learns of taps
 * through onLeftCLick, so this adapter keeps only the selection state.
 */
package com.lib.jiabao_w.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvifen.httpclient.network.model.SortingListResponse;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.util.List;

public class SortingPriceLeftAdapter extends AppBaseQuickAdapter<SortingListResponse.DataBean.ListBean, BaseViewHolder> {
    private LeftCategoryListener listener;

    public SortingPriceLeftAdapter(List data, LeftCategoryListener listener) {
        super(R.layout.item_sorting_price_left, data);
        this.listener = listener;
    }

    /**
     * Position of the selected row; starting at 0 selects the first row before any tap.
     */
    private int currentPos = 0;
    @Override
    protected void convert(BaseViewHolder helper, SortingListResponse.DataBean.ListBean item) {
        // The listener fills the content first, so the selection styling below overrides any
        // enabled state or typeface it sets on the name view.
        listener.onConvert(helper, item);
        TextView textView = helper.getView(R.id.tv_category_name);
        if (currentPos == helper.getAdapterPosition()){
            textView.setEnabled(true);
            View viewById = helper.getView(R.id.selected_indicator);
            viewById.setVisibility(View.VISIBLE);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            textView.setEnabled(false);
            View viewById = helper.getView(R.id.selected_indicator);
            viewById.setVisibility(View.GONE);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        View view = helper.getView(R.id.rl_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before notifyDataSetChanged, so rebinding every row
                // clears the old highlight and draws the new one; only then is the listener told
                // the tapped position.
                currentPos = helper.getPosition();
                notifyDataSetChanged();
                listener.onLeftCLick(helper.getPosition());
            }
        });
    }

    public interface LeftCategoryListener {
        void onConvert(BaseViewHolder helper, SortingListResponse.DataBean.ListBean item);
        void onLeftCLick(int position);
    }

}
