/*
 * Binds RecyclingFragment's list and outer layout from the fragment's view, and sends taps on the
 * more-functions icon to onViewClicked through a debouncing listener. The only constructor takes
 * the source view explicitly. unbind clears both fields and the listener, and throws if repeated.
 */
package com.lib.jiabao_w.ui.main.recycling;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class RecyclingFragment_ViewBinding implements Unbinder {
  private RecyclingFragment target;

  private View view_img_function_more;

  /**
   * A fragment has no window of its own, so the caller must pass the view to search.
   */
  public RecyclingFragment_ViewBinding(final RecyclingFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // The rl_out field is filled from the fl_out view as a FrameLayout.
    target.rl_out = Utils.findRequiredViewAsType(source, R.id.fl_out, "field 'rl_out'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_function_more, "method 'onViewClicked'");
    view_img_function_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecyclingFragment target = this.target;
    // A cleared target shows unbind already ran, so the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_out = null;

    // Detaching the listener keeps a later tap from reaching the unbound fragment.
    view_img_function_more.setOnClickListener(null);
    view_img_function_more = null;
  }
}
