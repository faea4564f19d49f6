/*
 * Connects UserCenterActivity's annotated fields and its OnClickView handler to the views of the
 * inflated layout. The constructor looks up each ID in a source view, stores the matches in the
 * activity's fields, and gives nine views a debouncing click listener that forwards to
 * OnClickView. Those clickable views are also kept in this object's own fields. unbind undoes both
 * steps: it clears the activity's fields and detaches the listeners, and it may run only once.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private UserCenterActivity target;

  /**
   * These fields hold views only so that unbind can detach their listeners. For back, userInfo,
   * about-us and settings they are the only references, since the activity has no fields for those
   * views.
   */
  private View ivUserHeadView;

  private View helpCenterView;

  private View balanceDetailView;

  private View copyTvView;

  private View applyView;

  private View finishView;

  private View userInfoView;

  private View aboutUsView;

  private View settingView;

  /**
   * Searches the window's whole decor view, so it must run after setContentView has inflated the
   * layout.
   */
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws if the ID is missing or the view has the wrong type, and the quoted
   * description names the field or method in that error.
   */
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGreenMoney = Utils.findRequiredViewAsType(source, R.id.tv_green_money, "field 'tvGreenMoney'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'OnClickView'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    ivUserHeadView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls OnClickView once; every listener here calls that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tvMoneyUnit, "field 'tvMoneyUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_help_center, "field 'llHelpCenter' and method 'OnClickView'");
    target.llHelpCenter = Utils.castView(view, R.id.ll_help_center, "field 'llHelpCenter'", LinearLayout.class);
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.clApplyRecycling = Utils.findRequiredViewAsType(source, R.id.cl_apply_recycling, "field 'clApplyRecycling'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_balance_detail, "field 'btnBalanceDetail' and method 'OnClickView'");
    target.btnBalanceDetail = Utils.castView(view, R.id.btn_balance_detail, "field 'btnBalanceDetail'", TextView.class);
    balanceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // This view is looked up with an ID from the com.noober.background R class rather than the
    // app's own, and it is bound as a plain View.
    target.line = Utils.findRequiredView(source, com.noober.background.R.id.line, "field 'line'");
    target.idCode = Utils.findRequiredViewAsType(source, R.id.idCode, "field 'idCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copyTv, "field 'copyTv' and method 'OnClickView'");
    target.copyTv = Utils.castView(view, R.id.copyTv, "field 'copyTv'", TextView.class);
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'OnClickView'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // These four views are bound only for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClickView'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo, "method 'OnClickView'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'OnClickView'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'OnClickView'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; any use after unbinding
    // gives a NullPointerException.
    target.tvUserName = null;
    target.tvGreenMoney = null;
    target.tvPhoneNum = null;
    target.tvDeviceNum = null;
    target.tvLocationName = null;
    target.ivUserHead = null;
    target.tvMoneyUnit = null;
    target.llHelpCenter = null;
    target.clApplyRecycling = null;
    target.btnBalanceDetail = null;
    target.line = null;
    target.idCode = null;
    target.copyTv = null;
    target.apply = null;

    // Removing each listener breaks the path from the view through its anonymous listener back to
    // the activity, and then the stored view reference is dropped as well.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    balanceDetailView.setOnClickListener(null);
    balanceDetailView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
