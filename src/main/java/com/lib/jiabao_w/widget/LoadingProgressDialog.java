/*
 * Shows a centered, wrap-content loading dialog built from a fixed layout and theme. The static
 * show method creates it, sets whether it can be cancelled, adds an optional cancel listener,
 * centers the window and displays it. dismiss also ends the animator when one is set.
 */
package com.lib.jiabao_w.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lib.jiabao_w.R;

import java.util.Objects;

public class LoadingProgressDialog extends Dialog {

    private ValueAnimator animator;

    /**
     * Package-private, so outside code gets an instance only through show.
     */
    LoadingProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_circle);
        Window window = Objects.requireNonNull(getWindow());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animator != null) {
            animator.end();
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public static LoadingProgressDialog show(Context context, boolean cancelable,
                                             DialogInterface.OnCancelListener cancelListener) {
        LoadingProgressDialog dialog = new LoadingProgressDialog(context, R.style.LoadingProgress);
        // Sets an empty title, so no title text appears even if the theme has a title area.
        dialog.setTitle("");
        dialog.setCancelable(cancelable);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        // Throws NullPointerException when the dialog has no window.
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        lp.gravity = Gravity.CENTER;
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        // Writes the window attributes back before showing, so the centered gravity takes effect.
        dialog.getWindow().setAttributes(wlp);
        dialog.show();
        return dialog;
    }
}
