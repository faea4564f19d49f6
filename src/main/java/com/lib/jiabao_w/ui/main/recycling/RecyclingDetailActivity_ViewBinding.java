/*
 * Binds RecyclingDetailActivity to its layout through ButterKnife. The constructor finds the waste
 * list and the two total text views by id and stores them in the activity. It then sends clicks on
 * the add and pay buttons to the activity's onViewClicked, which tells them apart by view id. Both
 * buttons are kept here so that unbind can remove their listeners. Lookups fail when an id is
 * missing, so the layout must be set first.
 */
package com.lib.jiabao_w.ui.main.recycling;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class RecyclingDetailActivity_ViewBinding implements Unbinder {
  private RecyclingDetailActivity target;

  private View btnWasteAddView;

  private View btnPayView;

  public RecyclingDetailActivity_ViewBinding(RecyclingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecyclingDetailActivity_ViewBinding(final RecyclingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recycleWasteList = Utils.findRequiredViewAsType(source, R.id.recycle_waste_list, "field 'recycleWasteList'", RecyclerView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_waste_add, "method 'onViewClicked'");
    btnWasteAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecyclingDetailActivity target = this.target;
    // The target is cleared before anything else, so a second call throws instead of clearing
    // twice; nulling the fields and listeners releases the views from the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleWasteList = null;
    target.tvTotalWeight = null;
    target.tvTotalPrice = null;

    btnWasteAddView.setOnClickListener(null);
    btnWasteAddView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
