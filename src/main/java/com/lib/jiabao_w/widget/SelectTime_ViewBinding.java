/*
 * The constructor looks up four views of the source by id and required type and stores them in
 * SelectTime's fields. unbind sets those fields back to null so the target no longer holds the
 * views. unbind can run once; a second call throws because the stored target has already been
 * cleared.
 */
package com.lib.jiabao_w.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

/**
 * Assigns the views of SelectTime's popup. A missing or wrongly typed view throws during construction.
 */
public class SelectTime_ViewBinding implements Unbinder {
  private SelectTime target;

  public SelectTime_ViewBinding(SelectTime target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message if the view is absent or of another
    // type.
    target.mRecyclerviewYear = Utils.findRequiredViewAsType(source, R.id.recyclerview_year, "field 'mRecyclerviewYear'", YiRecyclerView.class);
    target.mRecyclerviewMonth = Utils.findRequiredViewAsType(source, R.id.recyclerview_month, "field 'mRecyclerviewMonth'", YiRecyclerView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", ImageView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTime target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerviewYear = null;
    target.mRecyclerviewMonth = null;
    target.mTvCancel = null;
    target.mTvFinish = null;
  }
}
