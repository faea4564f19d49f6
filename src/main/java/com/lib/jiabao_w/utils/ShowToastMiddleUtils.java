/*
 * Shows msg in a short toast centred on the screen, drawn with the toast_custom layout and its
 * icon hidden.
 */
package com.lib.jiabao_w.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.jiabao_w.R;

/**
 * A short toast with the message in the middle of the screen.
 */
public class ShowToastMiddleUtils {

    private ShowToastMiddleUtils() {
    }

    public static void clickAction(String msg, LayoutInflater inflater) {
        // Inflated without a parent, since the toast supplies the window it is shown in.
        View view = inflater.inflate(R.layout.toast_custom, null);
        view.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.messageTv)).setText(msg);
        Toast toast = new Toast(inflater.getContext().getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
