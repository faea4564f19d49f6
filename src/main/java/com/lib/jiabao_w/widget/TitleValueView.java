/*
 * Compound view that shows a title and a value, both filled from TitleValueView XML attributes
 * when it is built. The two shorter constructors delegate to the three-argument one. That
 * constructor inflates the layout into this view, binds the two text views and reads the
 * attributes by index. setValueText later changes only the value.
 */
package com.lib.jiabao_w.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.jiabao_w.R;

public class TitleValueView extends FrameLayout {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_value)
    TextView mTvValue;

    public TitleValueView(Context context) {
        this(context,null);
    }

    public TitleValueView(Context context, AttributeSet attr) {
        this(context, attr, -1);
    }
    public TitleValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.title_value_layout, this, true);
        // Must follow the inflate, because the bound views exist only once the layout is attached
        // to this view.
        ButterKnife.bind(this);


        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleValueView);

        String titleStr = a.getString(2);
        mTvTitle.setText(titleStr);

        String valueStr = a.getString(3);
        mTvValue.setText(valueStr);

        // When no maxLines is given, the value is limited to a single line.
        int maxLines = a.getInt(1, -1);
        if(maxLines != -1) {
            mTvValue.setMaxLines(maxLines);
        } else {
            mTvValue.setMaxLines(1);
        }

        // A single color attribute is applied to both the title and the value.
        int textColor = a.getColor(0, -1);
        if(textColor != -1) {
            mTvTitle.setTextColor(textColor);
            mTvValue.setTextColor(textColor);
        }
        a.recycle();

    }

    public void setValueText(int resId) {
        mTvValue.setText(resId);
    }

    public void setValueText(String text) {
        mTvValue.setText(text);
    }
}
