/*
 * Shows the child waste items of one category as rows, each with a name, a unit price, an icon, an
 * editable weight and minus/add buttons. The minus and add buttons only rewrite the weight text,
 * so every change ends up in one TextWatcher per row. The watcher writes the weight back into the
 * left adapter's data, at the category chosen by setParentClickPosition and the row's adapter
 * position. It also keeps the shared map of item id to bean for items with a non-zero weight, and
 * hands that map to onChildItemClickListener after each change. The listener must be set, and the
 * category position must be current, before any weight is edited.
 */
package com.lib.jiabao_w.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 小类商品子类
 */
public class RecycleRightChooseWasteAdapter extends BaseQuickAdapter<CategoryWasteListResponse.DataBean.ListBean.ChildrenBean, BaseViewHolder> {

    /**
     * Item id to bean for every item whose weight text is not exactly "0". When the caller passes
     * a map, this is that same object, so the caller sees every put and remove.
     */
    private Map<String, CategoryWasteListResponse.DataBean.ListBean.ChildrenBean> hashMap;
    private BigDecimal bigDecimalWeight;
    /**
     * Most digits kept after the decimal point; with 1, typing "2.35" is cut back to "2.3".
     */
    private int DECIMAL_DIGITS = 1;
    /**
     * Index into myRecycleLeftAdapter's data of the category whose children this adapter shows;
     * all weight writes use it, so a stale value writes to another category's items.
     */
    private int category_click_position = 0;
    /**
     * Each non-empty edit appends the row's bean again, and clearing the field removes only one
     * occurrence.
     */
    private List<CategoryWasteListResponse.DataBean.ListBean.ChildrenBean> childrenBeans = new ArrayList<>();
    /**
     * Holds the category list whose children beans store the weights; the watcher reads and writes
     * through it instead of through this adapter's own items.
     */
    MyRecycleLeftAdapter myRecycleLeftAdapter;



    /**
     * A null map is replaced by an empty HashMap, so the watcher's put and remove calls always
     * have a map to work on.
     */
    public RecycleRightChooseWasteAdapter(MyRecycleLeftAdapter adapter, Map<String, CategoryWasteListResponse.DataBean.ListBean.ChildrenBean> map) {
        super(R.layout.big_right_item);
        myRecycleLeftAdapter = adapter;
        if (map != null) {
            hashMap = map;
        } else {
            hashMap = new HashMap<>();

        }
    }



