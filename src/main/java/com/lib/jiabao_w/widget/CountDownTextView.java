/*
 * Shows a countdown of whole seconds on a text view and then restores a retry label.
 * startCountDown sets a padded target time and runs a runnable that re-posts itself each second,
 * showing the remaining seconds in a muted color. When no seconds remain, it shows the saved
 * label, enables the view again and switches to the main color. Style 1 also swaps the background
 * drawables.
 */
package com.lib.jiabao_w.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lib.jiabao_w.R;

public class CountDownTextView extends AppCompatTextView {

    /**
     * Target time in epoch milliseconds, already including the 999 ms padding added by
     * startCountDown.
     */
    private long dstTime;

    /**
     * Label shown once the countdown ends; setTextString replaces it.
     */
    private String mText = "重新获取";

    private Context mContext;

    private int style;

    public CountDownTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    private Runnable mCalContentRunnable = new Runnable() {
        @Override
        public void run() {
            // The difference is cast to int and then divided, so partial seconds are dropped.
            // Example: 60999 ms left gives 60.
            int time = (int) (dstTime - System.currentTimeMillis()) / 1000;
            if (System.currentTimeMillis() <= dstTime && time != 0) {
                setText(time + "s");
                // Re-posting itself every second keeps the countdown going until the branch below
                // runs.
                postDelayed(this, 1000);
                setTextColor(mContext.getResources().getColor(R.color.auxiliary_font_color));
                if (style == 1) {
                    setBackgroundResource(R.drawable.shape_get_code_unable_click);
                }
            } else {
                setText(mText);
                setEnabled(true);
                setTextColor(mContext.getResources().getColor(R.color.main_color));
                if (style == 1) {
                    setBackgroundResource(R.drawable.shape_get_code_enable_click);
                }
            }
        }
    };

    public void startCountDown(long dstTime) {
        // The 999 ms padding makes the first tick show the full count. A target 60000 ms ahead
        // shows "60s", not "59s".
        this.dstTime = dstTime + 999L;
        mCalContentRunnable.run();
        setEnabled(false);

        setTextColor(mContext.getResources().getColor(R.color.auxiliary_font_color));
    }

    public void setTextString(String text) {
        super.setText(text);
        mText = text;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Compares against the padded target, so this stays true up to 999 ms past the caller's time.
     */
    public boolean isCountDown() {
        return System.currentTimeMillis() <= dstTime;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending runnable stops a detached view from being updated every second.
        removeCallbacks(mCalContentRunnable);
    }
}
