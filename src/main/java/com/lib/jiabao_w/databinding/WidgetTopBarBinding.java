package com.lib.jiabao_w.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lib.jiabao_w.R;

/**
 * Binding for R.layout.widget_top_bar. The four view fields are set once in the constructor and
 * never reassigned, so they can be cached by callers.
 */
public abstract class WidgetTopBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitleName;

  protected WidgetTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTopBar, ImageView ivBack, View statusBar, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Uses the default binding component. As with LayoutInflater, attachToRoot only has an effect
   * when root is non-null.
   */
  @NonNull
  public static WidgetTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static WidgetTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WidgetTopBarBinding)ViewDataBinding.<WidgetTopBarBinding>inflateInternal(inflater, R.layout.widget_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static WidgetTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root has no parent
    // layout params until a caller adds it to a container.
    return (WidgetTopBarBinding)ViewDataBinding.<WidgetTopBarBinding>inflateInternal(inflater, R.layout.widget_top_bar, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must be the root of a widget_top_bar layout,
   * because the lookup is keyed on that layout id.
   */
  @NonNull
  public static WidgetTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static WidgetTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetTopBarBinding)bind(component, view, R.layout.widget_top_bar);
  }
}
