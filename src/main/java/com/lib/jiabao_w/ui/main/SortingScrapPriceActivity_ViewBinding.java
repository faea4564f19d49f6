/*
 * Looks up the sorting scrap price screen's two recycler views and its title bar, stores them in
 * SortingScrapPriceActivity's fields and nulls them on unbind. No click listeners are attached.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class SortingScrapPriceActivity_ViewBinding implements Unbinder {
  private SortingScrapPriceActivity target;

  public SortingScrapPriceActivity_ViewBinding(SortingScrapPriceActivity target) {
    // Without an explicit root view, the activity's decor view is searched, which holds the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public SortingScrapPriceActivity_ViewBinding(SortingScrapPriceActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.recycleLeft = Utils.findRequiredViewAsType(source, R.id.recycle_left, "field 'recycleLeft'", RecyclerView.class);
    target.recycleRight = Utils.findRequiredViewAsType(source, R.id.recycle_right, "field 'recycleRight'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SortingScrapPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleLeft = null;
    target.recycleRight = null;
    target.titleBar = null;
  }
}
