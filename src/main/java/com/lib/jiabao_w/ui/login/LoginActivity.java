/*
 * Runs a phone-and-password sign-in screen that switches into a registration form when the server
 * reports that the number has no account. On create it refills the saved phone and password from
 * SpEditor, and it jumps straight to MainActivityV2 when a "cookie" value is stored. Text watchers
 * enable the submit button only while the fields needed by the current mode hold non-blank text.
 * Typing an 11-character phone calls presenter.userVerification, and the verification callback
 * then sets state to 0 for login or 1 for register. The send-code button first runs a graphical
 * captcha whose result goes to presenter.getGraphSms, and the LoginListener callbacks apply the
 * presenter's results to the screen.
 */
package com.lib.jiabao_w.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.httpclient.network.model.register.LoginResponse;

import com.alicom.gtcaptcha4.AlicomCaptcha4Client;
import com.alicom.gtcaptcha4.demo.CaptchaUtils;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.LoginListener;
import com.lib.jiabao_w.presenter.LoginPresenter;
import cn.com.zenvifen.common.util.PhoneTool;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.home.WebActivity;
import com.lib.jiabao_w.ui.main.MainActivityV2;
import com.lib.jiabao_w.ui.main.ScanCodeActivity;
import com.lib.jiabao_w.ui.register.ForgetPswActivity;
import cn.com.zenvifen.common.util.AbstractTextWatcherAdapter;
import com.lib.jiabao_w.viewmodels.model.CaptchaResponse;
import com.lib.jiabao_w.widget.ClearEditText;
import com.lib.jiabao_w.widget.CountDownTextView;
import com.obrinia.common.util.Md5Util;
import com.obrinia.common.util.SpEditor;

public class LoginActivity extends MutualBaseActivity implements LoginListener {
    /**
     * 电话号码
     */
    @BindView(R.id.et_phone)
    ClearEditText mEtPhoneNum;

    /**
     * Password field; login MD5-hashes its untrimmed text, register hashes the trimmed text, and
     * remember-password stores the raw text.
     */
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    /**
     * SMS code; only required in registration mode, where llVerification shows it.
     */
    @BindView(R.id.et_verification)
    EditText etVerification;

    /**
     * Repeated password for registration; register checks its length after trimming but compares
     * it with mEtPwd untrimmed.
     */
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;

    /**
     * 验证码倒计时
     */
    @BindView(R.id.cdtv)
    CountDownTextView mCdtv;
    /**
     * 登录
     */
    @BindView(R.id.btn_login_1)
    TextView mBtnLogin1;

    /**
     * Agreement box; login and register both show a toast instead of calling the presenter while
     * it is unchecked.
     */
    @BindView(R.id.ag_cb)
    CheckBox cbAgree;

    /**
     * Checked by onCreate when a stored password is found; at login success it decides whether PWD
     * is saved or cleared.
     */
    @BindView(R.id.cb_remember_pwd)
    CheckBox cbRememberPwd;

    /**
     * Shown in state 1 and hidden in state 0 by verification, together with llVerification.
     */
    @BindView(R.id.ll_pwd_confirm)
    LinearLayout llPwdConfirm;

    @BindView(R.id.ll_verification)
    LinearLayout llVerification;

    /**
     * Created in initVariables with this activity as its LoginListener; the watchers and click
     * handlers call it without a null check.
     */
    LoginPresenter presenter;

    /**
     * Built in onCreate; verifyPicture and onDestroy both check it for null before use.
     */
    AlicomCaptcha4Client gtCaptcha4Client = null;

    /**
     * Mode switch shared by the watchers, onViewClicked and verification: 0 submits through login
     * and 1 through register, which needs the confirm and code fields.
     */
    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fills every @BindView field, so it must run before any field access below.
        unbinder = ButterKnife.bind(this);
        AlicomCaptcha4Client.getClient(this);
        gtCaptcha4Client = CaptchaUtils.INSTANCE.newAlicomCaptcha4Client(this);

