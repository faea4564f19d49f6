/*
 * Resolves string and color resource ids through AppTool.getApp(), so callers need no Context of
 * their own.
 */
package com.lib.jiabao_w.tool;

import androidx.core.content.ContextCompat;

public class WithContextTool {

    public static String getText(int textId) {
        return AppTool.getApp().getString(textId);
    }

    public static int getColor(int colorId){
        return ContextCompat.getColor(AppTool.getApp(),colorId);
    }
}
