/*
 * Fills a TitleValueView's two text fields with views found under a source view, and clears them
 * in unbind. Each lookup is required, so a missing id or a view of the wrong type throws during
 * construction.
 */
package com.lib.jiabao_w.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class TitleValueView_ViewBinding implements Unbinder {
  private TitleValueView target;

  public TitleValueView_ViewBinding(TitleValueView target) {
    this(target, target);
  }

  public TitleValueView_ViewBinding(TitleValueView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleValueView target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvValue = null;
  }
}
