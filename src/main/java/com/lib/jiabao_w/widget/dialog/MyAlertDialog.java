/*
 * AlertDialog built from a layout chosen by the caller and configured through chained setters
 * before it is shown. The setters only store values. onCreate inflates the layout and initView
 * applies them, so settings made after the first show are not applied. Taps on the submit and
 * cancel views go to onClick, which dismisses the dialog and reports the choice through
 * OnCloseListener with confirm set to true or false.
 */
package com.lib.jiabao_w.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.jiabao_w.R;

public class MyAlertDialog extends AlertDialog implements View.OnClickListener {

    /**
     * listener is the positive callback and closeListener the negative one.
     */
    private OnCloseListener listener;
    private String content,title,positiveName,negativeName;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView contentTxt;
    private TextView cancelTxt;
    private OnCloseListener closeListener;
    private ImageView img;
    private int drawableRes;
    /**
     * Both -1 and 0 mean no colour was chosen; initView skips either value.
     */
    private int cancelColor = -1, submitColor = -1;
    private SpannableStringBuilder StringBuilderText;
    /**
     * When this is true, the submit view is hidden even if a positive label is set.
     */
    private Boolean BtnCallCancel = false;
    private int layout;
    private Context mContext;

    /**
     * The layout must contain views with the ids content, title, img, submit and cancel, because
     * initView uses them without null checks.
     */
    public MyAlertDialog(Context context,int linayout) {
        super(context, R.style.AlertDialog_custom_style);
        layout =linayout;
        this.mContext = context;
    }
    public MyAlertDialog(Context context,int linayout,Boolean btnCallCancel) {
        super(context, R.style.AlertDialog_custom_style);
        layout =linayout;
        this.mContext = context;
        BtnCallCancel = btnCallCancel;
    }

    /**
     * Uses the default tips layout with the given title and body. Both buttons stay hidden until
     * labels are set through setPositiveButton or setNegativeButton.
     */
    public MyAlertDialog(Context context,String title, String content) {
        super(context, R.style.AlertDialog_custom_style);
        layout = R.layout.dialog_tips;
        this.content = content;
        this.title = title;
    }
    public MyAlertDialog(Context context,String title, String content,OnCloseListener listener) {
        super(context, R.style.AlertDialog_custom_style);
        layout = R.layout.dialog_tips;
        this.content = content;
        this.title = title;
        this.listener = listener;
    }
    public MyAlertDialog setTitle(String title){

        this.title = title;

        return  this;
    }

    public MyAlertDialog setContent(String content){
        this.content = content;
        return this;
    }
    public MyAlertDialog setImg(int res){
        this.drawableRes = res;
        return this;
    }
    public MyAlertDialog setPositiveButton(String button){
        this.positiveName = button;
        return this;
    }
    public MyAlertDialog setNegativeButton(String button){
        this.negativeName =  button;
        return this;
    }
    public MyAlertDialog setCancelColor(int color){
        this.cancelColor = color;
        return this;
    }
    public MyAlertDialog setSubmitColor(int color){
        this.submitColor = color;
        return this;
    }
    public MyAlertDialog onPositive(OnCloseListener listener){
        this.listener =  listener;
        return this;
    }
    public MyAlertDialog onNegative(OnCloseListener listener){
        this.closeListener =  listener;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {

        contentTxt =(TextView)findViewById(R.id.content);
        titleTxt = (TextView)findViewById(R.id.title);
        img = findViewById(R.id.img);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        // The positive-label check below can only hide the submit view, never show it. So the view
        // stays hidden when BtnCallCancel is true, whatever positiveName holds.
        if(BtnCallCancel) {
            submitTxt.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(positiveName)){
            submitTxt.setText(positiveName);
        }else{
            submitTxt.setVisibility(View.GONE);
        }

        // drawableRes defaults to 0, so without setImg the image view keeps its layout drawable.
        if(drawableRes!=-1 && drawableRes!=0)
            img.setImageResource(drawableRes);

        // A plain content string takes precedence over the spannable text. LinkMovementMethod is
        // set only in the spannable case, so that clickable spans in it respond to taps.
        if(!TextUtils.isEmpty(content)){
            contentTxt.setText(content);
        }else if(StringBuilderText != null) {
            contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
            contentTxt.setText(StringBuilderText);
        }

        if (!TextUtils.isEmpty(negativeName)){
            cancelTxt.setText(negativeName);
        }else {
            cancelTxt.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)){
            titleTxt.setText(title);
        }
        // A colour equal to -1 or 0 is skipped, so opaque white (0xFFFFFFFF, which is -1) or fully
        // transparent (0) leaves the layout colour unchanged.
        if (cancelColor != -1 && cancelColor != 0) cancelTxt.setTextColor(cancelColor);
        if (submitColor != -1 && submitColor != 0) submitTxt.setTextColor(submitColor);
    }

    /**
     * This text is used only when no plain content string is set.
     */
    public MyAlertDialog setContentTxt(SpannableStringBuilder stringBuilder) {

        this.StringBuilderText =stringBuilder;

        return this;
    }

    /**
     * Cancel dismisses first and then notifies closeListener. Submit notifies listener first and
     * dismisses afterwards, so the positive callback runs while the dialog is still showing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
            if (closeListener!=null){
                closeListener.onClick(this, false);
            }
        } else if(id==R.id.submit){
            if (listener!=null){
                listener.onClick(this, true);
            }
            dismiss();
        }
    }

    /**
     * confirm is true when the submit view was tapped and false for cancel.
     */
    public interface OnCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }
}
