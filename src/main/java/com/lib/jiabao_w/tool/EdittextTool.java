package com.lib.jiabao_w.tool;

import android.text.TextUtils;
import android.widget.EditText;

public class EdittextTool {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    private EdittextTool() {
    }

    /**
     * True when the field holds something other than blanks.
     */
    public static boolean isInputValid(EditText editText) {
        return editText != null && !TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * True when called again within a second of the last accepted click.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
