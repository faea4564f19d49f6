/*
 * SMS login screen with phone and verification-code fields; one shared text watcher enables the
 * login button only while both hold text. A login click reads both fields, checks the phone with
 * VerificationTool and returns early when the number is illegal. The get-code view is bound to the
 * same click handler and has its own case.
 */
package com.lib.jiabao_w.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.common.util.AbstractTextWatcherAdapter;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.fragment.AbstractMutualBaseFragment;
import com.lib.jiabao_w.tool.VerificationTool;
import com.lib.jiabao_w.widget.CountDownTextView;

public class SmsLoginFragment extends AbstractMutualBaseFragment {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_get_code)
    CountDownTextView mTvGetCode;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    /**
     * Holds the ButterKnife binding from onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;

    public static SmsLoginFragment newInstance(String param1, String param2) {
        return new SmsLoginFragment();
    }


    @Override
    protected void initVariables() {
        super.initVariables();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_sms_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Both fields share the watcher, so typing in either one re-checks both.
        mEtPhone.addTextChangedListener(mTextWatcher);
        mEtVerificationCode.addTextChangedListener(mTextWatcher);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the references to the old views.
        unbinder.unbind();
    }

    private TextWatcher mTextWatcher = new AbstractTextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = mEtPhone.getText().toString();
            String captcha = mEtVerificationCode.getText().toString();
            // For example, a phone with an empty code gives false and keeps the button disabled;
            // the length and format of the code are not checked here.
            boolean enable = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(captcha);
            mBtnLogin.setEnabled(enable);
        }
    };

    @OnClick({R.id.tv_get_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                break;
            case R.id.btn_login:
                String phone = mEtPhone.getText().toString();
                String captcha = mEtVerificationCode.getText().toString();
                // Only the phone is validated here; an illegal number ends the click early.
                if (VerificationTool.isPhoneIllegal(phone)) {
                    return;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
