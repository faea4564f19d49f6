/*
 * Connects LoginActivity's bound fields and its onViewClicked handler to views found under a root
 * view, and undoes this on unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For the eight clickable ids it installs a DebouncingOnClickListener that
 * forwards to onViewClicked, keeping each such view in its own field. unbind clears the target,
 * nulls every bound field and removes every listener, so a second call throws
 * IllegalStateException.
 */
package com.lib.jiabao_w.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.ClearEditText;
import com.lib.jiabao_w.widget.CountDownTextView;

/**
 * <pre>
 *     desc   : 登录
 * </pre>
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private LoginActivity target;
    private View view7f0a0152;
    private View view7f0a012e;
    private View view7f0a09d4;
    private View view7f0a0aaa;
    private View view7f0a0ad4;
    private View view7f0a0ac9;
    private View view7f0a0a12;
    private View view7f0a0a4c;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as root, so setContentView must already have run;
        // LoginActivity calls it just before binding.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        // Fails when the id is missing under the root or the view is not of the given class; the
        // quoted text names the field in that error.
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
        target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
        View view;
        // cdtv is both a field and a click target, so it is found once, cast for the field, and
        // kept for removing its listener.
        view = Utils.findRequiredView(source, R.id.cdtv, "field 'mCdtv' and method 'onViewClicked'");
        target.mCdtv = Utils.castView(view, R.id.cdtv, "field 'mCdtv'", CountDownTextView.class);
        view7f0a0152 = view;
        // Debouncing drops a click that comes right after another, so a quick double tap on
        // send-code or login reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_1, "field 'mBtnLogin1' and method 'onViewClicked'");
        target.mBtnLogin1 = Utils.castView(view, R.id.btn_login_1, "field 'mBtnLogin1'", TextView.class);
        view7f0a012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These fields only need lookup and casting, with no listener.
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhoneNum'", ClearEditText.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.ag_cb, "field 'cbAgree'", CheckBox.class);
        target.cbRememberPwd = Utils.findRequiredViewAsType(source, R.id.cb_remember_pwd, "field 'cbRememberPwd'", CheckBox.class);
        target.llPwdConfirm = Utils.findRequiredViewAsType(source, R.id.ll_pwd_confirm, "field 'llPwdConfirm'", LinearLayout.class);
        target.llVerification = Utils.findRequiredViewAsType(source, R.id.ll_verification, "field 'llVerification'", LinearLayout.class);
        // Click-only views get no activity field; p0 is the clicked view, whose id onViewClicked
        // switches on.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        view7f0a09d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        view7f0a0aaa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scale_login, "method 'onViewClicked'");
        view7f0a0ad4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rj_privacy, "method 'onViewClicked'");
        view7f0a0ac9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_common, "method 'onViewClicked'");
        view7f0a0a12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        view7f0a0a4c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Stops a second unbind, since target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each field releases its view from the activity, so the fields must not be used
        // after unbind.
        target.mEtPwd = null;
        target.etVerification = null;
        target.etPwdConfirm = null;
        target.mCdtv = null;
        target.mBtnLogin1 = null;
        target.mEtPhoneNum = null;
        target.cbAgree = null;
        target.cbRememberPwd = null;
        target.llPwdConfirm = null;
        target.llVerification = null;
        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // listener that captures target.
        view7f0a0152.setOnClickListener(null);
        view7f0a0152 = null;
        view7f0a012e.setOnClickListener(null);
        view7f0a012e = null;
        view7f0a09d4.setOnClickListener(null);
        view7f0a09d4 = null;
        view7f0a0aaa.setOnClickListener(null);
        view7f0a0aaa = null;
        view7f0a0ad4.setOnClickListener(null);
        view7f0a0ad4 = null;
        view7f0a0ac9.setOnClickListener(null);
        view7f0a0ac9 = null;
        view7f0a0a12.setOnClickListener(null);
        view7f0a0a12 = null;
        view7f0a0a4c.setOnClickListener(null);
        view7f0a0a4c = null;
    }
}
