/*
 * Dims the hosting activity while a popup is showing. Each show method calls the superclass and
 * then sets the activity window's alpha to darkAlpha, which is 0.28 by default. dismiss sets the
 * alpha back to 1. The context must be an Activity: the constructors cast it to find the content
 * view, which serves as the default parent.
 */
package com.lib.jiabao_w.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

@SuppressWarnings("unused")
public class DarkPopWindow extends PopupWindow {

    private float darkAlpha = .28f;

    private View parent;


    public DarkPopWindow(Context context) {
        this(context, null);
    }

    public DarkPopWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Defaults for this path: no background drawable, wrap-content size, and focusable, so the
     * popup takes touch and key input.
     */
    public DarkPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

    }

    public DarkPopWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Throws ClassCastException when the context is not an Activity.
        parent = ((ViewGroup) ((Activity) context).getWindow().getDecorView()).findViewById(android.R.id.content);
    }

    public void setDarkAlpha(float darkAlpha) {
        this.darkAlpha = darkAlpha;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBackgroundAlpha(darkAlpha);
    }

    /**
     * Shows the popup over the activity content view captured in the constructor.
     */
    public void showAtLocation(int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        setBackgroundAlpha(darkAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setBackgroundAlpha(darkAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackgroundAlpha(darkAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    /**
     * Works through the content view's context, so a content view from an Activity must be set
     * before any show or dismiss. An alpha of 1 removes the dimming.
     */
    public void setBackgroundAlpha(double bgAlpha) {
        Activity context = (Activity) getContentView().getContext();
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = (float) bgAlpha;
        context.getWindow().setAttributes(lp);
    }

}
