// Stand-in for the PayPassDialog library (not served by any registry): a bottom dialog holding a PayPassView, shown as soon as it is made.
package com.lzj.pass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class PayPassDialog extends Dialog {

    /** Told only the finished password; closing the dialog dismisses it. */
    public interface OnPassFinishListener {
        void onPassFinish(String password);
    }

    private final PayPassView payViewPass;

    public PayPassDialog(Context context, PayPassView.OnPayClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        payViewPass = new PayPassView(context);
        payViewPass.setOnPayClickListener(listener);
        setContentView(payViewPass);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public PayPassDialog(Context context, final OnPassFinishListener listener) {
        this(context, (PayPassView.OnPayClickListener) null);
        payViewPass.setOnPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String password) {
                listener.onPassFinish(password);
            }

            @Override
            public void onPayClose() {
                dismiss();
            }

            @Override
            public void onPayForget() {
            }
        });
    }

    public PayPassView getPayViewPass() {
        return payViewPass;
    }
}
