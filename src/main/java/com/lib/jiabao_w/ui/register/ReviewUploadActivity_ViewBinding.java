/*
 * Finds the five widgets ReviewUploadActivity uses in a view tree, stores them in its fields, and
 * sends clicks on the three photo slots, submit and img_back to
 * ReviewUploadActivity.onViewClicked. unbind clears those fields and removes each listener, and it
 * may run only once.
 */
package com.lib.jiabao_w.ui.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class ReviewUploadActivity_ViewBinding implements Unbinder {
  private ReviewUploadActivity target;

  private View view2131362043;

  private View view2131362040;

  private View view2131362041;

  private View view2131361898;

  private View view2131362314;

  /**
   * Uses the decor view, so it must run after setContentView; an id missing from the layout throws
   * IllegalStateException naming the field.
   */
  public ReviewUploadActivity_ViewBinding(ReviewUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewUploadActivity_ViewBinding(final ReviewUploadActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up, cast to its field type, kept in a field here for unbind,
    // then given a debouncing listener that forwards the tapped view, so onViewClicked tells the
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.img_upload_positive, "field 'imgUploadPositive' and method 'onViewClicked'");
    target.imgUploadPositive = Utils.castView(view, R.id.img_upload_positive, "field 'imgUploadPositive'", ImageView.class);
    view2131362043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_upload_back, "field 'imgUploadBack' and method 'onViewClicked'");
    target.imgUploadBack = Utils.castView(view, R.id.img_upload_back, "field 'imgUploadBack'", ImageView.class);
    view2131362040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_upload_hold, "field 'imgUploadHold' and method 'onViewClicked'");
    target.imgUploadHold = Utils.castView(view, R.id.img_upload_hold, "field 'imgUploadHold'", ImageView.class);
    view2131362041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // Cast to TextView to match the activity's field; setEnabled works on any View.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131361898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // img_back has a click binding but no activity field, so unbind removes its listener and has
    // no field to clear for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131362314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewUploadActivity target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUploadPositive = null;
    target.imgUploadBack = null;
    target.imgUploadHold = null;
    target.btnSubmit = null;
    target.tvUserName = null;

    // Each listener captures the activity, so removing them keeps these views from holding it
    // after unbind.
    view2131362043.setOnClickListener(null);
    view2131362043 = null;
    view2131362040.setOnClickListener(null);
    view2131362040 = null;
    view2131362041.setOnClickListener(null);
    view2131362041 = null;
    view2131361898.setOnClickListener(null);
    view2131361898 = null;
    view2131362314.setOnClickListener(null);
    view2131362314 = null;
  }
}
