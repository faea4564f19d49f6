/*
 * Binds ReviewResultActivity with ButterKnife. The constructor looks up the views by id, fills the
 * activity's fields, and routes clicks on the submit button and the back image to onViewClicked
 * through DebouncingOnClickListener. unbind undoes this once, clearing the four fields and
 * removing both click listeners.
 */
package com.lib.jiabao_w.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class ReviewResultActivity_ViewBinding implements Unbinder {
  private ReviewResultActivity target;

  /**
   * Kept only so that unbind can remove the click listener again.
   */
  private View view_img_back;

  private View view_btn_submit;

  public ReviewResultActivity_ViewBinding(ReviewResultActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewResultActivity_ViewBinding(final ReviewResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in its message, if the id is
    // missing or the view has another type.
    target.ivReviewResult = Utils.findRequiredViewAsType(source, R.id.img_review_result, "field 'ivReviewResult'", ImageView.class);
    target.tvReviewStatus = Utils.findRequiredViewAsType(source, R.id.tv_review_result, "field 'tvReviewStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view_btn_submit = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    // The back image has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view_img_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewResultActivity target = this.target;
    // A second unbind throws. target is cleared first so that the binding is marked as used even
    // if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReviewResult = null;
    target.tvReviewStatus = null;
    target.btnSubmit = null;
    target.tvProblem = null;

    view_img_back.setOnClickListener(null);
    view_img_back = null;
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
  }
}
