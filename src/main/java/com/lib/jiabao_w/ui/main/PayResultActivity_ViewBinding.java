/*
 * Connects PayResultActivity's title bar, result image, result text, countdown text and back text
 * fields to their views using ButterKnife. It also routes clicks on tv_back to the activity's
 * OnCLickView. The back view is kept in tvBackView so that unbind can remove that listener as well
 * as null the fields.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * This holds the view that carries the click listener, so unbind can detach the listener even
   * after the activity's fields are cleared.
   */
  private View tvBackView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    target.teResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'teResult'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    View view;
    // The view is looked up once and serves both as the tvBack field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'OnCLickView'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, which keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgResult = null;
    target.teResult = null;
    target.tvCountDown = null;
    target.tvBack = null;

    // Removing the listener stops the view from keeping a reference to the unbound activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
