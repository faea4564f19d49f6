/*
 * Connects the sorting-center appointment screen's views to the activity: the title bar, list,
 * scroll container, the total price, weight, time and waste-count texts, and the confirm button.
 * Clicks on the confirm button and on the pickup-time and choose-waste rows go to onViewClicked.
 * The activity binds from the window's decor view after setContentView. unbind clears the eight
 * fields and three listeners and may run only once.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class AppointSortingCenterActivity_ViewBinding implements Unbinder {
  private AppointSortingCenterActivity target;

  private View view_rl_Pickup_time;

  private View view_rl_Choose_waste;

  private View view_btn_confirm;

  public AppointSortingCenterActivity_ViewBinding(AppointSortingCenterActivity target) {
    // Delegates with the decor view as root, so every id below is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AppointSortingCenterActivity_ViewBinding(final AppointSortingCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the field when the id is absent or the view's
    // class does not match, for example if recyclerview were declared as a different widget type
    // in the layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.nestScrllView = Utils.findRequiredViewAsType(source, R.id.nestScrllView, "field 'nestScrllView'", NestedScrollView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    target.tvWasteNumber = Utils.findRequiredViewAsType(source, R.id.tv_waste_number, "field 'tvWasteNumber'", TextView.class);
    // btn_confirm is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view_btn_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two rows only receive clicks; their views are stored solely so unbind can take the
    // listeners off again.
    view = Utils.findRequiredView(source, R.id.rl_Pickup_time, "method 'onViewClicked'");
    view_rl_Pickup_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Choose_waste, "method 'onViewClicked'");
    view_rl_Choose_waste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointSortingCenterActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the line after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views of a layout it no longer uses.
    target.titleBar = null;
    target.recyclerView = null;
    target.nestScrllView = null;
    target.tvTotalPrice = null;
    target.tvTotalWeight = null;
    target.tvAppointTime = null;
    target.tvWasteNumber = null;
    target.btnConfirm = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listeners.
    view_rl_Pickup_time.setOnClickListener(null);
    view_rl_Pickup_time = null;
    view_rl_Choose_waste.setOnClickListener(null);
    view_rl_Choose_waste = null;
    view_btn_confirm.setOnClickListener(null);
    view_btn_confirm = null;
  }
}
