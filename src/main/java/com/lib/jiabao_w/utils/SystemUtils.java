/*
 * Converts dp to pixels rounded to nearest, e.g. 10 dp at density 2.75 gives 28 px.
 */
package com.lib.jiabao_w.utils;

import android.content.Context;

public class SystemUtils {

    private SystemUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
