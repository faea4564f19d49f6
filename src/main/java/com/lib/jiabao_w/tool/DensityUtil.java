/*
 * Converts dp to pixels by multiplying by the screen density and rounding. The single-argument
 * form uses the Application's resources.
 */
package com.lib.jiabao_w.tool;

import android.content.Context;

public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dip2px(AppTool.getApp(), dpValue);
    }
}
