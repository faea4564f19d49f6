/*
 * Resets the password for a user who is not signed in, using the phone number typed on this screen
 * for both requests. Tapping the code link checks the number with PhoneTool and asks
 * GetCodePresenter for an SMS code, and the countdown starts only in getCodeSuccess. Submit checks
 * the number again, requires a non-empty code and password, and passes both password fields as MD5
 * hashes to ResetPasswordPresenter. Its resetPassword callback shows a toast and closes the
 * screen. Both presenters are unsubscribed in onDestroy.
 */
package com.lib.jiabao_w.ui.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zenvifen.common.util.PhoneTool;
import cn.com.zenvifen.httpclient.network.model.register.ResetPswResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.GetCodeListener;
import com.lib.jiabao_w.listener.ResetPasswordListener;
import com.lib.jiabao_w.presenter.GetCodePresenter;
import com.lib.jiabao_w.presenter.ResetPasswordPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.widget.CountDownTextView;
import com.obrinia.common.util.Md5Util;

/**
 * 忘记密码: an SMS code to the phone, then a new password, sent as MD5 like the login password.
 */
public class ForgetPswActivity extends MutualBaseActivity implements GetCodeListener, ResetPasswordListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPsw;
    private EditText etConfirmPsw;
    private CountDownTextView tvGetCode;

    private GetCodePresenter getCodePresenter;
    private ResetPasswordPresenter resetPasswordPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        getCodePresenter = new GetCodePresenter(this, Injection.provideUserRepository(this));
        resetPasswordPresenter = new ResetPasswordPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPsw = findViewById(R.id.et_psw);
        etConfirmPsw = findViewById(R.id.et_confirm_psw);
        tvGetCode = findViewById(R.id.tv_get_code);
        Button btnSubmit = findViewById(R.id.btn_submit);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        tvGetCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // The number is checked before the countdown state, so an invalid number always gets a
            // toast, even while a countdown runs.
            if (!PhoneTool.isPhoneLegal(phone)) {
                ToastTools.showToast("请输入正确的手机号");
                return;
            }
            // Taps are ignored only while a countdown runs. The countdown itself starts in
            // getCodeSuccess, after the request has succeeded.
            if (!tvGetCode.isCountDown()) {
                getCodePresenter.getMessageCode(phone);
            }
        });
        btnSubmit.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            String psw = etPsw.getText().toString();
            // The phone number is checked again because it may have been edited after the code was
            // requested. The confirmation field is not part of this check.
            if (!PhoneTool.isPhoneLegal(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(psw)) {
                ToastTools.showToast("请填写手机号、验证码和新密码");
                return;
            }
            // Both password fields are hashed and sent without being compared on this screen.
            resetPasswordPresenter.resetPassword(phone, code, Md5Util.MD5(psw), Md5Util.MD5(etConfirmPsw.getText().toString()));
        });
    }

    @Override
    public void getCodeSuccess() {
        // The guard keeps a second success reply from restarting a countdown that is already
        // running; each countdown lasts 60000 ms.
        if (!tvGetCode.isCountDown()) {
            tvGetCode.startCountDown(System.currentTimeMillis() + 60000);
        }
    }

    @Override
    public void resetPassword(ResetPswResponse response) {
        // The user is sent back with a prompt to log in again, and the screen is finished.
        ToastTools.showToast("密码修改成功，请重新登录");
        finish();
    }

    @Override
    protected void onDestroy() {
        getCodePresenter.unSubscribe();
        resetPasswordPresenter.unSubscribe();
        super.onDestroy();
    }
}
