/*
 * Colours an activity's status bar, darkened by an alpha; the window must draw the system bar
 * background without translucent status for setStatusBarColor to show.
 */
package com.lib.jiabao_w.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    private StatusBarUtils() {
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, DEFAULT_STATUS_BAR_ALPHA);
    }

    /**
     * Colours the status bar, darkened by statusBarAlpha (0 keeps the colour as it is, 255 is black).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // With the default alpha 112 the factor is 1 - 112/255 ≈ 0.561, so a red channel of 200
        // becomes (int)(112.2 + 0.5) = 112.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // The result is always opaque; the alpha of the given colour is dropped.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
