// Stand-in for Huawei HMS base's log helper (not served by any registry): writes to the Android log.
package com.huawei.hms.base.ui;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
