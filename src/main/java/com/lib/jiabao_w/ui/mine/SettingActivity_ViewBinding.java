/*
 * Connects SettingActivity's fields and click handler to the views of its layout, and unbind
 * undoes that link. The constructor looks up each required view in the source view, casts it to
 * the field's type and stores it on the activity. Nine clickable views also get a
 * DebouncingOnClickListener that forwards the clicked view to onViewClicked. Each clickable view
 * is kept in its own field so unbind can detach its listener later. unbind may be called at most
 * once.
 */
package com.lib.jiabao_w.ui.mine;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;
import com.noober.background.view.BLTextView;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private SettingActivity target;

  /**
   * Holds a view that got a click listener so unbind can remove it; each of the nine view fields
   * below does the same for one clickable id.
   */
  private View view7f0a0b5a;

  private View view7f0a0b50;

  private View view7f0a0a3e;

  private View view7f0a09e4;

  private View view7f0a0a68;

  private View view7f0a0b1b;

  private View view7f0a0b1c;

  private View view7f0a0b1d;

  private View view7f0a0aab;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the lookup root, so every lookup searches the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // A required lookup throws when the id is absent, naming the field or method, instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.txtFeedback, "field 'txtFeedback' and method 'onViewClicked'");
    // txtFeedback is both a bound field and a click target, so the same view is stored in the
    // field and wired to onViewClicked.
    target.txtFeedback = Utils.castView(view, R.id.txtFeedback, "field 'txtFeedback'", TextView.class);
    view7f0a0b5a = view;
    // Debouncing drops quick repeated taps instead of forwarding each one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAbout, "field 'txtAbout' and method 'onViewClicked'");
    target.txtAbout = Utils.castView(view, R.id.txtAbout, "field 'txtAbout'", TextView.class);
    view7f0a0b50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_version_code = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version_code'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.camera_switch_button = Utils.findRequiredViewAsType(source, R.id.camera_switch_button, "field 'camera_switch_button'", SwitchButton.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tvCallPhone, "field 'tvCallPhone'", TextView.class);
    target.tvGoPush = Utils.findRequiredViewAsType(source, R.id.tvGoPush, "field 'tvGoPush'", TextView.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot1, "field 'dot1'", BLTextView.class);
    // From here on, views are looked up only to attach the click handler; none of them is stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    view7f0a0a3e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_archival, "method 'onViewClicked'");
    view7f0a09e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    view7f0a0a68 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view7f0a0b1b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement1, "method 'onViewClicked'");
    view7f0a0b1c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement2, "method 'onViewClicked'");
    view7f0a0b1d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    view7f0a0aab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the method clear this.target first and still null the activity's fields.
    SettingActivity target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.titleBar = null;
    target.txtFeedback = null;
    target.txtAbout = null;
    target.tv_version_code = null;
    target.switchButton = null;
    target.camera_switch_button = null;
    target.spinner = null;
    target.tvCallPhone = null;
    target.tvGoPush = null;
    target.dot1 = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that point back at the activity.
    view7f0a0b5a.setOnClickListener(null);
    view7f0a0b5a = null;
    view7f0a0b50.setOnClickListener(null);
    view7f0a0b50 = null;
    view7f0a0a3e.setOnClickListener(null);
    view7f0a0a3e = null;
    view7f0a09e4.setOnClickListener(null);
    view7f0a09e4 = null;
    view7f0a0a68.setOnClickListener(null);
    view7f0a0a68 = null;
    view7f0a0b1b.setOnClickListener(null);
    view7f0a0b1b = null;
    view7f0a0b1c.setOnClickListener(null);
    view7f0a0b1c = null;
    view7f0a0b1d.setOnClickListener(null);
    view7f0a0b1d = null;
    view7f0a0aab.setOnClickListener(null);
    view7f0a0aab = null;
  }
}
