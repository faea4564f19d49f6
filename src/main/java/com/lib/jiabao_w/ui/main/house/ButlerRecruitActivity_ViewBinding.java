/*
 * Binds the butler-recruit screen for ButlerRecruitActivity. It fills the title bar, register
 * button and agreement checkbox fields, and it hooks three clickable views to the activity's
 * single onViewClicked. Each listener is debounced and passes the tapped view, so the activity
 * tells them apart by id. unbind nulls the fields and detaches all three listeners, and it throws
 * if called a second time.
 */
package com.lib.jiabao_w.ui.main.house;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class ButlerRecruitActivity_ViewBinding implements Unbinder {
  private ButlerRecruitActivity target;

  /**
   * One field per clicked view, kept only so unbind can remove each listener.
   */
  private View view_tv_user_agreement;

  private View view_tv_privacy;

  private View view_btn_register;

  public ButlerRecruitActivity_ViewBinding(ButlerRecruitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ButlerRecruitActivity_ViewBinding(final ButlerRecruitActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    // The register button is both stored in a field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view_btn_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // The user-agreement and privacy views are click targets only, so they get no activity field.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view_tv_user_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view_tv_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ButlerRecruitActivity target = this.target;
    // Clearing target first makes repeated unbind calls fail fast instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.btnRegister = null;
    target.cbAgree = null;

    // Listeners are removed so the views no longer call into a released activity.
    view_tv_user_agreement.setOnClickListener(null);
    view_tv_user_agreement = null;
    view_tv_privacy.setOnClickListener(null);
    view_tv_privacy = null;
    view_btn_register.setOnClickListener(null);
    view_btn_register = null;
  }
}
