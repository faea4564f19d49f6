/*
 * Turns the right compound drawable into a clear icon that is swapped in and out of the right
 * slot, instead of being a fixed image. mHasFocus is updated in onFocusChanged and gates the text
 * watcher, so typing shows the icon only while the field is focused. A touch that ends inside the
 * right drawable's horizontal band empties the text.
 */
package com.lib.jiabao_w.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear icon at its end, shown while it has focus and text; tapping it empties the text.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * This is the only reference to the icon while it is hidden, because hiding puts null into the
     * right slot; showing it again reads from here.
     */
    private Drawable mClearDrawable;
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout's drawableRight is the clear icon; without one the framework's is used
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        // When the drawable reports no intrinsic width, it becomes a square as wide as the text
        // size in pixels; for example, 16sp text at a scaled density of 2 gives 32×32.
        int size = (int) getTextSize();
        if (mClearDrawable.getIntrinsicWidth() > 0) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        } else {
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // It starts hidden; onFocusChanged and the watcher bring it back once the field has both
        // focus and text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mHasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        mHasFocus = focused;
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking slot 2 means taps clear only while the icon is showing. The band lies between
        // the inner edge of the drawable area and the right padding. For example, with width 300,
        // padding 10 and a 24px icon plus 8px drawable padding, getTotalPaddingRight is 42, so x
        // must be between 258 and 290.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
                // Returning true consumes the ACTION_UP, so the base class does not also treat
                // this touch as a click or cursor placement.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // Slots 0, 1 and 3 are passed back unchanged so other drawables survive.
        // setCompoundDrawables uses the bounds set in init, not the intrinsic size.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }
}
