package com.lib.jiabao_w.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

/**
 * The search history: each text a rounded tag, wrapping into rows; a tapped tag is handed to the ItemCallBack.
 */
public class FlowContentLayout extends FlowLayout {

    public interface ItemCallBack {
        void onItemClick(String s);
    }

    private ItemCallBack itemCallBack;

    public FlowContentLayout(Context context) {
        super(context);
    }

    public FlowContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemClickListener(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public void addViews(List<String> list) {
        // Clearing first makes repeated calls replace the tags rather than append to them. An
        // empty list leaves the layout empty, and a null list throws in the for-each loop.
        removeAllViews();
        for (String text : list) {
            addView(createTag(text));
        }
    }

    public void removeViews() {
        removeAllViews();
    }

    private TextView createTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(0xff333333);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        int horizontal = dp(12);
        int vertical = dp(5);
        tag.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xfff5f5f5);
        background.setCornerRadius(dp(14));
        tag.setBackground(background);
        // FlowLayout casts each child's params to MarginLayoutParams and reads the margins. These
        // give a 10dp gap after each tag and 5dp above and below.
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp(5), dp(10), dp(5));
        tag.setLayoutParams(params);
        // The field is read at tap time, so a callback set after the tags were built still
        // receives their taps.
        tag.setOnClickListener(v -> {
            if (itemCallBack != null) {
                itemCallBack.onItemClick(text);
            }
        });
        return tag;
    }

    /**
     * The value is rounded to the nearest pixel; for example, 14dp at density 2.75 is 38.5, and
     * adding 0.5 truncates to 39.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
