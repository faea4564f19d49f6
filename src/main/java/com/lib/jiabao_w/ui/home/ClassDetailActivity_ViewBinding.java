/*
 * Connects ClassDetailActivity's onViewClicked to four views, found by id under a root view.
 * unbind later clears those listeners and references. The constructor looks up each required view,
 * stores it in a field and attaches a debounced listener that forwards the clicked view. unbind
 * must follow construction, and only once.
 */
package com.lib.jiabao_w.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  private View view7f0a04fe;

  private View view7f0a04b4;

  private View view7f0a04cb;

  private View view7f0a0122;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The text names the annotated method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ll_student, "method 'onViewClicked'");
    view7f0a04fe = view;
    // DebouncingOnClickListener ignores a click that follows another one too closely, so a quick
    // double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assignment, "method 'onViewClicked'");
    view7f0a04b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onViewClicked'");
    view7f0a04cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_attendance, "method 'onViewClicked'");
    view7f0a0122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first marks the binding as cleared, so a second call fails here before
    // touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each stored view loses its listener, and the field is then nulled so the binding no longer
    // holds the views.
    view7f0a04fe.setOnClickListener(null);
    view7f0a04fe = null;
    view7f0a04b4.setOnClickListener(null);
    view7f0a04b4 = null;
    view7f0a04cb.setOnClickListener(null);
    view7f0a04cb = null;
    view7f0a0122.setOnClickListener(null);
    view7f0a0122 = null;
  }
}
