/*
 * Custom title bar that inflates a layout with left, center and right text views, then configures
 * them in init, which every constructor calls. Attributes are read by raw index from the TitleBar
 * styleable, with the myTitleBar style filling in any attribute the XML omits. Given a drawable,
 * the left view turns into a back button that finishes the hosting Activity. The right view is
 * hidden when it has neither text nor a drawable. The public setters and getters let callers
 * change text, colors, enabled state and click handlers after inflation.
 */
package com.lib.jiabao_w.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.jiabao_w.R;

public class TitleBar extends RelativeLayout {
    private TextView mTitleText;
    private String mRightText;
    private TextView mLeftText;
    private TextView mRigntText;

    public TitleBar(Context context) {
        super(context);
        init(null, -1);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, -1);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_layout, this);
        mLeftText = (TextView) findViewById(R.id.title_text_back);
        mTitleText = (TextView) findViewById(R.id.title_text_title);
        mRigntText = (TextView) findViewById(R.id.title_text_right);
        // myTitleBar is the default style resource, so its values apply wherever attrs lacks them,
        // including when attrs is null from the one-argument constructor. The numeric indices
        // below follow the order of R.styleable.TitleBar and read different attributes if that
        // order changes.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.TitleBar, -1, R.style.myTitleBar);

        // Index 3 is written to the left view, while index 7 further down sets the center title.
        String title = a.getString(3);

        // getResourceId returns the -1 default when the attribute is absent; this -1 test is used
        // for every drawable below.
        int backgroundIdRes = a.getResourceId(0, -1);
        if(backgroundIdRes != -1) {
            setBackgroundResource(backgroundIdRes);
        }

        String topicTitle = a.getString(7);
        String rightText = a.getString(6);
        int rightDrawable = a.getResourceId(4, -1);
        int titleDrawable = a.getResourceId(1, -1);
        int leftDrawable = a.getResourceId(2, -1);
        // The right view stays enabled unless the attribute sets false.
        boolean rightTextViewEnabled = a.getBoolean(5, true);

        mRigntText.setEnabled(rightTextViewEnabled);

        if(!TextUtils.isEmpty(title)) {
            mLeftText.setText(title);
        }
        if(!TextUtils.isEmpty(topicTitle)) {
            mTitleText.setText(topicTitle);
        }
        if(!TextUtils.isEmpty(rightText)) {
            mRigntText.setText(rightText);
        }

        if(rightDrawable != -1) {
            Drawable rightDra = getResources().getDrawable(rightDrawable);
            // setCompoundDrawables draws with the drawable's bounds as they are, so the bounds are
            // set to its minimum size first; the same is done for the title and left drawables.
            rightDra.setBounds(0, 0, rightDra.getMinimumWidth(), rightDra.getMinimumHeight());
            mRigntText.setCompoundDrawables(null, null, rightDra, null);
        }
        if(titleDrawable != -1) {
            Drawable titleDra = getResources().getDrawable(titleDrawable);
            titleDra.setBounds(0, 0, titleDra.getMinimumWidth(), titleDra.getMinimumHeight());
            // The title drawable is placed to the right of the center text.
            mTitleText.setCompoundDrawables(null, null, titleDra, null);
        } else {
            mTitleText.setCompoundDrawables(null, null, null, null);
            // A later setTitleOnClickListener makes the title clickable again, because
            // View.setOnClickListener sets clickable.
            mTitleText.setClickable(false);
        }
        if(leftDrawable != -1) {
            Drawable leftDra = getResources().getDrawable(leftDrawable);
            leftDra.setBounds(0, 0, leftDra.getMinimumWidth(), leftDra.getMinimumHeight());
            mLeftText.setCompoundDrawables(leftDra, null, null, null);
            mLeftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an Activity context is finished; any other context type makes the back
                    // tap do nothing.
                    if(getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
        } else {
            mLeftText.setCompoundDrawables(null, null, null, null);
            mLeftText.setClickable(false);
        }

        // Hidden only when both are missing; setRightText(String) makes it visible again, but
        // setRightText(int) does not.
        if (TextUtils.isEmpty(rightText) && rightDrawable == -1) {
            mRigntText.setVisibility(GONE);
        }

        // Returns the TypedArray for reuse, so it must come after the last read from it.
        a.recycle();
    }


    public void setTitle(String title) {
        mTitleText.setText(title);
    }

    public void setTitle(int strId) {
        mTitleText.setText(strId);
    }

    public void setTitleTextColor(){
        mTitleText.setTextColor(Color.WHITE);
    }

    public void setLeftText(String title){
        mLeftText.setText(title);
    }

    public void setLeftText(int id){
        mLeftText.setText(id);
    }

    public TextView getTitleText() {
        return mTitleText;
    }

    public void setRightText(String rightText) {
        // mRightText only stores the last string passed here; mRigntText is the view that shows
        // it.
        mRightText = rightText;
        mRigntText.setText(rightText);
        mRigntText.setVisibility(VISIBLE);
    }

    /**
     * The value is passed straight to setTextColor, so it must be a resolved ARGB color, not a
     * color resource id.
     */
    public void setRigntTextViewColor(int _ColorId){
        mRigntText.setTextColor(_ColorId);
    }

    public void setRightTextViewEnabled(boolean isSetRighttextViewEnabled){
        mRigntText.setEnabled(isSetRighttextViewEnabled);
    }

    public void setRightText(int strId) {
        mRigntText.setText(strId);
    }

    public TextView getLeftText(){
        return mLeftText;
    }

    public TextView getRightText(){
        return mRigntText;
    }

    /**
     * Setting a listener also makes the view clickable, even after init disabled clicks.
     */
    public void setRigntOnClickListener(OnClickListener onClickListener) {
        mRigntText.setOnClickListener(onClickListener);
    }

    public void setTitleOnClickListener(OnClickListener onClickListener) {
        mTitleText.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the finish-Activity handler that init installs when a left drawable is set.
     */
    public void setBackOnClickListener(OnClickListener onClickListener) {
        mLeftText.setOnClickListener(onClickListener);
    }

    /**
     * Only the drawable is removed; any click listener on the left view stays in place.
     */
    public void setLeftDrawableInvisibility() {
        mLeftText.setCompoundDrawables(null, null, null, null);
    }

    public void setRightDrawableInvisibility() {
        mRigntText.setCompoundDrawables(null, null, null, null);
    }
}
