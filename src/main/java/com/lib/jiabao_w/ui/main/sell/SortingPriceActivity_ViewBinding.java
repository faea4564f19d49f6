/*
 * Connects SortingPriceActivity's annotated fields to their views by ID and sends clicks on the
 * search layout to OnClickView through a debouncing listener. unbind reverses this by nulling the
 * four fields and removing that listener. A second unbind call throws IllegalStateException
 * because target is already null.
 */
package com.lib.jiabao_w.ui.main.sell;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class SortingPriceActivity_ViewBinding implements Unbinder {
  private SortingPriceActivity target;

  private View view7f0a04ed;

  /**
   * Uses the window's decor view as the root, so the layout must already be set before binding.
   */
  public SortingPriceActivity_ViewBinding(SortingPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SortingPriceActivity_ViewBinding(final SortingPriceActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recycleLeft = Utils.findRequiredViewAsType(source, R.id.recycle_left, "field 'recycleLeft'", RecyclerView.class);
    target.recycleRight = Utils.findRequiredViewAsType(source, R.id.recycle_right, "field 'recycleRight'", RecyclerView.class);
    // The search layout is both a field and a click source, so it is found once and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'OnClickView'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view7f0a04ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SortingPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recycleLeft = null;
    target.recycleRight = null;
    target.llSearch = null;

    // Removing the listener stops the view from holding a reference to the activity after unbind.
    view7f0a04ed.setOnClickListener(null);
    view7f0a04ed = null;
  }
}
