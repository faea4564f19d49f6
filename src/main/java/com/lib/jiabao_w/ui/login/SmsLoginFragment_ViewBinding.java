/*
 * Hooks an SMS-login fragment's phone field, code field, countdown code button and login button
 * onto the fragment, and both buttons call onViewClicked. Every lookup throws on a missing id, and
 * unbind clears the four fields and two listeners once.
 */
package com.lib.jiabao_w.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.CountDownTextView;

public class SmsLoginFragment_ViewBinding implements Unbinder {
  private SmsLoginFragment target;

  private View view_tv_get_code;

  private View view_btn_login;

  public SmsLoginFragment_ViewBinding(final SmsLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    // The get-code view is cast to CountDownTextView, so the layout must declare that widget and
    // not a plain TextView, or the cast throws with the quoted field name.
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", CountDownTextView.class);
    view_tv_get_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code field is looked up between the two buttons; order does not matter here since each
    // lookup is independent.
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view_btn_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmsLoginFragment target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvGetCode = null;
    target.mEtVerificationCode = null;
    target.mBtnLogin = null;

    // Clearing the listeners releases their captured reference to the fragment.
    view_tv_get_code.setOnClickListener(null);
    view_tv_get_code = null;
    view_btn_login.setOnClickListener(null);
    view_btn_login = null;
  }
}
