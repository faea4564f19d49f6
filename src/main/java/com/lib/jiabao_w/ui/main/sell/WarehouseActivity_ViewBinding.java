/*
 * Binds WarehouseActivity's list, total price and total weight labels, and wires the OK view to
 * the activity. A debouncing listener calls onViewClicked with no arguments. The one-argument
 * constructor binds against the window's decor view. unbind nulls the three fields and removes the
 * listener, and it throws if called again.
 */
package com.lib.jiabao_w.ui.main.sell;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class WarehouseActivity_ViewBinding implements Unbinder {
  private WarehouseActivity target;

  /**
   * Kept so unbind can remove the listener from the OK view.
   */
  private View view_tv_ok;

  public WarehouseActivity_ViewBinding(WarehouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WarehouseActivity_ViewBinding(final WarehouseActivity target, View source) {
    this.target = target;

    View view;
    target.recycleWarehouse = Utils.findRequiredViewAsType(source, R.id.recycle_warehouse, "field 'recycleWarehouse'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    // OK is a click target only, so no field stores it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view_tv_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings, this calls the no-argument onViewClicked, so the tapped view
        // is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WarehouseActivity target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleWarehouse = null;
    target.tvTotalPrice = null;
    target.tvTotalWeight = null;

    view_tv_ok.setOnClickListener(null);
    view_tv_ok = null;
  }
}
