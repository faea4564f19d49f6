/*
 * Draws a ring-shaped pie chart: setData copies the elements and turns their values into sweep
 * angles, percentages and color strings, which onDraw paints as arcs over a gray base disc. A
 * white inner disc carries a title and unit text, and an optional row of legend entries follows.
 * onDraw also records each slice's start and end angle, measured clockwise from twelve o'clock,
 * and getPosition uses those records to map a touch in the ring to a slice index, so taps only
 * resolve after at least one draw. Press and release start ValueAnimators that move mCurrentLength
 * between 0 and CLICK_ANIM_LENGTH; with animation enabled, onDraw stretches the pressed slice
 * outward by that many pixels.
 */
package com.lib.jiabao_w.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lib.jiabao_w.widget.chart.Base.IPieElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 饼图
 */
public class PieChart extends View implements GestureDetector.OnGestureListener {

    private Paint mPiePaint;
    private Paint mWhitePaint;
    private Paint mBlankPaint;
    /**
     * Set in onSizeChanged to 0.6 of mRadius; touches closer to the centre than this hit no slice.
     */
    private float                   mInnerRadius;       //内部圆半径
    private float                    mRadius;           //半径
    private List<IPieElement>      mElements;
    /**
     * One entry per element, in canvas degrees; filled only when the value total is positive, so
     * it can be empty while mColors is not.
     */
    private List<Float>             mAngles = new ArrayList<>();        //比例转换的角度
    private List<String>            mColors = new ArrayList<>();
    private List<String>            mPercents = new ArrayList<>();
    private String                  mText = "";         //文字
    private Paint                   mTextPaint;
    private Paint                   mLinePaint;         //线画笔
    private int                     mWidth;             //控件宽高
    private int                     mHeight;
    /**
     * Bounds for every arc, centred on the translated origin; setRect stretches it for the pressed
     * slice and resetRect restores it after each arc.
     */
    private RectF                   mPieRect;

    /**
     * Extra pixels the pressed slice is pushed outward at the peak of the press animation.
     */
    public static final int         CLICK_ANIM_LENGTH = 50;
    public static final int         DURATION = 200;
    /**
     * Keyed by slice index; each value holds start and end degrees measured clockwise from the
     * top, written during onDraw and read by getPosition.
     */
    private SparseArray<double[]> angles = new SparseArray<>();
    /**
     * Holds -1 after a touch outside the ring, which matches no slice index, so nothing is
     * stretched.
     */
    private int                     mCurrentPressedPosition;
    private int                     mCurrentLength;
    private GestureDetector         mDetector;
    private Path                    mPath = new Path();
    private boolean                 mIsAnimEnable;
    private OnItemClickListener     mListener;
    private Paint                   mLegendPaint;
    private Rect                    rect = new Rect();
    private String                  unitText = "";
    private boolean                 mShowLegend = false;
    /**
     * 是否开启动画
     * @param imAnimEnable
     */
    public void setAnimEnable(boolean imAnimEnable){
        this.mIsAnimEnable = imAnimEnable;
    }

    public interface OnItemClickListener{
        public void onItemClick(int position);
    }