        // The isEmpty calls below rely on loadStringInfo returning a non-null string for a missing
        // key.
        String phone = SpEditor.getInstance(this).loadStringInfo("PHONE");
        String pwd = SpEditor.getInstance(this).loadStringInfo("PWD");

        if (!phone.isEmpty()) {
            mEtPhoneNum.setText(phone);
            // Moves the cursor after the restored text, for example to position 11 for an 11-digit
            // phone.
            mEtPhoneNum.setSelection(phone.length());
        }

        // A remembered password means both fields are filled, so the button is enabled directly
        // rather than by a watcher.
        if (!pwd.isEmpty()) {
            mEtPwd.setText(pwd);
            cbRememberPwd.setChecked(true);
            mBtnLogin1.setEnabled(true);
        }

        // A stored cookie counts as a live session; finish does not stop this method, so
        // setBtnByEt still runs.
        String token = SpEditor.getInstance(this).loadStringInfo("cookie");
        if (!TextUtils.isEmpty(token)) {
            startActivity(new Intent(LoginActivity.this, MainActivityV2.class));
            finish();
        }

        // Watchers are attached only after the restored text is set, so restoring an 11-digit
        // phone sends no userVerification and the button state set above stays until the user
        // edits.
        setBtnByEt();

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        presenter = new LoginPresenter(this);
    }

    /**
     * Attaches two kinds of validity watcher: phoneAndPwdWatcher on phone and password, which
     * respects state, and fullFormWatcher on confirm and code, plus a phone watcher that triggers
     * the account lookup.
     */
    private void setBtnByEt() {
        AbstractTextWatcherAdapter phoneAndPwdWatcher = new AbstractTextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable text) {
                // In state 0 only phone and password count; in state 1 with the code empty the
                // condition is false and the button is disabled.
                if (isInputValid(mEtPwd) && isInputValid(mEtPhoneNum)
                        && (state == 0 || (isInputValid(etPwdConfirm) && isInputValid(etVerification)))) {
                    mBtnLogin1.setEnabled(true);
                } else {
                    mBtnLogin1.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };

        // Ignores state and always requires all four fields, including the ones hidden in login
        // mode.
        AbstractTextWatcherAdapter fullFormWatcher = new AbstractTextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable text) {
                if (isInputValid(mEtPwd) && isInputValid(mEtPhoneNum)
                        && isInputValid(etPwdConfirm) && isInputValid(etVerification)) {
                    mBtnLogin1.setEnabled(true);
                } else {
                    mBtnLogin1.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };

        etPwdConfirm.addTextChangedListener(fullFormWatcher);
        mEtPwd.addTextChangedListener(phoneAndPwdWatcher);
        etVerification.addTextChangedListener(fullFormWatcher);

        mEtPhoneNum.addTextChangedListener(phoneAndPwdWatcher);
        // Added after phoneAndPwdWatcher on the same field, so it runs after the button update for
        // each edit.
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = mEtPhoneNum.getText().toString();
                // Only an exact length of 11 asks the server whether the number has an account;
                // any edit that still leaves 11 characters, such as replacing a digit, sends
                // another request.
                if (phone.length() == 11)
                    presenter.userVerification(phone);
            }
        });
    }

    /**
     * True only when phone and password are non-blank after trimming; unlike isInputValid it does
     * not null-check the views.
     */
    public boolean isComplete() {
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        String phoneSmsCode = mEtPwd.getText().toString().trim();
        return !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(phoneSmsCode);
    }

    /**
     * Registers success, failure and web-view listeners on the captcha client, then starts the
     * captcha; a successful result is parsed from JSON into CaptchaResponse and its fields go to
     * presenter.getGraphSms with the phone.
     */
    private void verifyPicture() {
        if (gtCaptcha4Client == null) {
            return;
        }
        gtCaptcha4Client.addOnSuccessListener(new AlicomCaptcha4Client.OnSuccessListener() {

            @Override
            public void onSuccess(boolean result, String msg) {
                // Logs the payload and whether the callback runs on the main thread, found by
                // comparing the main looper with the current one.
                Log.e("lll", "onSuccess: " + msg + ", " + (Looper.getMainLooper() == Looper.myLooper()));

                if (result) {
                    // The phone is read again here, so edits made while the captcha is open change
                    // the number sent.
                    CaptchaResponse captchaResponse = new Gson().fromJson(msg, CaptchaResponse.class);
                    presenter.getGraphSms(mEtPhoneNum.getText().toString(), captchaResponse.getLot_number(), captchaResponse.getCaptcha_output(),
                            captchaResponse.getPass_token(), captchaResponse.getGen_time());
                } else {
                    Log.e("lll", "error: " + msg);
                }
            }
        });

        // Failures and the web view being shown are only logged; no toast or state change follows.
        gtCaptcha4Client.addOnFailureListener(new AlicomCaptcha4Client.OnFailureListener() {

            @Override
            public void onFailure(String s) {

                Log.e("lll", "onFailure: " + s);
            }
        });


        gtCaptcha4Client.addOnWebViewShowListener(new AlicomCaptcha4Client.OnWebViewShowListener() {
            @Override
            public void onWebViewShow() {

                Log.e("lll", "onWebViewShow");
            }
        });
        // Must come after the listeners are added so that the result reaches them.
        gtCaptcha4Client.verifyWithCaptcha();
    }

    @Override
    public void getCode() {
        // Runs to the current millis plus 60000, which is 60 s; a countdown already running is
        // left alone, so repeated calls do not restart it.
        if (!mCdtv.isCountDown()) {
            mCdtv.startCountDown(System.currentTimeMillis() + 60000);
        }
    }

    @OnClick({R.id.btn_login_1, R.id.cdtv, R.id.tv_privacy, R.id.tv_forget_password, R.id.tv_scale_login, R.id.tv_rj_privacy, R.id.tv_common, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // One WebActivity intent is built for every click, but only the four agreement cases fill
        // in url and title and start it.
        Intent intent = new Intent(context, WebActivity.class);
        switch (view.getId()) {
            case R.id.btn_login_1:
                // Chooses the flow by the state that verification last set.
                if (state == 0) {
                    login();
                } else {
                    register();
                }
                break;
            case R.id.cdtv://获取验证码
                String phoneNo = mEtPhoneNum.getText().toString().trim();
                // An empty phone or one that fails PhoneTool.isPhoneLegal gets a toast and an
                // early return, so the captcha never opens.
                if (TextUtils.isEmpty(phoneNo) || !PhoneTool.isPhoneLegal(phoneNo)) {
                    ToastTools.showToast("电话号码不正确");
                    return;
                }
                verifyPicture();
                break;
            case R.id.tv_agreement://服务合作协议
                intent.putExtra("url", "http://customerh5.recycler.example/agreement/user/service-agreement.html");
                intent.putExtra("title", "绿源平台服务合作协议");
                startActivity(intent);
                break;
            case R.id.tv_privacy://隐私协议
                intent.putExtra("url", "https://apis.recycler.example/admin/privacy-policy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_forget_password://忘记密码
                startActivity(new Intent(context, ForgetPswActivity.class));
                break;
            case R.id.tv_scale_login:
                // Opens the scanner with ScanCodeActivity as the capture screen and a scanCode
                // extra of 3; a RESULT_OK return is handled by onActivityResult.
                new IntentIntegrator(this)
                        .setOrientationLocked(false)
                        .setPrompt("")
                        .setCaptureActivity(ScanCodeActivity.class)
                        .addExtra("scanCode", 3)
                        .initiateScan();
                break;
            case R.id.tv_rj_privacy://软件用户协议
                intent.putExtra("url", "http://customerh5.recycler.example/agreement/user/soft-agreement.html");
                intent.putExtra("title", "绿源回收APP用户协议");
                startActivity(intent);
                break;
            case R.id.tv_common://回收管家平台通用规则
                intent.putExtra("url", "http://customerh5.recycler.example/agreement/user/rule-agreement.html");
                intent.putExtra("title", "回收管家平台通用规则");
                startActivity(intent);
                break;
        }
    }

    private void login() {
        // Checked before anything is read, so an unchecked box never reaches the presenter.
        if (!cbAgree.isChecked()) {
            ToastTools.showToast("请先勾选隐私政策");
            return;
        }

        String phoneNo = mEtPhoneNum.getText().toString().trim();
        // The phone is trimmed but the password is hashed untrimmed, so leading or trailing spaces
        // change the hash.
        String pwd = Md5Util.MD5(mEtPwd.getText().toString());

        presenter.login(phoneNo, pwd);
    }

    private void register() {
        String password = mEtPwd.getText().toString().trim();
        // Both fields must reach 6 characters after trimming; for example "12345 " trims to length
        // 5 and is refused.
        if (password.length() < 6 || etPwdConfirm.getText().toString().trim().length() < 6) {
            ToastTools.showToast("密码不能小于6位");
            return;
        }

        // Compares untrimmed text, so "abc123" and "abc123 " differ here even though both passed
        // the length check.
        if (!TextUtils.equals(mEtPwd.getText().toString(), etPwdConfirm.getText().toString())) {
            ToastTools.showToast("两次输入的密码不一致！");
            return;
        }

        String mobilePhone = mEtPhoneNum.getText().toString().trim();
        String verifyCode = etVerification.getText().toString().trim();
        // Unlike login, the password is trimmed before hashing.
        String pwd = Md5Util.MD5(mEtPwd.getText().toString().trim());

        // Checked after the password rules, so password errors are reported first.
        if (!cbAgree.isChecked()) {
            ToastTools.showToast("请先勾选隐私政策");
            return;
        }

        presenter.register(mobilePhone, verifyCode, pwd);
    }

    /**
     * 判断输入框是否为空
     */
    private boolean isInputValid(final EditText editText) {
        // A null view and whitespace-only text both count as empty.
        return editText != null && !editText.getText().toString().trim().isEmpty();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes directly and returns false, so the base class never handles the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void verification(LoginResponse loginResponse) {
        // An empty recycling id marks an unregistered number; getData and its recycling id must be
        // non-null here.
        if (loginResponse.getData().getRecycling_id().isEmpty()) {
            //新用户注册
            state = 1;
            llPwdConfirm.setVisibility(View.VISIBLE);
            llVerification.setVisibility(View.VISIBLE);

            // The watchers do not run on a mode change, so the button is recomputed here against
            // all four fields.
            if (isInputValid(mEtPwd) && isInputValid(mEtPhoneNum)
                    && isInputValid(etPwdConfirm) && isInputValid(etVerification)) {
                mBtnLogin1.setEnabled(true);
            } else {
                mBtnLogin1.setEnabled(false);
            }
        } else {
            state = 0;
            llPwdConfirm.setVisibility(View.GONE);
            llVerification.setVisibility(View.GONE);
            // The watchers may have disabled the button while state was still 1.
            mBtnLogin1.setEnabled(isInputValid(mEtPwd) && isInputValid(mEtPhoneNum));
        }
    }

    @Override
    public void loginSuccess(LoginResponse loginResponse) {
        // A code of 1 counts as failure: only the server message is shown, and nothing is stored
        // or started.
        if (loginResponse.getCode() == 1) {
            ToastTools.showToast(loginResponse.getMsg());
            return;
        }

        // Sends the device's ANDROID_ID through pushDeviceInfo before any local data is written.
        String uid = getDeviceId(context);
        presenter.pushDeviceInfo(uid);

        if (cbRememberPwd.isChecked()) {
            // Stores the raw typed password, not the MD5 sent to the server, so that onCreate can
            // refill the field.
            String pwd = mEtPwd.getText().toString();
            SpEditor.getInstance(this).saveStringInfo("PWD", pwd);
        } else {
            SpEditor.getInstance(this).clearInfo("PWD");
        }

        // The profile must be saved before MainActivityV2 starts; state goes along as an extra, 1
        // after the registration flow and 0 after login.
        saveUserData(loginResponse);

        Intent intent = new Intent(this, MainActivityV2.class);
        intent.putExtra("state", state);
        startActivity(intent);
        finish();
    }

    /**
     * Static, so it needs only a Context; returns Settings.Secure.ANDROID_ID through that
     * context's content resolver.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Writes the profile fields of the response into SpEditor under fixed keys and sets INDEX to
     * "login"; STATUS and is_operator are saved as ints.
     */
    private void saveUserData(LoginResponse response) {
        SpEditor.getInstance(this).saveStringInfo("INDEX", "login");

        SpEditor.getInstance(this).saveStringInfo("JOIN_TAX", response.getData().getJoin_tax());
        SpEditor.getInstance(this).saveStringInfo("IS_POP_TAX_AGREEMENT", response.getData().getIs_pop_tax_agreement());

        SpEditor.getInstance(this).saveStringInfo("ID", response.getData().getId());
        SpEditor.getInstance(this).saveStringInfo("SORTING_ID", response.getData().getSorting_id());

        SpEditor.getInstance(this).saveStringInfo("ACCOUNT", response.getData().getAccount());
        SpEditor.getInstance(this).saveStringInfo("NAME", response.getData().getName());
        SpEditor.getInstance(this).saveStringInfo("AVATAR", response.getData().getAvatar());
        SpEditor.getInstance(this).saveStringInfo("GENDER", response.getData().getGender());
        SpEditor.getInstance(this).saveStringInfo("PHONE", response.getData().getPhone());

        SpEditor.getInstance(this).saveStringInfo("LONGITUDE", response.getData().getLongitude());
        SpEditor.getInstance(this).saveStringInfo("LATITUDE", response.getData().getLatitude());
        SpEditor.getInstance(this).saveStringInfo("PROVINCE", response.getData().getProvince());
        SpEditor.getInstance(this).saveStringInfo("FACE_RECOGNITION", response.getData().getFace_recognition());
        SpEditor.getInstance(this).saveStringInfo("FACE_AUTHENTICATION", response.getData().getFace_authentication());
        SpEditor.getInstance(this).saveStringInfo("CITY", response.getData().getCity());
        SpEditor.getInstance(this).saveStringInfo("DISTRICT", response.getData().getDistrict());
        SpEditor.getInstance(this).saveStringInfo("STREET", response.getData().getStreet());
        SpEditor.getInstance(this).saveStringInfo("ADDRESS", response.getData().getAddress());
        SpEditor.getInstance(this).saveStringInfo("ADDRESS_DETAIL", response.getData().getAddress_detail());
        SpEditor.getInstance(this).saveStringInfo("LAST_LOGIN_AT", response.getData().getLatitude());
        SpEditor.getInstance(this).saveStringInfo("PAY_PASSWORD", response.getData().getPay_password());

        SpEditor.getInstance(this).saveIntInfo("STATUS", response.getData().getStatus());
        SpEditor.getInstance(this).saveStringInfo("RECYCLING_ROLE", response.getData().getRecycling_role());
        SpEditor.getInstance(this).saveIntInfo("is_operator", response.getData().getIs_operator());
        SpEditor.getInstance(this).saveStringInfo("is_answer", response.getData().getIs_answer());
        // Appending an empty string turns the value into text for saveStringInfo.
        SpEditor.getInstance(this).saveStringInfo("IS_RECEIVE_OPEN", response.getData().getIs_receive_open() + "");
    }

    @Override
    public void basicFailure(final String failure) {
        // Shows the message only; state, the visible fields and the button stay as they were.
        ToastTools.showToast(failure);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return closes this screen whatever the requestCode, which covers the scan
        // started from tv_scale_login.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the captcha client built in onCreate, with the same null check as
        // verifyPicture.
        if (gtCaptcha4Client != null) {
            gtCaptcha4Client.destroy();
        }
    }
}
