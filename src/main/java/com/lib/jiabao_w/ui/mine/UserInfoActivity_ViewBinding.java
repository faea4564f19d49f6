/*
 * Connects UserInfoActivity's annotated fields to views in its layout and routes clicks on eight
 * rows to onViewClicked. The constructor looks up each id under the source view, casts it to the
 * field's type and attaches a debouncing click listener. The activity keeps this object as its
 * Unbinder and calls unbind in onDestroy, which nulls every field and listener. A required id that
 * is missing or has the wrong type makes binding throw.
 */
package com.lib.jiabao_w.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which also uses it to detect a second unbind.
   */
  private UserInfoActivity target;

  /**
   * Each clickable row is kept here so unbind can remove its listener. Three of them (pay
   * password, face and login password) have no activity field and are held only for this.
   */
  private View rlUserPortraitView;
  private View rlModPswView;
  private View rlSellerNameView;
  private View rlSellerPhoneView;
  private View authLayoutView;
  private View rlPayPswView;
  private View rlFaceNameView;
  private View rlSellerPwdView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_user_portrait, "field 'ivUserPortrait'", CircleImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.rl_user_portrait, "field 'rlUserPortrait' and method 'onViewClicked'");
    target.rlUserPortrait = Utils.castView(view, R.id.rl_user_portrait, "field 'rlUserPortrait'", RelativeLayout.class);
    rlUserPortraitView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mod_psw, "field 'rlModPsw' and method 'onViewClicked'");
    target.rlModPsw = Utils.castView(view, R.id.rl_mod_psw, "field 'rlModPsw'", RelativeLayout.class);
    rlModPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddHead = Utils.findRequiredViewAsType(source, R.id.iv_add_head, "field 'ivAddHead'", CircleImageView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seller_name, "field 'rlSellerName' and method 'onViewClicked'");
    target.rlSellerName = Utils.castView(view, R.id.rl_seller_name, "field 'rlSellerName'", RelativeLayout.class);
    rlSellerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSellerPhone = Utils.findRequiredViewAsType(source, R.id.tv_seller_phone, "field 'tvSellerPhone'", TextView.class);
    target.tvWorkRegion = Utils.findRequiredViewAsType(source, R.id.tv_work_region, "field 'tvWorkRegion'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seller_phone, "field 'rlSellerPhone' and method 'onViewClicked'");
    target.rlSellerPhone = Utils.castView(view, R.id.rl_seller_phone, "field 'rlSellerPhone'", RelativeLayout.class);
    rlSellerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_layout, "field 'authLayout' and method 'onViewClicked'");
    target.authLayout = Utils.castView(view, R.id.authentication_layout, "field 'authLayout'", LinearLayout.class);
    authLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three rows have no activity field, so only the view is looked up, to attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_pay_psw, "method 'onViewClicked'");
    rlPayPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_face_name, "method 'onViewClicked'");
    rlFaceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_pwd, "method 'onViewClicked'");
    rlSellerPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is destroyed.
    target.titleBar = null;
    target.ivUserPortrait = null;
    target.iv = null;
    target.ivAuth = null;
    target.rlUserPortrait = null;
    target.rlModPsw = null;
    target.ivAddHead = null;
    target.tvSellerName = null;
    target.rlSellerName = null;
    target.tvSellerPhone = null;
    target.tvWorkRegion = null;
    target.tvMessage = null;
    target.tvAuthentication = null;
    target.rlSellerPhone = null;
    target.authLayout = null;

    // Removing the listeners drops their references to the target activity.
    rlUserPortraitView.setOnClickListener(null);
    rlUserPortraitView = null;
    rlModPswView.setOnClickListener(null);
    rlModPswView = null;
    rlSellerNameView.setOnClickListener(null);
    rlSellerNameView = null;
    rlSellerPhoneView.setOnClickListener(null);
    rlSellerPhoneView = null;
    authLayoutView.setOnClickListener(null);
    authLayoutView = null;
    rlPayPswView.setOnClickListener(null);
    rlPayPswView = null;
    rlFaceNameView.setOnClickListener(null);
    rlFaceNameView = null;
    rlSellerPwdView.setOnClickListener(null);
    rlSellerPwdView = null;
  }
}
