/*
 * Binds the views of the sort order details screen into the activity's fields and routes clicks on
 * four of them to the activity's onViewClicked method. The constructor finds each view by id under
 * the given root, casts it to its type and assigns it to the activity. It also keeps the four
 * clickable views in this object's own fields, so unbind can later remove their listeners. unbind
 * sets every bound field of the activity back to null, detaches those listeners and drops the
 * target, so a second call throws.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class SortOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private SortOrderDetailsActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still reach the view after it has
   * cleared that field.
   */
  private View viewCancelAppointment;

  private View viewModifyDoorTime;

  private View viewConfirmDoor;

  /**
   * The back control has no field in the activity, so this reference is the only way unbind can
   * detach its listener.
   */
  private View viewBackOp;

  public SortOrderDetailsActivity_ViewBinding(SortOrderDetailsActivity target) {
    // Uses the window's whole decor view as the search root, so the content view must already be
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SortOrderDetailsActivity_ViewBinding(final SortOrderDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the activity's field, stored here
    // for unbind, then given its listener.
    View view;
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
    target.llOrderEvent = Utils.findRequiredViewAsType(source, R.id.ll_order_event, "field 'llOrderEvent'", LinearLayout.class);
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_cancel_appointment, "field 'tvCancelAppointment' and method 'onViewClicked'");
    target.tvCancelAppointment = Utils.castView(view, R.id.tv_cancel_appointment, "field 'tvCancelAppointment'", TextView.class);
    viewCancelAppointment = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because all four sources share one handler and can only be
        // told apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_door_time, "field 'tvModifyDoorTime' and method 'onViewClicked'");
    target.tvModifyDoorTime = Utils.castView(view, R.id.tv_modify_door_time, "field 'tvModifyDoorTime'", TextView.class);
    viewModifyDoorTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWaiting = Utils.findRequiredViewAsType(source, R.id.ll_waiting, "field 'llWaiting'", LinearLayout.class);
    target.tvPickUpTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_time, "field 'tvPickUpTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // Looked up by the id recycleView, which is spelled differently from the field recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tvPiecePrice = Utils.findRequiredViewAsType(source, R.id.tv_piece_price, "field 'tvPiecePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_door, "field 'tvConfirmDoor' and method 'onViewClicked'");
    target.tvConfirmDoor = Utils.castView(view, R.id.tv_confirm_door, "field 'tvConfirmDoor'", TextView.class);
    viewConfirmDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSortingName = Utils.findRequiredViewAsType(source, R.id.tv_sorting_name, "field 'tvSortingName'", TextView.class);
    target.llSortName = Utils.findRequiredViewAsType(source, R.id.ll_sort_name, "field 'llSortName'", LinearLayout.class);
    target.tvSortingContacts = Utils.findRequiredViewAsType(source, R.id.tv_sorting_contacts, "field 'tvSortingContacts'", TextView.class);
    target.tvSortingPhone = Utils.findRequiredViewAsType(source, R.id.tv_sorting_phone, "field 'tvSortingPhone'", TextView.class);
    target.llSortingContact = Utils.findRequiredViewAsType(source, R.id.ll_sorting_Contact, "field 'llSortingContact'", LinearLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
    target.tvOrderFlow = Utils.findRequiredViewAsType(source, R.id.tv_order_flow, "field 'tvOrderFlow'", TextView.class);
    target.llOrderFlow = Utils.findRequiredViewAsType(source, R.id.ll_order_flow, "field 'llOrderFlow'", LinearLayout.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.back_op, "method 'onViewClicked'");
    viewBackOp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SortOrderDetailsActivity target = this.target;
    // A second call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderStatus = null;
    target.tvStatusTitle = null;
    target.llOrderEvent = null;
    target.tvCancelAppointment = null;
    target.tvModifyDoorTime = null;
    target.llWaiting = null;
    target.tvPickUpTime = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.recyclerView = null;
    target.tvPiecePrice = null;
    target.tvConfirmDoor = null;
    target.tvSortingName = null;
    target.llSortName = null;
    target.tvSortingContacts = null;
    target.tvSortingPhone = null;
    target.llSortingContact = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.llDriver = null;
    target.tvOrderFlow = null;
    target.llOrderFlow = null;

    // Listeners are removed through the views kept in this object, because the activity's fields
    // were cleared just above and the back view never had one.
    viewCancelAppointment.setOnClickListener(null);
    viewCancelAppointment = null;
    viewModifyDoorTime.setOnClickListener(null);
    viewModifyDoorTime = null;
    viewConfirmDoor.setOnClickListener(null);
    viewConfirmDoor = null;
    viewBackOp.setOnClickListener(null);
    viewBackOp = null;
  }
}
