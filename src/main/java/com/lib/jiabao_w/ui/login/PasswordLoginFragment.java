/*
 * Password login screen: two fields feed one text watcher that enables the login button only while
 * both hold text. A login click validates the phone and password with VerificationTool before
 * passing them to PasswordLoginPresenter. The presenter reports back through the
 * PasswordLoginListener callbacks, which show a toast on failure or open MainActivity on success.
 * A separate link opens ForgetPswActivity.
 */
package com.lib.jiabao_w.ui.login;

import android.content.Intent;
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
import com.lib.jiabao_w.listener.PasswordLoginListener;
import com.lib.jiabao_w.presenter.PasswordLoginPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.tool.VerificationTool;
import com.lib.jiabao_w.ui.main.MainActivity;
import com.lib.jiabao_w.ui.register.ForgetPswActivity;

public class PasswordLoginFragment extends AbstractMutualBaseFragment implements PasswordLoginListener {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    Unbinder unbinder;

    /**
     * Created in initVariables with this fragment as its listener, so its results arrive in
     * basicFailure and loginSuccess.
     */
    private PasswordLoginPresenter mPasswordLoginPresenter;

    public static PasswordLoginFragment newInstance(String param1, String param2) {
        return new PasswordLoginFragment();
    }


    @Override
    protected void initVariables() {
        super.initVariables();
        mPasswordLoginPresenter = new PasswordLoginPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_password_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Both fields share one watcher, which re-reads both values whenever either one changes.
        mEtPhone.addTextChangedListener(mTextWatcher);
        mEtPassword.addTextChangedListener(mTextWatcher);
        // The watcher is attached before these prefills, so setting the text runs it and the
        // button starts enabled.
        mEtPhone.setText("13800000000");
        mEtPassword.setText("000000");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    private TextWatcher mTextWatcher = new AbstractTextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = mEtPhone.getText().toString();
            String password = mEtPassword.getText().toString();
            // The button is enabled only when neither field is empty; for example, a phone of
            // 13800000000 with an empty password leaves it disabled.
            boolean enable = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password);
            mBtnLogin.setEnabled(enable);
        }
    };

    @OnClick({R.id.btn_login, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                startActivity(new Intent(getActivity(), ForgetPswActivity.class));
                break;
            case R.id.btn_login:
                String phone = mEtPhone.getText().toString();
                String password = mEtPassword.getText().toString();
                // An illegal phone or password ends the click here without calling the presenter.
                if (VerificationTool.isPhoneIllegal(phone)) {
                    return;
                }
                if (VerificationTool.isPasswordIllegal(password)) {
                    return;
                }
                mPasswordLoginPresenter.login(phone, password);
                break;
        }
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }

    @Override
    public void loginSuccess() {
        // On success this opens MainActivity; the host activity is not finished here.
        startActivity(new Intent(getActivity(), MainActivity.class));
    }
}
