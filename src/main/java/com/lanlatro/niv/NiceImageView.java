/*
 * Clips what AppCompatImageView draws to a circle. The path is rebuilt whenever the size changes
 * and is applied around each draw. CENTER_CROP makes the picture fill the circle instead of
 * leaving gaps.
 */
package com.lanlatro.niv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An avatar image: the picture is drawn inside a circle.
 */
public class NiceImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // For example, a view 100 wide and 60 high gets a circle of radius 30 centred at (50, 30),
        // so the shorter side sets the size.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip to this view's own drawing; without restore, the clip
        // would carry over to later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
