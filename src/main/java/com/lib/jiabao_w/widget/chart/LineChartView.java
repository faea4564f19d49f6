/*
 * Copies the value and title lists and draws them in onDraw as a polyline with dots, value labels
 * under-axis titles, and the inner width divided by showNum as the step between points. offsetX is
 * the horizontal scroll: drags in onTouchEvent change it, and each draw clamps it to the range 0
 * to maxOffset. setDatas sets it to Float.MAX_VALUE so the next draw clamps it to the far end. The
 * vertical scale always includes zero.
 */
package com.lib.jiabao_w.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A line chart of values over x titles. showNum points share the width; with more points the
 * chart scrolls sideways, starting at the last point.
 */
public class LineChartView extends View {
    private final List<Double> values = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * This is the number of points that fit across the view; setShowNum keeps it at least 1, so
     * spacing never divides by zero.
     */
    private int showNum = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private float offsetX;
    private float lastX;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.parseColor("#FF1BB06B"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        pointPaint.setColor(Color.parseColor("#FF1BB06B"));
        textPaint.setColor(Color.parseColor("#FF999999"));
        textPaint.setTextSize(dp(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(Color.parseColor("#FFEEEEEE"));
        gridPaint.setStrokeWidth(1);
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = Math.max(showNum, 1);
        invalidate();
    }

    public void setDatas(List<Double> values, List<String> titles) {
        this.values.clear();
        this.titles.clear();
        if (values != null) {
            this.values.addAll(values);
        }
        if (titles != null) {
            this.titles.addAll(titles);
        }
        // The next onDraw clamps this to maxOffset, so the latest points are the ones shown first.
        offsetX = Float.MAX_VALUE;
        invalidate();
    }

    private float spacing() {
        return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / showNum;
    }

    private float maxOffset() {
        // For example, with a width of 600 and no padding, showNum 6 and 10 points, the spacing is
        // 100 and the offset goes up to 400. At that offset, points 4 to 9 sit at x = 50 to 550.
        int count = Math.max(values.size(), titles.size());
        return Math.max(0, spacing() * (count - showNum));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = Math.min(values.size(), titles.size());
        if (count == 0 || getWidth() == 0) {
            return;
        }
        offsetX = Math.max(0, Math.min(offsetX, maxOffset()));
        float spacing = spacing();
        float textHeight = textPaint.getTextSize();
        // Two text heights are reserved above for value labels and two below for the titles.
        float top = getPaddingTop() + textHeight * 2;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 2;
        // max and min start at 0, so values from 20 to 80 are scaled from 0 to 80. The range falls
        // back to 1 only when every value is 0, which avoids dividing by zero.
        double max = 0;
        double min = 0;
        for (Double value : values) {
            max = Math.max(max, value);
            min = Math.min(min, value);
        }
        double range = max - min == 0 ? 1 : max - min;

        canvas.save();
        // Clipping to the inner area keeps points scrolled out of view from being drawn into the
        // padding.
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, gridPaint);
        path.reset();
        float radius = dp(3);
        for (int i = 0; i < count; i++) {
            float x = getPaddingLeft() + spacing * i + spacing / 2 - offsetX;
            // For example, with top 44, bottom 256, min 0 and max 80, a value of 40 lands at y =
            // 256 - 0.5*212 = 150.
            float y = (float) (bottom - (values.get(i) - min) / range * (bottom - top));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawText(titles.get(i), x, getHeight() - getPaddingBottom() - textHeight / 2, textPaint);
        }
        canvas.drawPath(path, linePaint);
        // Dots and labels are drawn in a second pass, after the path, so they sit on top of the
        // line.
        for (int i = 0; i < count; i++) {
            float x = getPaddingLeft() + spacing * i + spacing / 2 - offsetX;
            float y = (float) (bottom - (values.get(i) - min) / range * (bottom - top));
            canvas.drawCircle(x, y, radius, pointPaint);
            canvas.drawText(format(values.get(i)), x, y - radius * 2, textPaint);
        }
        canvas.restore();
    }

    private static String format(double value) {
        // Going through String.valueOf and stripTrailingZeros turns 12.0 into "12" and 3.50 into
        // "3.5". toPlainString writes 1.0E7 as "10000000" rather than in exponent form.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When all points fit, touches get the default handling and a parent can scroll as usual.
        if (maxOffset() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stopping the parent from intercepting keeps a scrolling parent from taking over
                // the drag; the request is released on ACTION_UP or ACTION_CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left makes x smaller, which raises the offset and brings later points
                // into view. Any overshoot is clamped at the next draw.
                offsetX += lastX - event.getX();
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
