/*
 * Shows whether a payment succeeded, based on the "result" extra, then counts down five seconds
 * and leaves through backMethod. The title bar's left text, the tv_back view and the back key also
 * lead to backMethod. backMethod stops the timer and, after a success, posts refresh signals on
 * LiveDataBus. It then opens either RecyclerTypeActivity or MainActivityV2, depending on typeId,
 * and finishes.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnevik.modulebase.bus.LiveDataBus;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.modules.recycler.RecyclerTypeActivity;
import com.lib.jiabao_w.widget.TitleBar;

/**
 * 支付结果界面
 */
public class PayResultActivity extends MutualBaseActivity {
    /**
     * Total countdown in milliseconds, with one tick for every ONECE_TIME milliseconds, which
     * gives about five ticks.
     */
    private final int TOTAL_TIME = 5000;
    private final int ONECE_TIME = 1000;

    Unbinder unbinder;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.img_result)
    ImageView imgResult;
    @BindView(R.id.tv_result)
    TextView teResult;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_back)
    TextView tvBack;

    String result;
    int orderId;
    int typeId;

    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        unbinder = ButterKnife.bind(this);
        //获取result，"1" 为成功，其余为失败
        Intent intent = getIntent();
        result = intent.getStringExtra("result");
        // A missing "order" or "typeId" extra reads as 0.
        orderId = intent.getIntExtra("order",0);
        typeId = intent.getIntExtra("typeId",0);
        // Only the exact string "1" is shown as success; any other value gets the failure image,
        // text and alert color.
        if (result.equals("1")) {
            imgResult.setImageResource(R.mipmap.img_complete_success);
            teResult.setTextColor(ContextCompat.getColor(this, R.color.color_52C41A));
            teResult.setText("支付成功");
        } else {
            imgResult.setImageResource(R.mipmap.img_complete_fail);
            teResult.setText("支付失败");
            teResult.setTextColor(ContextCompat.getColor(this, R.color.auxiliary_alert_color));

        }

        countDownTimer = new CountDownTimer(TOTAL_TIME, ONECE_TIME) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division by 1000 rounds down, so 4998 ms remaining shows 4.
                tvCountDown.setText(String.valueOf((int)(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero, the screen exits the same way as a manual back.
                backMethod();
            }

        }.start();

        titleBar.getLeftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backMethod();
            }
        });

    }
    @OnClick({R.id.tv_back})
    public void OnCLickView(View view) {
        if (view.getId() == R.id.tv_back) {
            backMethod();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both the back key and an unknown key code take the exit path before the key is passed to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            backMethod();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backMethod() {
        // Cancelling first keeps the timer from calling backMethod again after a manual exit.
        countDownTimer.cancel();
        // A success posts count = 0 and refreshOrder = true unless orderId is 1. For example,
        // result "1" with order 0 posts both values, and order 1 posts neither.
        if("1".equals(result) && orderId != 1){
            LiveDataBus.get().with("count").setValue(0);
            //刷新数据，回去页面刷新
            LiveDataBus.get().with("refreshOrder").setValue(true);
        }
        // typeId 1 goes to the recycler type screen; any other value, including the default 0,
        // goes to MainActivityV2.
        if (typeId==1){
            RecyclerTypeActivity.Companion.actionStart(PayResultActivity.this);
        }else {
            startActivity(new Intent(PayResultActivity.this, MainActivityV2.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onTick and onFinish from running after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
