/*
 * The EditText holds the real text, limited to LENGTH characters by a filter and hidden by a
 * transparent text colour, no cursor and no background. onDraw paints LENGTH rounded boxes and
 * draws each typed character centred in its own box. onTextChanged redraws on every change and
 * notifies the listener when the text grows to LENGTH.
 */
package com.lib.jiabao_w.widget.design;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code input drawn as a row of boxes, one digit each; once every box is filled the code goes
 * to the InputListener.
 */
public class PasswordInputView extends AppCompatEditText {

    public interface InputListener {
        void onInputComplete(String text);
    }

    /**
     * LENGTH sets both the length filter and the number of boxes drawn, which keeps the two equal.
     */
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private InputListener inputListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#FFCCCCCC"));
        textPaint.setColor(Color.parseColor("#FF333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Only a change that adds characters and ends at LENGTH fires. Deleting a digit, or
        // replacing one character with another while the text is full, does not call the listener.
        if (text.length() == LENGTH && lengthAfter > lengthBefore && inputListener != null) {
            inputListener.onInputComplete(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getResources().getDisplayMetrics().density * 8;
        // Each box is the smaller of its share of the width and the height minus the stroke. For
        // example, at density 2 the gap is 16; in a 600×100 view that gives (600-80)/6 ≈ 86.7
        // against 98, so boxes are 86.7 wide and left is 0.
        float size = Math.min((getWidth() - gap * (LENGTH - 1)) / LENGTH, getHeight() - borderPaint.getStrokeWidth());
        float left = (getWidth() - size * LENGTH - gap * (LENGTH - 1)) / 2;
        float top = (getHeight() - size) / 2;
        textPaint.setTextSize(size / 2);
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < LENGTH; i++) {
            float x = left + i * (size + gap);
            rect.set(x, top, x + size, top + size);
            canvas.drawRoundRect(rect, size / 8, size / 8, borderPaint);
            if (i < text.length()) {
                // Because ascent is negative and descent positive, subtracting their average from
                // the box centre centres the glyph vertically.
                float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(), baseline, textPaint);
            }
        }
    }
}
