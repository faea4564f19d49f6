/*
 * Binds the fragment's status image and attaches debounced click listeners from four layout
 * entries to the fragment's onViewClicked. It keeps those four views so unbind can detach them.
 * There is no one-argument constructor, so the caller must supply the fragment's inflated view as
 * the search root. unbind clears the image field and all four listeners, and throws if called a
 * second time.
 */
package com.lib.jiabao_w.ui.main.house;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class RecyclingHouseFragment_ViewBinding implements Unbinder {
  private RecyclingHouseFragment target;

  /**
   * The clickable entries have no fields on the fragment, so these are the only references through
   * which their listeners can be removed.
   */
  private View llTrainView;
  private View llTeachingView;
  private View llDynamicView;
  private View llRecruitView;

  public RecyclingHouseFragment_ViewBinding(final RecyclingHouseFragment target, View source) {
    this.target = target;

    View view;
    target.imgIsAnswer = Utils.findRequiredViewAsType(source, R.id.img_is_answer, "field 'imgIsAnswer'", ImageView.class);
    // The failure text names only the method because this id backs no field.
    view = Utils.findRequiredView(source, R.id.ll_train, "method 'onViewClicked'");
    llTrainView = view;
    // Each listener passes the clicked view through, and the fragment switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teaching, "method 'onViewClicked'");
    llTeachingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    llDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recruit, "method 'onViewClicked'");
    llRecruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecyclingHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.imgIsAnswer = null;

    llTrainView.setOnClickListener(null);
    llTrainView = null;
    llTeachingView.setOnClickListener(null);
    llTeachingView = null;
    llDynamicView.setOnClickListener(null);
    llDynamicView = null;
    llRecruitView.setOnClickListener(null);
    llRecruitView = null;
  }
}
