/*
 * Changes the bound phone number in two steps. The code view asks ModUserAvatarPresenter to send
 * an SMS code, and its countdown starts only after the server confirms. Submit checks the new
 * number and the code, then sends them with the old number from preferences. On success the new
 * number is saved under "PHONE" and the screen closes.
 */
package com.lib.jiabao_w.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.ModUserAvatarListener;
import com.lib.jiabao_w.presenter.ModUserAvatarPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.tool.VerificationTool;
import com.lib.jiabao_w.widget.CountDownTextView;
import com.obrinia.common.util.SpEditor;

/**
 * 修改手机号: an SMS code to the new number, then the change; the new number is stored under "PHONE".
 */
public class ModBindPhoneActivity extends MutualBaseActivity implements ModUserAvatarListener {

    /**
     * Entered number, read on each code request and on submit.
     */
    private EditText etPhone;
    private EditText etCode;
    /**
     * Serves as both the get-code button and the 60-second countdown.
     */
    private CountDownTextView tvGetCode;
    /**
     * The stored number from "PHONE", shown on screen and sent with the change.
     */
    private String oldPhone;
    /**
     * Captured at submit and stored by onSuccess.
     */
    private String newPhone;

    private ModUserAvatarPresenter modUserAvatarPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        modUserAvatarPresenter = new ModUserAvatarPresenter(this, Injection.provideUserRepository(this));
        // Loaded before initView so the old number can be shown at once.
        oldPhone = SpEditor.getInstance(this).loadStringInfo("PHONE");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_mod_bind_phone);
        TextView tvOldPhone = findViewById(R.id.tv_old_phone);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvOldPhone.setText(oldPhone);
        tvGetCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // A number rejected by isPhoneIllegal stops here and no code is requested.
            if (VerificationTool.isPhoneIllegal(phone)) {
                return;
            }
            // No new request while the countdown runs, so repeated taps send one SMS per minute.
            if (!tvGetCode.isCountDown()) {
                modUserAvatarPresenter.getMessageCode(phone);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            newPhone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            // The number is checked again at submit because the field may have changed since the
            // code was sent.
            if (VerificationTool.isPhoneIllegal(newPhone)) {
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastTools.showToast("请输入验证码");
                return;
            }
            // The old number goes along with the new one and the code.
            modUserAvatarPresenter.modifyPhone(newPhone, code, oldPhone);
        });
    }

    @Override
    public void getCodeSuccess() {
        // The countdown starts only once the server confirms sending; 60000 ms puts its end 60
        // seconds from now.
        if (!tvGetCode.isCountDown()) {
            tvGetCode.startCountDown(System.currentTimeMillis() + 60000);
        }
    }

    @Override
    public void onSuccess(DefaultResponse defaultResponse) {
        // Preferences are updated only after the server accepted the change.
        SpEditor.getInstance(this).saveStringInfo("PHONE", newPhone);
        ToastTools.showToast("手机号修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is destroyed.
        modUserAvatarPresenter.unSubscribe();
        super.onDestroy();
    }
}
