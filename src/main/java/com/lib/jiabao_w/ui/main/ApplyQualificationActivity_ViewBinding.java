/*
 * Binds an ApplyQualificationActivity's layout views into that activity's fields and sends clicks
 * from twelve of those views to the activity's single onViewClicked handler. The constructor looks
 * up each view by id in a source view, casts it to the widget type the field expects, and for
 * clickable views installs a debouncing listener and keeps the view in a private field. unbind
 * undoes this: it clears the activity's fields, detaches every stored listener and drops the
 * references. It can run only once, because it nulls target and a second call throws.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class ApplyQualificationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; unbind uses that null as its "already
   * cleared" marker.
   */
  private ApplyQualificationActivity target;

  /**
   * Each of these private view fields exists only so unbind can later remove the click listener
   * set on that view.
   */
  private View tvTipsView;

  private View llWasteCategoryView;

  private View ivProve1FrontDelView;

  private View flProve1FrontView;

  private View ivProve1FrontAmplificationView;

  private View ivProve2FrontDelView;

  private View flProve2FrontView;

  private View ivProve2FrontAmplificationView;

  private View ivLicenseFrontDelView;

  private View flLicenseFrontView;

  private View ivLicenseFrontAmplificationView;

  /**
   * Unlike the other stored views, the city list has no matching field on the activity.
   */
  private View llCityListView;

  public ApplyQualificationActivity_ViewBinding(ApplyQualificationActivity target) {
    // The default source is the window's decor view, so the activity must already have set its
    // content view; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyQualificationActivity_ViewBinding(final ApplyQualificationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    // The view is fetched untyped first, so the same instance can be cast into the field and also
    // receive the listener; the message names both uses so a missing id reports both.
    View view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tvTipsView = view;
    // The debouncing listener drops a rapid repeat click, and it passes the clicked view on so
    // onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    // The field is named like a TextView but is bound as an EditText; the cast fails at bind time
    // if the layout's widget is not an EditText.
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_Site_name, "field 'tvSiteName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'tvWasteName'", TextView.class);
    // The id keeps its mixed case (ll_Waste_category) and must match the layout resource exactly.
    view = Utils.findRequiredView(source, R.id.ll_Waste_category, "field 'llWasteCategory' and method 'onViewClicked'");
    target.llWasteCategory = Utils.castView(view, R.id.ll_Waste_category, "field 'llWasteCategory'", LinearLayout.class);
    llWasteCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // First proof slot: the delete icon, the frame and the enlarge icon take clicks, while the
    // background and the image below them are only bound.
    view = Utils.findRequiredView(source, R.id.iv_prove1_front_del, "field 'ivProve1FrontDel' and method 'onViewClicked'");
    target.ivProve1FrontDel = Utils.castView(view, R.id.iv_prove1_front_del, "field 'ivProve1FrontDel'", ImageView.class);
    ivProve1FrontDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound without listeners, so taps on them reach the handler only through
    // the enclosing frame's listener.
    target.llProve1FrontBg = Utils.findRequiredViewAsType(source, R.id.ll_prove1_front_bg, "field 'llProve1FrontBg'", LinearLayout.class);
    // The proof image is a Fresco SimpleDraweeView, so a layout using a plain ImageView here would
    // fail the type check.
    target.ivProve1Front = Utils.findRequiredViewAsType(source, R.id.iv_prove1_front, "field 'ivProve1Front'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.fl_prove1_front, "field 'flProve1Front' and method 'onViewClicked'");
    target.flProve1Front = Utils.castView(view, R.id.fl_prove1_front, "field 'flProve1Front'", FrameLayout.class);
    flProve1FrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prove1_front_amplification, "field 'ivProve1FrontAmplification' and method 'onViewClicked'");
    target.ivProve1FrontAmplification = Utils.castView(view, R.id.iv_prove1_front_amplification, "field 'ivProve1FrontAmplification'", ImageView.class);
    ivProve1FrontAmplificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second proof slot, wired with the same three clickable views and two passive views as the
    // first.
    view = Utils.findRequiredView(source, R.id.iv_prove2_front_del, "field 'ivProve2FrontDel' and method 'onViewClicked'");
    target.ivProve2FrontDel = Utils.castView(view, R.id.iv_prove2_front_del, "field 'ivProve2FrontDel'", ImageView.class);
    ivProve2FrontDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProve2FrontBg = Utils.findRequiredViewAsType(source, R.id.ll_prove2_front_bg, "field 'llProve2FrontBg'", LinearLayout.class);
    target.ivProve2Front = Utils.findRequiredViewAsType(source, R.id.iv_prove2_front, "field 'ivProve2Front'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.fl_prove2_front, "field 'flProve2Front' and method 'onViewClicked'");
    target.flProve2Front = Utils.castView(view, R.id.fl_prove2_front, "field 'flProve2Front'", FrameLayout.class);
    flProve2FrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prove2_front_amplification, "field 'ivProve2FrontAmplification' and method 'onViewClicked'");
    target.ivProve2FrontAmplification = Utils.castView(view, R.id.iv_prove2_front_amplification, "field 'ivProve2FrontAmplification'", ImageView.class);
    ivProve2FrontAmplificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // License slot, the third repetition of the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_license_front_del, "field 'ivLicenseFrontDel' and method 'onViewClicked'");
    target.ivLicenseFrontDel = Utils.castView(view, R.id.iv_license_front_del, "field 'ivLicenseFrontDel'", ImageView.class);
    ivLicenseFrontDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLicenseFrontBg = Utils.findRequiredViewAsType(source, R.id.ll_license_front_bg, "field 'llLicenseFrontBg'", LinearLayout.class);
    target.ivLicenseFront = Utils.findRequiredViewAsType(source, R.id.iv_license_front, "field 'ivLicenseFront'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.fl_license_front, "field 'flLicenseFront' and method 'onViewClicked'");
    target.flLicenseFront = Utils.castView(view, R.id.fl_license_front, "field 'flLicenseFront'", FrameLayout.class);
    flLicenseFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license_front_amplification, "field 'ivLicenseFrontAmplification' and method 'onViewClicked'");
    target.ivLicenseFrontAmplification = Utils.castView(view, R.id.iv_license_front_amplification, "field 'ivLicenseFrontAmplification'", ImageView.class);
    ivLicenseFrontAmplificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLocation is only displayed text; the click that changes it is taken by the city list
    // container below.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Bound only for its click, so the message names just the method and nothing is assigned to
    // the activity.
    view = Utils.findRequiredView(source, R.id.ll_city_list, "method 'onViewClicked'");
    llCityListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyQualificationActivity target = this.target;
    // A second unbind, or an unbind after a failed constructor, stops here instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a call made during teardown also sees the bindings
    // as cleared.
    this.target = null;

    // Nulling the activity's fields releases its references to the layout views once the binding
    // is torn down.
    target.titleBar = null;
    target.tvType = null;
    target.tvUserType = null;
    target.tvTips = null;
    target.tvNameTitle = null;
    target.tvSiteName = null;
    target.etAddress = null;
    target.tvWasteName = null;
    target.llWasteCategory = null;
    target.ivProve1FrontDel = null;
    target.llProve1FrontBg = null;
    target.ivProve1Front = null;
    target.flProve1Front = null;
    target.ivProve1FrontAmplification = null;
    target.ivProve2FrontDel = null;
    target.llProve2FrontBg = null;
    target.ivProve2Front = null;
    target.flProve2Front = null;
    target.ivProve2FrontAmplification = null;
    target.ivLicenseFrontDel = null;
    target.llLicenseFrontBg = null;
    target.ivLicenseFront = null;
    target.flLicenseFront = null;
    target.ivLicenseFrontAmplification = null;
    target.tvLocation = null;

    // Each listener is an anonymous class that captures the activity, so it is detached before the
    // stored view reference is dropped.
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    llWasteCategoryView.setOnClickListener(null);
    llWasteCategoryView = null;
    ivProve1FrontDelView.setOnClickListener(null);
    ivProve1FrontDelView = null;
    flProve1FrontView.setOnClickListener(null);
    flProve1FrontView = null;
    ivProve1FrontAmplificationView.setOnClickListener(null);
    ivProve1FrontAmplificationView = null;
    ivProve2FrontDelView.setOnClickListener(null);
    ivProve2FrontDelView = null;
    flProve2FrontView.setOnClickListener(null);
    flProve2FrontView = null;
    ivProve2FrontAmplificationView.setOnClickListener(null);
    ivProve2FrontAmplificationView = null;
    ivLicenseFrontDelView.setOnClickListener(null);
    ivLicenseFrontDelView = null;
    flLicenseFrontView.setOnClickListener(null);
    flLicenseFrontView = null;
    ivLicenseFrontAmplificationView.setOnClickListener(null);
    ivLicenseFrontAmplificationView = null;
    llCityListView.setOnClickListener(null);
    llCityListView = null;
  }
}
