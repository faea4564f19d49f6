/*
 * Wires the weighing screen's views into WeighingActivity's fields. Clicks on tv_Clear,
 * rl_cash_select, img_clear_amount, rl_zhifubao_select, rl_wx_select and tv_payment all go to
 * target.onViewClicked. Each of these clickable views is also kept in its own field, so that
 * unbind can detach its listener after nulling the target's fields. Unbind may be called only
 * once.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WeighingActivity_ViewBinding implements Unbinder {
  private WeighingActivity target;

  /**
   * These view_ fields exist only for unbind: the target's own fields are nulled before the
   * listeners are removed, so they cannot be used for that.
   */
  private View view_img_clear_amount;

  private View view_rl_cash_select;

  private View view_rl_wx_select;

  private View view_rl_zhifubao_select;

  private View view_tv_payment;

  private View view_tv_Clear;

  public WeighingActivity_ViewBinding(WeighingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public WeighingActivity_ViewBinding(final WeighingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found untyped, cast to its field type, stored, and
    // then given a listener.
    View view;
    // Plain fields are looked up and cast in one step; only views with a click handler take the
    // two-step path.
    target.llOrderEvent = Utils.findRequiredViewAsType(source, R.id.ll_order_event, "field 'llOrderEvent'", LinearLayout.class);
    target.imgScrapIcon = Utils.findRequiredViewAsType(source, R.id.img_scrap_icon, "field 'imgScrapIcon'", SimpleDraweeView.class);
    target.tvPaymentIcon = Utils.findRequiredViewAsType(source, R.id.tv_payment_icon, "field 'tvPaymentIcon'", TextView.class);
    target.etScrapWeight = Utils.findRequiredViewAsType(source, R.id.et_scrap_weight, "field 'etScrapWeight'", EditText.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_Clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_Clear, "field 'tvClear'", TextView.class);
    view_tv_Clear = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so the single handler learns which of the
        // six was clicked.
        target.onViewClicked(p0);
      }
    });
    target.tvScrapName = Utils.findRequiredViewAsType(source, R.id.tv_scrap_name, "field 'tvScrapName'", TextView.class);
    target.tvScrapPrice = Utils.findRequiredViewAsType(source, R.id.tv_scrap_price, "field 'tvScrapPrice'", TextView.class);
    target.imgCashSelect = Utils.findRequiredViewAsType(source, R.id.img_cash_select, "field 'imgCashSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cash_select, "field 'rlCashSelect' and method 'onViewClicked'");
    target.rlCashSelect = Utils.castView(view, R.id.rl_cash_select, "field 'rlCashSelect'", RelativeLayout.class);
    view_rl_cash_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_amount, "field 'imgClearAmount' and method 'onViewClicked'");
    target.imgClearAmount = Utils.castView(view, R.id.img_clear_amount, "field 'imgClearAmount'", ImageView.class);
    view_img_clear_amount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgZhifubaoSelect = Utils.findRequiredViewAsType(source, R.id.img_zhifubao_select, "field 'imgZhifubaoSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhifubao_select, "field 'rlZhifubaoSelect' and method 'onViewClicked'");
    target.rlZhifubaoSelect = Utils.castView(view, R.id.rl_zhifubao_select, "field 'rlZhifubaoSelect'", RelativeLayout.class);
    view_rl_zhifubao_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPaymentAmount = Utils.findRequiredViewAsType(source, R.id.et_payment_amount, "field 'etPaymentAmount'", EditText.class);
    target.imgWxSelect = Utils.findRequiredViewAsType(source, R.id.img_wx_select, "field 'imgWxSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx_select, "field 'rlWxSelect' and method 'onViewClicked'");
    target.rlWxSelect = Utils.castView(view, R.id.rl_wx_select, "field 'rlWxSelect'", RelativeLayout.class);
    view_rl_wx_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tvPayment' and method 'onViewClicked'");
    target.tvPayment = Utils.castView(view, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    view_tv_payment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeighingActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOrderEvent = null;
    target.imgScrapIcon = null;
    target.tvPaymentIcon = null;
    target.etScrapWeight = null;
    target.tvClear = null;
    target.tvScrapName = null;
    target.tvScrapPrice = null;
    target.imgCashSelect = null;
    target.rlCashSelect = null;
    target.imgClearAmount = null;
    target.imgZhifubaoSelect = null;
    target.rlZhifubaoSelect = null;
    target.etPaymentAmount = null;
    target.imgWxSelect = null;
    target.rlWxSelect = null;
    target.tvPayment = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, so views that
    // outlive this binding no longer reach it.
    view_img_clear_amount.setOnClickListener(null);
    view_img_clear_amount = null;
    view_rl_cash_select.setOnClickListener(null);
    view_rl_cash_select = null;
    view_rl_wx_select.setOnClickListener(null);
    view_rl_wx_select = null;
    view_rl_zhifubao_select.setOnClickListener(null);
    view_rl_zhifubao_select = null;
    view_tv_payment.setOnClickListener(null);
    view_tv_payment = null;
    view_tv_Clear.setOnClickListener(null);
    view_tv_Clear = null;
  }
}
