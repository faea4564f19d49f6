/*
 * Lets a signed-in user change the login password. The submit handler checks the three fields in
 * order, hashes the old and the new password with Md5Util, and passes them to ChangePswPresenter
 * together with the phone number stored under "PHONE". The presenter reports back through
 * changePasswordSuccess, which shows the server's message and closes the screen. onDestroy
 * unsubscribes the presenter.
 */
package com.lib.jiabao_w.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.ChangePswListener;
import com.lib.jiabao_w.presenter.ChangePswPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.tool.VerificationTool;
import com.obrinia.common.util.Md5Util;
import com.obrinia.common.util.SpEditor;

/**
 * 修改密码: the old password and the new one twice, both sent as MD5 like the login password.
 */
public class ModifyPasswordActivity extends MutualBaseActivity implements ChangePswListener {

    private EditText etOldPsw;
    private EditText etNewPsw;
    private EditText etConfirmPsw;

    private ChangePswPresenter changePswPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        // The activity itself is the ChangePswListener that receives the result of the change
        // request.
        changePswPresenter = new ChangePswPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        etOldPsw = findViewById(R.id.et_old_psw);
        etNewPsw = findViewById(R.id.et_new_psw);
        etConfirmPsw = findViewById(R.id.et_confirm_psw);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String oldPsw = etOldPsw.getText().toString();
            String newPsw = etNewPsw.getText().toString();
            // The checks run in order, and each failure returns early, so only input that passes
            // all of them reaches the presenter. The old password only has to be non-empty here.
            if (TextUtils.isEmpty(oldPsw)) {
                ToastTools.showToast("请输入原密码");
                return;
            }
            // VerificationTool alone decides what a legal new password is; this handler shows no
            // toast of its own when the check fails.
            if (VerificationTool.isPasswordIllegal(newPsw)) {
                return;
            }
            // The two new passwords are compared as plain text before hashing; the confirmation
            // field itself is never sent.
            if (!newPsw.equals(etConfirmPsw.getText().toString())) {
                ToastTools.showToast("两次输入的密码不一致");
                return;
            }
            // Only the two hashes and the stored phone number leave the screen; the phone number
            // picks the account.
            changePswPresenter.changePassword(SpEditor.getInstance(this).loadStringInfo("PHONE"),
                    Md5Util.MD5(oldPsw), Md5Util.MD5(newPsw));
        });
    }

    @Override
    public void changePasswordSuccess(DefaultResponse response) {
        // Shows the message from the server rather than a fixed text.
        ToastTools.showToast(response.getMsg());
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before the base class tears the activity down.
        changePswPresenter.unSubscribe();
        super.onDestroy();
    }
}
