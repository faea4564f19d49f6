/*
 * Binds the five views of the sort order list screen from the given root into the activity's
 * fields, and unbind sets them back to null. The one-argument constructor searches the window's
 * decor view, and a missing or wrongly typed view makes its lookup throw. unbind nulls target, so
 * a second call throws IllegalStateException.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class SortOrderListActivity_ViewBinding implements Unbinder {
  private SortOrderListActivity target;

  public SortOrderListActivity_ViewBinding(SortOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SortOrderListActivity_ViewBinding(SortOrderListActivity target, View source) {
    this.target = target;

    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Every lookup here is required; this screen has no click bindings, so unbind has no listeners
    // to remove.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SortOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContentView = null;
    target.titleBar = null;
    target.ll_empty_view = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
