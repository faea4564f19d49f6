/*
 * Looks up MainActivityV2's views under a root view, stores them in the activity's fields, and
 * routes clicks on eight of them to target.onViewClicked through debouncing listeners. The
 * constructor does all lookups in one pass. Views that receive a listener are also kept in private
 * fields here so that unbind can detach those listeners later. unbind clears the activity's fields
 * and the listeners, and it may run only once per instance.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class MainActivityV2_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null and treats that null as the sign that the
   * bindings were already cleared.
   */
  private MainActivityV2 target;

  /**
   * Each of these view fields keeps the exact view that got a click listener. This lets unbind
   * remove the listener even though the matching activity field is nulled first.
   */
  private View bgaRecyclingView;

  private View bgaSellView;

  private View bgaDistView;

  private View bgaHomeView;

  private View clSellView;

  private View ivHomeCodeView;

  /**
   * clickView1 (id_order) and clickView2 (mine_center) have no field on the activity; they are
   * bound only to route clicks.
   */
  private View clickView1;

  private View clickView2;

  public MainActivityV2_ViewBinding(MainActivityV2 target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivityV2_ViewBinding(final MainActivityV2 target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the id is missing or the
    // view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    // One lookup serves both the typed field and the click listener, so the same view instance
    // gets both.
    view = Utils.findRequiredView(source, R.id.bga_recycling, "field 'bgaRecycling' and method 'onViewClicked'");
    target.bgaRecycling = Utils.castView(view, R.id.bga_recycling, "field 'bgaRecycling'", RadioButton.class);
    bgaRecyclingView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a double tap delivered together reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bga_sell, "field 'bgaSell' and method 'onViewClicked'");
    target.bgaSell = Utils.castView(view, R.id.bga_sell, "field 'bgaSell'", RadioButton.class);
    bgaSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bga_dist, "field 'bgaDist' and method 'onViewClicked'");
    target.bgaDist = Utils.castView(view, R.id.bga_dist, "field 'bgaDist'", RadioButton.class);
    bgaDistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bga_home, "field 'bgaHome' and method 'onViewClicked'");
    target.bgaHome = Utils.castView(view, R.id.bga_home, "field 'bgaHome'", RadioButton.class);
    bgaHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // spot and radiogroup are field-only bindings with no listener, so no private view field is
    // needed for unbind.
    target.spot = Utils.findRequiredViewAsType(source, R.id.spot, "field 'spot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_sell, "field 'clSell' and method 'onViewClicked'");
    target.clSell = Utils.castView(view, R.id.cl_sell, "field 'clSell'", ConstraintLayout.class);
    clSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_home_code, "field 'iv_home_code' and method 'onViewClicked'");
    target.iv_home_code = Utils.castView(view, R.id.iv_home_code, "field 'iv_home_code'", TextView.class);
    ivHomeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order, "method 'onViewClicked'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_center, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivityV2 target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bgaRecycling = null;
    target.bgaSell = null;
    target.bgaDist = null;
    target.bgaHome = null;
    target.spot = null;
    target.clSell = null;
    target.radiogroup = null;
    target.iv_home_code = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // activity can be collected after unbind.
    bgaRecyclingView.setOnClickListener(null);
    bgaRecyclingView = null;
    bgaSellView.setOnClickListener(null);
    bgaSellView = null;
    bgaDistView.setOnClickListener(null);
    bgaDistView = null;
    bgaHomeView.setOnClickListener(null);
    bgaHomeView = null;
    clSellView.setOnClickListener(null);
    clSellView = null;
    ivHomeCodeView.setOnClickListener(null);
    ivHomeCodeView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
