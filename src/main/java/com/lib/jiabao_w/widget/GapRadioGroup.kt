/*
 * A RadioGroup used as a bottom navigation bar, drawn in white with a downward circular notch cut
 * into the middle of its top edge. The constructor that takes attributes sets a white background
 * and reads the notch radius and the rounding of its shoulders from the GapBottomNavigationView
 * attributes. onDraw rebuilds the outline from those fields on every pass and fills it over the
 * group.
 */
package com.lib.jiabao_w.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RadioGroup
import com.lib.jiabao_w.R
import com.luck.picture.lib.tools.ScreenUtils

/**
 * 底部导航
 */
class GapRadioGroup : RadioGroup {
    /**
     * The one-argument constructor leaves these three fields at these starting values and sets no
     * background.
     */
    private var centerRadius = 0f
    private var cornerRadius = 12f
    private var shadowLength = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val shape = GradientDrawable()
        shape.setColor(Color.WHITE)
        // A ViewGroup skips onDraw unless something clears its will-not-draw flag. Setting a
        // background here is what lets onDraw run.
        background = shape
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.GapBottomNavigationView
        )
        centerRadius = ta.getDimension(
            R.styleable.GapBottomNavigationView_centerRadius,
            ScreenUtils.dip2px(context, 30f).toFloat()
        )
        shadowLength = ta
            .getFloat(R.styleable.GapBottomNavigationView_shadowLength, 6f)
        cornerRadius = ta
            .getFloat(R.styleable.GapBottomNavigationView_cornerRadius, ScreenUtils.dip2px(context, 15f).toFloat())
        ta.recycle()
    }
    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        val path = Path()
        path.moveTo(0f, 0f)
        // width / 2 is integer division, so with an odd width the centre sits half a pixel to the
        // left. Example: width 1080, centerRadius 90, cornerRadius 45. The top edge runs to x 405,
        // then the curve bends down to (450, 45).
        path.lineTo(width / 2 - centerRadius - cornerRadius, 0f)
        path.quadTo(width / 2 - centerRadius, 0f, width / 2 - centerRadius, cornerRadius)
        // This circle is centred at (width / 2, cornerRadius). A negative sweep starting at 180
        // degrees passes through the bottom of the circle, so the notch dips to y 135 in the
        // example and ends at (630, 45).
        path.arcTo(
            RectF(
                width / 2 - centerRadius, cornerRadius - centerRadius,
                width / 2 + centerRadius, cornerRadius + centerRadius
            ),
            180f,
            -180f,
            false
        )
        path.quadTo(
            width / 2 + centerRadius, 0f,
            width / 2 + centerRadius + cornerRadius, 0f
        )
        path.lineTo(width.toFloat(), 0f)
        // The bottom edge lies 20 px below the view, so the fill reaches past its lower bound.
        path.lineTo(width.toFloat(), height.toFloat() + 20)
        path.lineTo(0f, height.toFloat() + 20)
        path.close()
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        canvas.drawPath(path, paint)
    }
}
