/*
 * Shows a three-option popup anchored to the top-right of the window, built from a caller-supplied
 * layout that must contain views with ids tv_choose1, tv_choose2, tv_choose3 and ll_close.
 * onCreate inflates that layout and optionally stretches the window to full width. It wires each
 * option to its TopDialogListener callback followed by dismiss, then fills in the option labels.
 * Tapping ll_close, pressing back or touching outside only dismisses. With the eight-argument
 * constructor, every dismissal, including one that follows a choice, also reaches onCancel through
 * the dismiss listener.
 */
package com.lib.jiabao_w.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.jiabao_w.R;

public class TopThreeChooseDialog extends Dialog {

    Context context;

    private TextView mtvChoose1;
    private TextView mtvChoose2;
    private TextView mtvChoose3;
    private LinearLayout mllCancel;

    /**
     * Only the eight-argument constructor sets this; when true, onCreate makes the window
     * MATCH_PARENT wide and WRAP_CONTENT tall.
     */
    private boolean fillWidth = false;

    /**
     * Labels for the three options, applied at the end of onCreate; every other constructor leaves
     * them null.
     */
    String choose1;
    String choose2;
    String choose3;

    private TopDialogListener mListener;
    int layoutRes;

    public TopThreeChooseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public TopThreeChooseDialog(Context context, int themeResId, int resLayout, TopDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = resLayout;
        this.mListener = listener;
    }

    public TopThreeChooseDialog(Context context, int themeResId, int resLayout, String choose1, String choose2, String choose3, TopDialogListener listener, boolean fillWidth){
        super(context, themeResId);
        this.context = context;
        this.layoutRes = resLayout;
        this.mListener = listener;
        this.fillWidth = fillWidth;
        this.choose1 = choose1;
        this.choose2 = choose2;
        this.choose3 = choose3;

        // Fires on every dismissal, so after a choice the listener receives onChooseN first and
        // onCancel second; the view passed is the ll_close container.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mListener.onCancel(mllCancel);
            }
        });
    }

    public TopThreeChooseDialog(Context context, int resLayout, TopDialogListener listener) {
        super(context);
        this.context = context;
        this.layoutRes = resLayout;
        this.mListener = listener;
    }

    /**
     * 自定义布局的dialog的监听回调
     */
    public interface TopDialogListener {
        public void onChoose1(View view);
        public void onChoose2(View view);
        public void onChoose3(View view);
        public void onCancel(View view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, whose findViewById lookups resolve against this content.
        setContentView(layoutRes);
        if(fillWidth){
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
        initLayout();

        // Runs after initView so the TextView fields are already looked up.
        mtvChoose1.setText(choose1);
        mtvChoose2.setText(choose2);
        mtvChoose3.setText(choose3);
    }

    private void initView() {
        mtvChoose1 = (TextView) findViewById(R.id.tv_choose1);
        mtvChoose2 = (TextView) findViewById(R.id.tv_choose2);
        mtvChoose3 = (TextView) findViewById(R.id.tv_choose3);
        // Cast to LinearLayout, so the layout's ll_close view must be one.
        mllCancel = (LinearLayout) findViewById(R.id.ll_close);
        mtvChoose1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the dialog is still showing when it
                // executes.
                mListener.onChoose1(v);
                dismiss();
            }
        });
        mtvChoose2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onChoose2(v);
                dismiss();
            }
        });
        mtvChoose3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onChoose3(v);
                dismiss();
            }
        });
        mllCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only dismisses; any onCancel call comes from the dismiss listener.
                dismiss();
            }
        });
    }

    private void initLayout() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // END means the right edge in left-to-right locales and the left edge in right-to-left
        // ones.
        params.gravity = Gravity.TOP | Gravity.END;

        params.alpha = 0.95f;
        // Pushes the edited attributes back to the window so gravity and the 95% opacity take
        // effect.
        onWindowAttributesChanged(params);
        // The keyboard stays hidden when the dialog opens, and the window resizes if the keyboard
        // later appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        // Calls dismiss directly instead of the default cancel path, so no cancel listener runs,
        // though the dismiss listener still does.
        dismiss();
    }
}
