/*
 * A dialog with two buttons whose taps go to an OnTimeoutDialogClickListener: the recollect button
 * calls onRecollect and the return button calls onReturn. The listener is stored separately
 * through setDialogListener and is read at tap time, so it may be set before or after the dialog
 * is shown.
 */
package com.lib.jiabao_w.modules.faceverify;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lib.jiabao_w.R;

/**
 * Shown when liveness detection times out: collect again, or leave the verification.
 */
public class TimeoutDialog extends Dialog implements View.OnClickListener {

    private OnTimeoutDialogClickListener listener;

    public TimeoutDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setDialogListener(OnTimeoutDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_out);
        // The dialog itself handles both buttons and dispatches on the view id in onClick.
        findViewById(R.id.btn_dialog_recollect).setOnClickListener(this);
        findViewById(R.id.btn_dialog_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are ignored. Neither button dismisses the dialog
        // here, so closing it is left to the listener.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_dialog_recollect) {
            listener.onRecollect();
        } else if (v.getId() == R.id.btn_dialog_return) {
            listener.onReturn();
        }
    }

    public interface OnTimeoutDialogClickListener {
        void onRecollect();

        void onReturn();
    }
}
