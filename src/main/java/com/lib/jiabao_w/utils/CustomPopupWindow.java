/*
 * Builds a PopupWindow from a layout resource: the Builder collects the layout id, size,
 * outside-tap behaviour, animation and background colour, and builder() inflates the layout and
 * sets up the window in one step. The inflated view is kept so callers can wire its child views
 * through getItemView. showAtLocation returns this so it chains after builder(), and dismiss does
 * nothing when no window is showing.
 */
package com.lib.jiabao_w.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout; the views of the layout are found with getItemView.
 */
public class CustomPopupWindow {
    private final PopupWindow popupWindow;
    private final View contentView;

    private CustomPopupWindow(Builder builder) {
        // Inflated with no parent, so the layout root's own size attributes are ignored and the
        // builder's width and height decide.
        contentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        // true makes the window focusable, so it takes key presses such as back.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        popupWindow.setOutsideTouchable(builder.outSideCancel);
        popupWindow.setBackgroundDrawable(new ColorDrawable(builder.color));
        // 0, the unset value, keeps the default window animation.
        if (builder.animStyle != 0) {
            popupWindow.setAnimationStyle(builder.animStyle);
        }
    }

    public CustomPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private int contentViewId;
        /**
         * Width and height stay 0 unless set; they take pixels or a LayoutParams constant such as
         * WRAP_CONTENT.
         */
        private int width;
        private int height;
        private boolean outSideCancel = true;
        private int animStyle;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        /**
         * The background colour behind the content.
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Each call inflates the layout again and makes a separate window.
         */
        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
