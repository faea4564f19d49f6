/*
 * Shows an expandable list of problems, each with a title, an icon and content text. Each item's
 * show flag decides whether the content is visible and which arrow image is shown. Tapping a row
 * flips the flag and updates that row in place.
 */
package com.lib.jiabao_w.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.bean.RegisterProblemBean;

import java.util.List;

public class RegisterProblemAdapter extends BaseQuickAdapter<RegisterProblemBean, BaseViewHolder> {

    public RegisterProblemAdapter(List<RegisterProblemBean> data) {
        super(R.layout.item_register_problem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisterProblemBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
        // The content view id comes from the R class of com.obrinia.mylibrary rather than this
        // module's R, so the layout must contain a view with that library's id.
        helper.setText(com.obrinia.mylibrary.R.id.tv_content, item.getContent());
        ImageView imgLabel = helper.getView(R.id.img_label);
        ImageView imgDirection = helper.getView(R.id.img_direction);

        imgLabel.setImageResource(item.getIc_resource());
        // The visibility and the arrow are applied from the bean on every bind, so a recycled view
        // shows the expanded or collapsed state of its current item.
        helper.getView(com.obrinia.mylibrary.R.id.tv_content).setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        imgDirection.setImageResource(item.isShow() ? R.mipmap.ic_direction_down : R.mipmap.ic_direction_right);
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The flag is stored on the bean rather than on the view, so the state survives
                // scrolling and rebinding.
                item.setShow(!item.isShow());
                helper.getView(com.obrinia.mylibrary.R.id.tv_content).setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
                imgDirection.setImageResource(item.isShow() ? R.mipmap.ic_direction_down : R.mipmap.ic_direction_right);
            }
        });


    }
}
