/*
 * Preset digits from addPartialTextContent are kept in a list and drawn grey in the first boxes,
 * while the EditText's own text holds only the typed rest. getEditContent joins presets and typed
 * text, and onDraw draws that combined string one character per box. setCount and
 * addPartialTextContent change the allowed input only once build runs after them. The constructor
 * runs build once, with a count of 4 and no presets.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Boxes for the last digits of a phone number: the leading boxes may be given (shown grey, not
 * editable), the others take the typed digits. getEditContent is all of them in order.
 */
public class VerifyInputView extends AppCompatEditText {

    private int count = 4;
    /**
     * The length filter counts entries while drawing counts characters, so one-character entries
     * keep the two in step.
     */
    private final List<String> partial = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint partialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public VerifyInputView(Context context) {
        this(context, null);
    }

    public VerifyInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#FFCCCCCC"));
        textPaint.setColor(Color.parseColor("#FF333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        partialPaint.setColor(Color.parseColor("#FF999999"));
        partialPaint.setTextAlign(Paint.Align.CENTER);
        build();
    }

    /**
     * Returning this lets calls chain, for example setCount(4).addPartialTextContent("1",
     * "2").build(). onDraw reads count at the next draw.
     */
    public VerifyInputView setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * The list only grows: each call appends after the presets already given.
     */
    public VerifyInputView addPartialTextContent(String... texts) {
        for (String text : texts) {
            partial.add(text);
        }
        return this;
    }

    /**
     * Applies the count and the given digits; the typed part is cleared.
     */
    public void build() {
        // With a count of 4 and two presets, two digits can be typed. The limit is clamped at 0,
        // so when there are more presets than boxes, nothing can be typed.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(Math.max(count - partial.size(), 0))});
        setText("");
        invalidate();
    }

    public String getEditContent() {
        StringBuilder builder = new StringBuilder();
        for (String text : partial) {
            builder.append(text);
        }
        if (getText() != null) {
            builder.append(getText());
        }
        return builder.toString();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getResources().getDisplayMetrics().density * 10;
        // Box size is chosen as in PasswordInputView, but with a 10dp gap; for example, at density
        // 2 the gap is 20.
        float size = Math.min((getWidth() - gap * (count - 1)) / count, getHeight() - borderPaint.getStrokeWidth());
        float left = (getWidth() - size * count - gap * (count - 1)) / 2;
        float top = (getHeight() - size) / 2;
        textPaint.setTextSize(size / 2);
        partialPaint.setTextSize(size / 2);
        String content = getEditContent();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            float x = left + i * (size + gap);
            rect.set(x, top, x + size, top + size);
            canvas.drawRoundRect(rect, size / 8, size / 8, borderPaint);
            // Boxes past the combined length stay empty. Indexes below the number of presets use
            // the grey paint, and the rest use the dark paint.
            if (i < content.length()) {
                float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(String.valueOf(content.charAt(i)), rect.centerX(), baseline, i < partial.size() ? partialPaint : textPaint);
            }
        }
    }
}
