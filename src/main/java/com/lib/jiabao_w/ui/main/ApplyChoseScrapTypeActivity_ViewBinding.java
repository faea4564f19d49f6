/*
 * Fills the activity's title bar and RecyclerView fields by looking them up in a source view,
 * which is the window's decor view when none is given; findRequiredViewAsType fails if a view is
 * missing or has the wrong type. unbind nulls those fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class ApplyChoseScrapTypeActivity_ViewBinding implements Unbinder {
  private ApplyChoseScrapTypeActivity target;

  public ApplyChoseScrapTypeActivity_ViewBinding(ApplyChoseScrapTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyChoseScrapTypeActivity_ViewBinding(ApplyChoseScrapTypeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyChoseScrapTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
