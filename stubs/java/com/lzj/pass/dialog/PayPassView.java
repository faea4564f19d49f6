// Stand-in for the PayPassDialog library (not served by any registry): six password boxes over a number pad; the sixth digit hands the password to the listener.
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayPassView extends LinearLayout {

    public interface OnPayClickListener {
        void onPassFinish(String password);

        void onPayClose();

        void onPayForget();
    }

    private static final int LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private final TextView hint;
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(12);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text("×", 22);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayClose();
            }
        });
        TextView title = text("请输入支付密码", 16);
        title.setGravity(Gravity.CENTER);
        top.addView(close);
        top.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        top.addView(text("", 22), new LayoutParams(dp(46), LayoutParams.WRAP_CONTENT));
        addView(top);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text("", 20);
            boxes[i].setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.LTGRAY);
            boxes[i].setBackground(border);
            row.addView(boxes[i], new LayoutParams(dp(44), dp(44)));
        }
        addView(row);

        hint = text("", 13);
        hint.setTextColor(Color.RED);
        hint.setGravity(Gravity.CENTER);
        hint.setVisibility(GONE);
        addView(hint);

        TextView forget = text("忘记密码？", 13);
        forget.setGravity(Gravity.END);
        forget.setPadding(pad, 0, pad, pad);
        forget.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayForget();
            }
        });
        addView(forget);

        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
        for (int r = 0; r < 4; r++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                final String key = keys[r * 3 + c];
                TextView button = text(key, 22);
                button.setGravity(Gravity.CENTER);
                button.setPadding(0, pad, 0, pad);
                button.setOnClickListener(v -> onKey(key));
                keyRow.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(keyRow);
        }
    }

    void setOnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    private void onKey(String key) {
        if (key.equals("⌫")) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (!key.isEmpty() && password.length() < LENGTH) {
            password.append(key);
            if (password.length() == LENGTH && listener != null) {
                showBoxes();
                listener.onPassFinish(password.toString());
                return;
            }
        }
        showBoxes();
    }

    private void showBoxes() {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    /** Empties the boxes for a new try. */
    public void cleanAllTv() {
        password.setLength(0);
        showBoxes();
    }

    /** show true: shows msg under the boxes and empties them for a new try; false hides it. */
    public void setGone(String msg, boolean show) {
        hint.setText(msg);
        hint.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            cleanAllTv();
        }
    }

    private TextView text(String value, int sp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.BLACK);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
