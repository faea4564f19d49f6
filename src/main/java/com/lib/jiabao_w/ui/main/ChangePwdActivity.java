/*
 * Changes the login password for the phone saved under "PHONE". Tapping the countdown text asks
 * the code presenter for an SMS code; success starts a 60-second countdown that blocks further
 * requests. Submit checks the code, the password rule and the confirmation, then passes the phone,
 * the code and the MD5 of the new password to the change presenter. On success that presenter's
 * callback shows its message and closes the screen. Both presenters are created in initVariables
 * and unsubscribed in onDestroy.
 */
package com.lib.jiabao_w.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.ChangePwdListener;
import com.lib.jiabao_w.listener.GetCodeListener;
import com.lib.jiabao_w.presenter.ChangePwdPresenter;
import com.lib.jiabao_w.presenter.GetCodePresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.tool.VerificationTool;
import com.lib.jiabao_w.widget.CountDownTextView;
import com.obrinia.common.util.Md5Util;
import com.obrinia.common.util.SpEditor;

/**
 * 修改登录密码: an SMS code to the bound phone, then the new password, sent as MD5 like the login password.
 */
public class ChangePwdActivity extends MutualBaseActivity implements GetCodeListener, ChangePwdListener {

    private EditText etCode;
    private EditText etPsw;
    private EditText etConfirmPsw;
    private CountDownTextView tvGetCode;
    private String phone;

    private GetCodePresenter getCodePresenter;
    private ChangePwdPresenter changePwdPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        getCodePresenter = new GetCodePresenter(this, Injection.provideUserRepository(this));
        changePwdPresenter = new ChangePwdPresenter(this, Injection.provideUserRepository(this));
        // The phone that is shown and used for both requests comes only from saved preferences; it
        // is not entered on this screen.
        phone = SpEditor.getInstance(this).loadStringInfo("PHONE");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        TextView tvPhone = findViewById(R.id.tv_phone);
        etCode = findViewById(R.id.et_code);
        etPsw = findViewById(R.id.et_psw);
        etConfirmPsw = findViewById(R.id.et_confirm_psw);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvPhone.setText(phone);
        tvGetCode.setOnClickListener(v -> {
            // While the countdown runs, taps send nothing, so this button requests at most one
            // code per countdown.
            if (!tvGetCode.isCountDown()) {
                getCodePresenter.getMessageCode(phone);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // The code is trimmed but the password is not, so spaces typed into the password count
            // toward it and must also appear in the confirmation.
            String psw = etPsw.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastTools.showToast("请输入验证码");
                return;
            }
            // Returns without a message of its own here; any prompt is left to VerificationTool.
            if (VerificationTool.isPasswordIllegal(psw)) {
                return;
            }
            if (!psw.equals(etConfirmPsw.getText().toString())) {
                ToastTools.showToast("两次输入的密码不一致");
                return;
            }
            // Only the MD5 digest of the password is sent, in the same form the login uses.
            changePwdPresenter.updatePwd(phone, "1", code, Md5Util.MD5(psw));
        });
    }

    @Override
    public void getCodeSuccess() {
        // Checked again because the countdown may already be running; startCountDown takes an end
        // time, here now plus 60000 ms.
        if (!tvGetCode.isCountDown()) {
            tvGetCode.startCountDown(System.currentTimeMillis() + 60000);
        }
    }

    @Override
    public void updateSuccess(String msg) {
        ToastTools.showToast(msg);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super stops pending requests from calling back into a destroyed
        // activity.
        getCodePresenter.unSubscribe();
        changePwdPresenter.unSubscribe();
        super.onDestroy();
    }
}
