/*
 * Sets the pay password in two steps on one screen. Step one sends an SMS code to the phone number
 * stored under "PHONE" and checks the typed code through PayPwdVerificPresenter; onVierifySuccess
 * then hides the verify panel and shows the password panel. Step two accepts exactly six digits,
 * typed twice, and sends their MD5 hash together with the code kept from step one. onSuccess shows
 * a toast and closes the screen, and onDestroy unsubscribes the presenter.
 */
package com.lib.jiabao_w.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.PayPwdVerificListener;
import com.lib.jiabao_w.presenter.PayPwdVerificPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.widget.CountDownTextView;
import com.obrinia.common.util.Md5Util;
import com.obrinia.common.util.SpEditor;

/**
 * 支付密码设置: the SMS code to the bound phone is checked first, then the six-digit pay password is
 * set with that code (sent as MD5, as payments send it).
 */
public class PayPwdSettingActivity extends MutualBaseActivity implements PayPwdVerificListener {

    private View llVerify;
    private View llSetPwd;
    private EditText etCode;
    private EditText etPayPwd;
    private EditText etConfirmPayPwd;
    private CountDownTextView tvGetCode;
    /**
     * Read once in initVariables, then used for the display and for both SMS calls, so a number
     * changed elsewhere during this screen is not picked up.
     */
    private String phone;
    /**
     * Set on each press of next and sent again with the pay password, so submit always carries the
     * last code that was passed to checkoutCode.
     */
    private String code;

    private PayPwdVerificPresenter payPwdVerificPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        payPwdVerificPresenter = new PayPwdVerificPresenter(this, Injection.provideUserRepository(this));
        phone = SpEditor.getInstance(this).loadStringInfo("PHONE");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_setting);
        llVerify = findViewById(R.id.ll_verify);
        llSetPwd = findViewById(R.id.ll_set_pwd);
        TextView tvPhone = findViewById(R.id.tv_phone);
        etCode = findViewById(R.id.et_code);
        etPayPwd = findViewById(R.id.et_pay_pwd);
        etConfirmPayPwd = findViewById(R.id.et_confirm_pay_pwd);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvPhone.setText(phone);
        tvGetCode.setOnClickListener(v -> {
            // The countdown works as a lock, and taps are ignored while it runs. It starts as soon
            // as the request is sent, not when the reply arrives, so the 60 seconds (now plus
            // 60000 ms) run even if the request fails.
            if (!tvGetCode.isCountDown()) {
                payPwdVerificPresenter.getVerifyCode(phone);
                tvGetCode.startCountDown(System.currentTimeMillis() + 60000);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            // The code is trimmed, so a code made only of spaces counts as empty.
            code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastTools.showToast("请输入验证码");
                return;
            }
            payPwdVerificPresenter.checkoutCode(phone, code);
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String payPwd = etPayPwd.getText().toString();
            // The pattern must match the whole string: "123456" passes, while "12345" and "12a456"
            // fail. The text is not trimmed, so any space also fails.
            if (!payPwd.matches("\\d{6}")) {
                ToastTools.showToast("请输入6位数字支付密码");
                return;
            }
            if (!payPwd.equals(etConfirmPayPwd.getText().toString())) {
                ToastTools.showToast("两次输入的密码不一致");
                return;
            }
            // The hash is computed only after both checks pass. The code is the one kept from step
            // one, not a fresh read of the field.
            payPwdVerificPresenter.setPayPassword(Md5Util.MD5(payPwd), code);
        });
    }

    @Override
    public void onVierifySuccess(DefaultResponse response) {
        // This only swaps the two panels; the code itself was already saved by the next button.
        llVerify.setVisibility(View.GONE);
        llSetPwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(DefaultResponse response) {
        ToastTools.showToast("支付密码设置成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        payPwdVerificPresenter.unSubscribe();
        super.onDestroy();
    }
}