    public PieChart(Context context) {
        this(context,null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mDetector = new GestureDetector(getContext(), this);
        mDetector.setIsLongpressEnabled(false);

        mPieRect = new RectF();

        mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPiePaint.setColor(Color.GRAY);

        mBlankPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBlankPaint.setColor(Color.parseColor("#afffffff"));

        mWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWhitePaint.setColor(Color.WHITE);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(4);
        mLinePaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(30);
        mTextPaint.setColor(Color.BLACK);

        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendPaint.setTextSize(30);

    }

    public void setData(List<IPieElement> elements) {
        // The chart keeps its own copy, so emptying the previous one leaves the caller's list alone.
        if(mElements != null && mElements != elements){
            mElements.clear();
        }
        this.mElements = elements == null ? null : new ArrayList<>(elements);
        setValuesAndColors();
        invalidate();
    }

    /***
     * 刷新画面
     */
    public void setRefresh(){
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST (for example wrap_content) takes the smaller screen dimension; EXACTLY and
        // UNSPECIFIED keep the size from the spec.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = (int) getSize();
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = (int) getSize();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth =  w - getPaddingLeft() - getPaddingRight();
        mHeight = h - getPaddingTop() - getPaddingBottom();
        // The halving is integer division before the 0.9 factor: a 301 px content box gives 150 *
        // 0.9 = 135 px, and the inner radius becomes 81 px.
        mRadius = (float) (Math.min(mWidth, mHeight) / 2 * 0.9);
        //重置饼图扇形大小
        resetRect();
        //白色内圆半径
        mInnerRadius =  (float) (mRadius * 0.6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moves the origin to the centre of the padded content area, so arcs, circles and centred
        // text use coordinates relative to the pie centre.
        canvas.translate(getPaddingLeft() + mWidth / 2, getPaddingTop() + mHeight / 2);
        mTextPaint.setTextSize(30);
        float tempAngle = -90F;
        //画饼底
        mPiePaint.setColor(Color.GRAY);
        // A full gray disc goes down first, so any angle the slices leave uncovered shows gray.
        canvas.drawArc(mPieRect, -90f, 360f, true, mPiePaint);
        // With no positive total mAngles is empty and only the base disc, inner circles and text
        // are drawn.
        if (mAngles.size() > 0) {
            for (int i = 0; mElements != null && mElements.size() > i; i++) {
                mPiePaint.setColor(Color.parseColor(mColors.get(i)));
                mLinePaint.setColor(Color.parseColor(mColors.get(i)));
                if(mIsAnimEnable){
                    if (i == mCurrentPressedPosition) {
                        // Stretches the bounds only for the pressed slice; resetRect after the arc
                        // puts them back before the next slice.
                        setRect(tempAngle, i, mCurrentLength);
                    }
                }
                Log.e("jiadu",mAngles.get(i)+"====="+mColors.get(i)+""+mPercents.get(i));
                canvas.drawArc(mPieRect, tempAngle, mAngles.get(i), true, mPiePaint);
                resetRect();
                double[] values = new double[2];
                // Adding 90 rebases canvas angles, where -90 is twelve o'clock, to degrees
                // clockwise from the top: a first slice of 90 degrees is stored as [0, 90].
                values[0] = tempAngle + 90;
                values[1] = values[0] + mAngles.get(i);
                angles.put(i,values);
                float start = getXCoordinate(mAngles.get(i),tempAngle+ mAngles.get(i));
                float b = getYCoordinate(mAngles.get(i),tempAngle+ mAngles.get(i));
                tempAngle = tempAngle + mAngles.get(i);
                String percent = mPercents.get(i);

            }
            mPath.close();
        }

        // A translucent white disc of the inner radius, then an opaque white disc 10 dp smaller,
        // leaves a pale ring between the slices and the centre.
        canvas.drawCircle(0, 0, mInnerRadius, mBlankPaint);
        canvas.drawCircle(0, 0, mInnerRadius - dip2px(getContext(),10), mWhitePaint);
        mTextPaint.setTextSize(dip2px(getContext(),16));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setColor(Color.BLACK);
        canvas.drawText(mText, 0,0,mTextPaint);
        mTextPaint.setFakeBoldText(false);
        mTextPaint.setTextSize(dip2px(getContext(),12));
        mTextPaint.setColor(Color.parseColor("#666666"));
        // The unit line sits below the title by the title's height measured at the 12 dp size just
        // set, plus 20 px.
        canvas.drawText(unitText,0,getTextHeight(mTextPaint,mText)+20, mTextPaint);
        // Restoring before the legend puts the legend at the view's top-left corner instead of the
        // pie centre.
        canvas.restore();
        if(mShowLegend){
            drawLegend(canvas);
        }
    }
    private void resetRect() {
        mPieRect.left = -mRadius;
        mPieRect.top = -mRadius;
        mPieRect.right = mRadius;
        mPieRect.bottom = mRadius;
    }
    /**
     * start is the slice's start in canvas degrees (0 at three o'clock, growing clockwise); the
     * branch is picked by the quadrant of the slice's middle angle, and only the two sides facing
     * that way are pushed out. Example: middle -45 with length 50 gives ang 45, so right grows and
     * top rises by about 35.4 px each.
     */
    private void setRect(float start, int i, int length) {
        float centerAngle = start + mAngles.get(i) / 2;
        if (centerAngle >= -90 && centerAngle <= 0) {
            double ang = centerAngle + 90;
            mPieRect.right = (float) (mPieRect.right + Math.sin(getRadian(ang)) * length);
            mPieRect.top = (float) (mPieRect.top - Math.cos(getRadian(ang)) * length);
        } else if (centerAngle > 0 && centerAngle <= 90) {
            double ang = centerAngle;
            mPieRect.right = (float) (mPieRect.right + Math.cos(getRadian(ang)) * length);
            mPieRect.bottom = (float) (mPieRect.bottom + Math.sin(getRadian(ang)) * length);
        } else if (centerAngle > 90 && centerAngle <= 180) {
            double ang = centerAngle - 90;
            mPieRect.left = (float) (mPieRect.left - Math.sin(getRadian(ang)) * length);
            mPieRect.bottom = (float) (mPieRect.bottom + Math.cos(getRadian(ang)) * length);
        } else {
            double ang = centerAngle - 180;
            mPieRect.left = (float) (mPieRect.left - Math.cos(getRadian(ang)) * length);
            mPieRect.top = (float) (mPieRect.top - Math.sin(getRadian(ang)) * length);
        }
    }

    public void setTitleText(String text){
        this.mText =text;
    }

    public void setUnitText(String text){
        this.unitText =text;
    }

    private void setValuesAndColors() {
        // All four collections are rebuilt together so indices stay aligned; clearing angles also
        // drops stale hit ranges until the next draw.
        mColors.clear();
        mAngles.clear();
        mPercents.clear();
        angles.clear();
        float total = (float) 0.0;
        //计算所有数据总值
        if(mElements != null && mElements.size() > 0){
            for (IPieElement element : mElements) {
                total += element.getValue();
                mColors.add(element.getColor());
            }
            //值转换为角度
            if (total > 0) {
                BigDecimal arc = BigDecimal.valueOf(360);
                for (int i=0; i < mElements.size(); i++) {
                    IPieElement element = mElements.get(i);
                    BigDecimal numerator = new BigDecimal(String.valueOf(element.getValue()));
                    BigDecimal denominator = BigDecimal.valueOf(total);
                    // The ratio is rounded to 5 decimals before scaling, so three equal values
                    // give 0.33333 * 360 = 119.9988 degrees each and the slices sum to 359.9964.
                    BigDecimal ang = numerator.divide(denominator, 5, BigDecimal.ROUND_HALF_UP).multiply(arc);
                    mAngles.add(ang.floatValue());
                    // Percentages are computed separately to 2 decimals: values 1, 2, 1 give
                    // 25.00, 50.00, 25.00.
                    mPercents.add(numerator.multiply(BigDecimal.valueOf(100)).divide(denominator,2,BigDecimal.ROUND_HALF_UP).toPlainString());
                }
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown is what lets the GestureDetector keep delivering the rest of
        // the gesture.
        mCurrentPressedPosition = getPosition(e);
        startTouchDownAnim();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mCurrentPressedPosition = getPosition(e);
        startTouchUpAnim();
        // The listener only hears taps that land inside the ring on a recorded slice.
        if (mCurrentPressedPosition >= 0 && mListener!=null) {
            mListener.onItemClick(mCurrentPressedPosition);
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Uses the down event, so the slice first pressed is the one that springs back when the
        // finger starts moving.
        mCurrentPressedPosition = getPosition(e1);
        startTouchUpAnim();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private void startTouchDownAnim() {
        // Animates the push-out from 0 to CLICK_ANIM_LENGTH pixels over DURATION ms, redrawing on
        // each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,CLICK_ANIM_LENGTH);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mCurrentLength = value;
                PieChart.this.invalidate();
            }
        });
        valueAnimator.setDuration(DURATION);
        valueAnimator.start();
    }

    private void startTouchUpAnim() {
        // The reverse of the press animation, returning the slice from CLICK_ANIM_LENGTH to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(CLICK_ANIM_LENGTH,0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mCurrentLength = value;
                PieChart.this.invalidate();
            }
        });
        valueAnimator.setDuration(DURATION);
        valueAnimator.start();
    }

