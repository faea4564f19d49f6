/*
 * Sizes every relative compound drawable to the height of one text line and keeps its aspect
 * ratio, each time drawables pass through setCompoundDrawablesRelative. The constructor sends the
 * drawables from the layout through that method once, so they are sized as well.
 */
package com.lib.jiabao_w.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose compound drawables are scaled to the height of its text line, so icons
 * beside the text keep the text's size.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        int size = getLineHeight();
        for (Drawable drawable : new Drawable[]{start, top, end, bottom}) {
            if (drawable != null) {
                // With a line height of 40 and an icon of intrinsic size 24×48, the width is
                // 40*24/48 = 20. A drawable with no intrinsic height becomes a square as tall as
                // the line.
                int width = drawable.getIntrinsicHeight() > 0
                        ? size * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : size;
                drawable.setBounds(0, 0, width, size);
            }
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }
}
