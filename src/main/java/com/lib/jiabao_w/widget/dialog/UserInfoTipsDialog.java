/*
 * Dialog that shows a message chosen by a status code. Tapping the outer area dismisses only the
 * dialog, while either confirm button finishes the Activity the dialog was created with.
 */
package com.lib.jiabao_w.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lib.jiabao_w.R;

public class UserInfoTipsDialog extends Dialog {
    private Context context;
    private int status; //状态
    private TextView tvMessage;


    /**
     * context must be an Activity, because both confirm buttons cast it and call finish.
     */
    public UserInfoTipsDialog(Context context,int status) {
        super(context, R.style.dialog);
        this.context = context;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_info1);
        tvMessage = findViewById(R.id.tv_message);
        // setStatus writes to tvMessage, so it can be called only after onCreate has found that
        // view.
        setStatus(status);

        findViewById(R.id.rl_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_confirm1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });
        findViewById(R.id.btn_confirm2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();

            }
        });


    }
    /**
     * Only statuses 4 and 8 change the text. Any other value is stored but leaves the message as
     * it was.
     */
    public void setStatus(int status){
        this.status = status;
        switch (status){
            case 4: //正在审核中
                tvMessage.setText("您的申请还是审核中，请耐心等待");
                break;
            case 8: //没有成为回收人员
                tvMessage.setText("您还没有成为回收人员，请去首页\n完成申请");
                break;
        }
    }
}