    @Override
    protected void convert(BaseViewHolder helper, CategoryWasteListResponse.DataBean.ListBean.ChildrenBean item) {

        helper.setText(R.id.big_shop_right_title, item.getName());
        helper.setText(R.id.big_shop_right_price,
                String.format(mContext.getResources().getString(R.string.category_price), item.getSorting_default_price()));


        helper.addOnClickListener(R.id.big_right_minus)
                .addOnClickListener(R.id.big_right_add);

        RelativeLayout btnSub = helper.getView(R.id.big_right_minus);
        RelativeLayout btnAdd = helper.getView(R.id.big_right_add);
        EditText bigRightEt = helper.getView(R.id.big_right_et);
        // A recycled row still carries the previous item's watcher in this tag. Removing it before
        // setText stops the bind from writing this item's text into the old item's data, and stops
        // two watchers from piling up on one field.
        Object oldWatcher = bigRightEt.getTag(R.id.big_right_et);
        if (oldWatcher instanceof TextWatcher) {
            bigRightEt.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // An empty stored weight is shown as "0" rather than a blank field.
        if (TextUtils.isEmpty(item.getWeight())) {
            bigRightEt.setText("0");
        } else {
            bigRightEt.setText(item.getWeight());
        }
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts one whole unit only while the value is above zero, never going below zero.
                BigDecimal weight = new BigDecimal(bigRightEt.getText().toString().trim());
                if (weight.compareTo(new BigDecimal(0)) > 0) {
                    // max clamps fractional values at zero, so 0.5 minus 1 becomes 0 instead of
                    // -0.5.
                    weight = weight.subtract(new BigDecimal(1)).max(new BigDecimal(0));
                    bigRightEt.setText(String.valueOf(weight));
                }

            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one whole unit to any current value, for example "2.5" becomes "3.5". The
                // setText then fires the watcher, which stores the new weight.
                BigDecimal weight = new BigDecimal(bigRightEt.getText().toString().trim()).add(new BigDecimal(1));
                bigRightEt.setText(String.valueOf(weight));

            }
        });


        // Built per bind because it captures this row's helper and EditText;
        // helper.getAdapterPosition is read at change time, so it follows the row if it has moved.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (bigRightEt != null) {


                    if (s.toString().trim().length() > 0) {
                        bigRightEt.setTextColor(ContextCompat.getColor(mContext, R.color.auxiliary_font_color));

                        String newString = s.toString().trim();
                        // A trailing dot is dropped before storing, so while "3." is being typed
                        // the field shows "3." but the bean stores "3".
                        if (newString.endsWith(".")) {
                            myRecycleLeftAdapter.getData().get(category_click_position)
                                    .getChildren().get(helper.getAdapterPosition()).setWeight(newString.substring(0, newString.lastIndexOf(".")));
                        } else {

                            myRecycleLeftAdapter.getData().get(category_click_position)
                                    .getChildren().get(helper.getAdapterPosition()).setWeight(newString);

                        }

                        childrenBeans.add(myRecycleLeftAdapter.getData().get(category_click_position)
                                .getChildren().get(helper.getAdapterPosition()));

                        // Only the exact text "0" drops the item from the map; any other text,
                        // including "0.0", puts or replaces the entry under the item's id.
                        if ("0".equals(s.toString().trim())) {
                            hashMap.remove(myRecycleLeftAdapter.getData().get(category_click_position)
                                    .getChildren().get(helper.getAdapterPosition()).getId());
                        } else {
                            hashMap.put(myRecycleLeftAdapter.getData().get(category_click_position).getChildren()
                                            .get(helper.getAdapterPosition()).getId(),
                                    myRecycleLeftAdapter.getData().get(category_click_position).getChildren()
                                            .get(helper.getAdapterPosition()));
                        }

                        bigRightEt.setSelection(bigRightEt.getText().toString().trim().length());


                    } else {
                        // Clearing the field removes the item and then sets the text to "0". That
                        // setText re-enters this method through the non-empty branch, so the "0"
                        // path runs as well and the listener is called twice.
                        childrenBeans.remove(myRecycleLeftAdapter.getData()
                                .get(category_click_position).getChildren().get(helper.getAdapterPosition()));
                        hashMap.remove(myRecycleLeftAdapter.getData().get(category_click_position)
                                .getChildren().get(helper.getAdapterPosition()).getId());
                        bigRightEt.setText("0");
                        myRecycleLeftAdapter.getData().get(category_click_position)
                                .getChildren().get(helper.getAdapterPosition()).setWeight("0");
                        bigRightEt.setTextColor(ContextCompat.getColor(mContext, R.color.guidance_color));
                    }
                    // Called without a null check after every change, passing the whole map rather
                    // than the single item.
                    onChildItemClickListener.onClick(hashMap);

                    // Cuts extra decimals: for "1.25", the dot is at 1 and 4 - 1 - 1 = 2 > 1, so
                    // the text becomes subSequence(0, 3) = "1.2". The setText fires this watcher
                    // again with the shortened text.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                            s = s.toString()
                                    .subSequence(0,
                                            s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                            bigRightEt.setText(s);
                            bigRightEt.setSelection(s.length());
                        }
                    }
                    // A lone "." is turned into "0." with the cursor placed after both characters.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        bigRightEt.setText(s);
                        bigRightEt.setSelection(2);
                    }

                    // Drops a leading zero unless a dot follows it: "05" becomes "5", while "0.5"
                    // stays.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            bigRightEt.setText(s.subSequence(1, s.length()));
                            bigRightEt.setSelection(bigRightEt.getText().length());
                            return;
                        }
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        // The same watcher is stored in the tag so the next bind of this view can find and remove
        // it.
        bigRightEt.addTextChangedListener(watcher);
        bigRightEt.setTag(R.id.big_right_et, watcher);


        Glide.with(mContext).load("https://apis.recycle.example" + item.getIcon())
                .into((ImageView) helper.getView(R.id.img_waste_pic));








    }


    /**
     * Must be called when the selected category changes, before the user edits any weight, since
     * the watcher indexes the left adapter's data with this value.
     */
    public void setParentClickPosition(int category_click_position) {
        this.category_click_position = category_click_position;

    }

    /**
     * Receives the full id-to-bean map after each weight change.
     */
    public interface OnChildItemClickListener {
        void onClick(Map map);
    }

    public OnChildItemClickListener onChildItemClickListener;


    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.onChildItemClickListener = listener;
    }


}
