/*
 * Connects a DeviceBindActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id and stores the text, edit and layout views in the activity's fields. It
 * routes clicks on the two edit fields, the two select rows and the submit button to the
 * activity's single onViewClicked. The five clicked views are also kept here so that unbind can
 * detach their listeners. Construction must come after the content view is set, because a missing
 * id fails the lookup; unbind clears the activity's fields and may run only once.
 */
package com.lib.jiabao_w.ui.main.recycling;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class DeviceBindActivity_ViewBinding implements Unbinder {
  private DeviceBindActivity target;

  private View etRegionView;

  private View etPositionView;

  private View llSelectRegionView;

  private View llSelectPositionView;

  private View btnSubmitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public DeviceBindActivity_ViewBinding(DeviceBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBindActivity_ViewBinding(final DeviceBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    // The same view is stored as a field and also given a click listener, so the region edit field
    // works as a tap target; the description string names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.et_region, "field 'etRegion' and method 'onViewClicked'");
    target.etRegion = Utils.castView(view, R.id.et_region, "field 'etRegion'", EditText.class);
    etRegionView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_position, "field 'etPosition' and method 'onViewClicked'");
    target.etPosition = Utils.castView(view, R.id.et_position, "field 'etPosition'", EditText.class);
    etPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_region, "method 'onViewClicked'");
    llSelectRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_position, "method 'onViewClicked'");
    llSelectPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw rather
    // than clear the views twice.
    DeviceBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceNum = null;
    target.etRegion = null;
    target.etPosition = null;
    target.llLayout = null;

    // Each stored view has its listener removed, because those anonymous listeners hold a
    // reference to the activity.
    etRegionView.setOnClickListener(null);
    etRegionView = null;
    etPositionView.setOnClickListener(null);
    etPositionView = null;
    llSelectRegionView.setOnClickListener(null);
    llSelectRegionView = null;
    llSelectPositionView.setOnClickListener(null);
    llSelectPositionView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
