/*
 * Connects a ScrapPriceActivity to its views. The one-argument constructor searches the window's
 * decor view, and the other finds the title bar and both lists by id in the given view and stores
 * them in the activity's fields.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class ScrapPriceActivity_ViewBinding implements Unbinder {
  private ScrapPriceActivity target;

  public ScrapPriceActivity_ViewBinding(ScrapPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScrapPriceActivity_ViewBinding(ScrapPriceActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recycleLeft = Utils.findRequiredViewAsType(source, R.id.recycle_left, "field 'recycleLeft'", RecyclerView.class);
    target.recycleRight = Utils.findRequiredViewAsType(source, R.id.recycle_right, "field 'recycleRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScrapPriceActivity target = this.target;
    // Clearing twice is an error: the first call drops the target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recycleLeft = null;
    target.recycleRight = null;
  }
}