    private int getPosition(MotionEvent e) {
        //判断落点是否在饼图内
        float downX = e.getX();
        float downY = e.getY();
        float centerX = getPaddingLeft() + mWidth / 2;
        float centerY = getPaddingTop() + mHeight / 2;

        // Squared distances are compared, so no square root is needed; points inside the inner
        // circle or beyond the outer radius give -1.
        if (Math.pow((downX-centerX), 2)+ Math.pow((downY-centerY),2) < mInnerRadius * mInnerRadius) {
            return -1;
        }
        if(Math.pow((downX-centerX), 2)+Math.pow((downY-centerY),2) > mRadius * mRadius){
            return -1;
        }

        // Each quadrant branch builds the angle clockwise from twelve o'clock to match the stored
        // ranges; a touch exactly on the horizontal or vertical line through the centre matches no
        // branch and keeps 0.
        double value = 0D;
        if (downX > centerX && downY < centerY) {
            double flag = Math.atan(Math.abs(downX - centerX) / Math.abs(centerY - downY));
            value = Math.toDegrees(flag) + 0;
        } else if (downX > centerX && downY > centerY) {
            double flag = Math.atan((downY - centerY) / (downX - centerX));
            value = Math.toDegrees(flag) + 90;
        } else if (downX < centerX && downY > centerY) {
            double flag = Math.atan((centerX - downX) / (downY - centerY));
            value = Math.toDegrees(flag) + 180;
        } else if (downX < centerX && downY < centerY) {
            double flag = Math.atan((centerY - downY) / (centerX - downX));
            value = Math.toDegrees(flag) + 270;
        }

        // Ranges share their end points, so a touch on a boundary resolves to the lower index.
        for (int i = 0; i < angles.size(); i++) {
            double[] doubles = angles.get(i);
            if(value >= doubles[0] && value <= doubles[1]){
                return i;
            }
        }
        return -1;

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public void enableLegend(boolean enable){
        this.mShowLegend = enable;
    }

    private void drawLegend(Canvas canvas){
        for (int i = 0; mElements != null && i < mElements.size(); i++) {
            IPieElement element = mElements.get(i);
            mLegendPaint.setColor(Color.parseColor(element.getColor()));
            mLegendPaint.getTextBounds(element.getDescription(),0,element.getDescription().length(),rect);
            // After each entry the canvas moves right past its line and text plus 20, and the
            // shifts add up across entries.
            mLegendPaint.setStrokeWidth(8);
            // Each legend entry is a 70 px stroke 8 px thick in the slice color, with the
            // description starting 10 px after it and baseline at half its height.
            canvas.drawLine(10,0,80,0,mLegendPaint);
            canvas.drawText(element.getDescription(),90,(rect.height()/2),mLegendPaint);
            canvas.translate(90 + rect.width() + 20,0);
        }
    }

    /**
     * 计算文字画笔
     * @param s
     */
    private void calculateTextPaint(String s) {
        if(!TextUtils.isEmpty(s)){
            measureText(s, 100);
        }
    }



    /**
     * Shrinks the size by 1 and recurses until the text is no wider than the inner radius times
     * the square root of 2, the side of a square that fits in a circle of that radius, and 2.5
     * line heights also fit that side.
     */
    private void measureText(String s, int size) {
        mTextPaint.setTextSize(size);
        float textW = getTextWidth(mTextPaint, s);
        float textH = getTextHeight(mTextPaint, s);
        if (textW > mInnerRadius * 1.41421) {
            measureText(s, size - 1);
        } else if (textH * 2.5 > mInnerRadius * 1.41421) {
            measureText(s, size - 1);
        }
    }

    private float getTextHeight(Paint mTextPaint, String s) {
        Rect rect = new Rect();
        mTextPaint.getTextBounds(s, 0, s.length(), rect);
        return rect.height();
    }

    private float getTextWidth(Paint mTextPaint, String s) {
        Rect rect = new Rect();
        mTextPaint.getTextBounds(s, 0, s.length(), rect);
        return rect.width();
    }

    private float getXCoordinate(float angle,float start){
        // Subtracting half the sweep from the end angle gives the slice's middle direction, so the
        // result lies on the outer edge at the slice's centre line.
        return (float) (mRadius * Math.cos(Math.toRadians(start - angle / 2)));
    }

    private float getYCoordinate(float angle,float start){
        return (float) (mRadius * Math.sin(Math.toRadians(start - angle / 2)));
    }

    private float getSize() {
        Context c = getContext();
        WindowManager w = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display disp = w.getDefaultDisplay();
        float width = disp.getWidth();
        float height = disp.getHeight();
        return Math.min(width, height);
    }


    public int dip2px(Context context, float dpValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // The 0.5 rounds to the nearest pixel: 16 dp at density 3 gives 48.5, truncated to 48.
        return (int) (dpValue * scale + 0.5f);
    }

    private double getRadian(double actualAng) {
        // Degrees to radians, the same as Math.toRadians: 90 gives about 1.5708.
        return 2 * actualAng * Math.PI / 360;
    }
}
