/*
 * Wires the order-details activity to its layout. The constructor looks up each required view by
 * id, assigns it to the matching activity field, and attaches a debounced click listener to the
 * five clickable views, each of which forwards to the activity's OnClickView. The fields must be
 * filled before the activity uses them, so construction has to happen once the content view is
 * set. unbind reverses this by nulling every field and detaching the listeners, and it may be
 * called only once.
 */
package com.lib.jiabao_w.ui.main.recycling;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class AppointOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private AppointOrderDetailsActivity target;

    /**
     * Clickable views are kept apart from the activity's fields so unbind can remove their
     * listeners after the fields are nulled.
     */
    private View tvOrdersView;
    private View tvPickupCodeView;
    private View tvPayMentView;
    private View imgClearAmountView;
    private View methodView;

    /**
     * Uses the window's decor view as the search root, so each id is looked up across the
     * activity's whole layout.
     */
    public AppointOrderDetailsActivity_ViewBinding(AppointOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppointOrderDetailsActivity_ViewBinding(final AppointOrderDetailsActivity target, View source) {
        this.target = target;

        // Each findRequired lookup throws if the id is absent from the source or the view has the
        // wrong type; the quoted description names the field in that error.
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvStatusDescribe = Utils.findRequiredViewAsType(source, R.id.tv_status_describe, "field 'tvStatusDescribe'", TextView.class);
        // Looked up as a plain View first because the same view is cast into a field and also used
        // as the click source; the local variable is reused for each clickable view below.
        View view = Utils.findRequiredView(source, R.id.tv_Orders, "field 'tvOrders' and method 'OnClickView'");
        target.tvOrders = Utils.castView(view, R.id.tv_Orders, "field 'tvOrders'", TextView.class);
        tvOrdersView = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has handled its re-enable after this one, so a rapid double tap reaches
        // OnClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pickup_code, "field 'tvPickupCode' and method 'OnClickView'");
        target.tvPickupCode = Utils.castView(view, R.id.tv_pickup_code, "field 'tvPickupCode'", TextView.class);
        tvPickupCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_ment, "field 'tvPayMent' and method 'OnClickView'");
        target.tvPayMent = Utils.castView(view, R.id.tv_pay_ment, "field 'tvPayMent'", TextView.class);
        tvPayMentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        target.tvWastePrice = Utils.findRequiredViewAsType(source, R.id.tv_waste_price, "field 'tvWastePrice'", TextView.class);
        target.tvWasteNumber = Utils.findRequiredViewAsType(source, R.id.tv_waste_number, "field 'tvWasteNumber'", TextView.class);
        target.llOrderEvent = Utils.findRequiredViewAsType(source, R.id.ll_order_event, "field 'llOrderEvent'", LinearLayout.class);
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
        target.tvVisitAddress = Utils.findRequiredViewAsType(source, R.id.tv_visit_address, "field 'tvVisitAddress'", TextView.class);
        target.tvWaitingDoorTime = Utils.findRequiredViewAsType(source, R.id.tv_waiting_door_time, "field 'tvWaitingDoorTime'", TextView.class);
        target.llWaiting = Utils.findRequiredViewAsType(source, R.id.ll_waiting, "field 'llWaiting'", LinearLayout.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.tvPiecePrice = Utils.findRequiredViewAsType(source, R.id.tv_piece_price, "field 'tvPiecePrice'", TextView.class);
        target.etPaymentAmount = Utils.findRequiredViewAsType(source, R.id.et_payment_amount, "field 'etPaymentAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_clear_amount, "field 'imgClearAmount' and method 'OnClickView'");
        target.imgClearAmount = Utils.castView(view, R.id.img_clear_amount, "field 'imgClearAmount'", ImageView.class);
        imgClearAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        target.tvPaymentError = Utils.findRequiredViewAsType(source, R.id.tv_payment_error, "field 'tvPaymentError'", TextView.class);
        // This view has no field in the activity; it is bound only for its click, so unbind
        // touches just its listener.
        view = Utils.findRequiredView(source, R.id.method, "method 'OnClickView'");
        methodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppointOrderDetailsActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call clears the
        // target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderStatus = null;
        target.tvStatusDescribe = null;
        target.tvOrders = null;
        target.tvPickupCode = null;
        target.tvPayMent = null;
        target.tvWastePrice = null;
        target.tvWasteNumber = null;
        target.llOrderEvent = null;
        target.llPay = null;
        target.tvContactName = null;
        target.tvContactPhone = null;
        target.tvVisitAddress = null;
        target.tvWaitingDoorTime = null;
        target.llWaiting = null;
        target.tvOrderNumber = null;
        target.tvOrderTime = null;
        target.tvComment = null;
        target.recycleView = null;
        target.tvPiecePrice = null;
        target.etPaymentAmount = null;
        target.imgClearAmount = null;
        target.tvPaymentError = null;

        // Detaching the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reach it through their listeners.
        tvOrdersView.setOnClickListener(null);
        tvOrdersView = null;
        tvPickupCodeView.setOnClickListener(null);
        tvPickupCodeView = null;
        tvPayMentView.setOnClickListener(null);
        tvPayMentView = null;
        imgClearAmountView.setOnClickListener(null);
        imgClearAmountView = null;
        methodView.setOnClickListener(null);
        methodView = null;
    }
}
