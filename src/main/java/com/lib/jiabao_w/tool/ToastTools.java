/*
 * Shows messages through one Toast created when the class loads, so each call updates that same
 * toast; null messages are ignored.
 */
package com.lib.jiabao_w.tool;

import android.widget.Toast;

/**
 * 弹出Toast
 */

public class ToastTools {
    private static Toast toast = Toast.makeText(AppTool.getApp(), "", Toast.LENGTH_SHORT);

    private ToastTools() {
    }

    public static void showToast(String message) {
        if (message != null) {
            toast.setText(message);
            toast.show();
        }
    }
}
