package com.obrinia.common.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DtLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
