/*
 * Binds the views of CardWithdrawActivity and sends clicks on four of them to OnCLickView. The
 * one-argument constructor searches the activity's decor view. The constructor assigns eleven
 * fields, and it attaches a click listener to four views, one of which has no field. Those four
 * views are kept so that unbind can detach their listeners after nulling the fields; unbind throws
 * if called twice.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class CardWithdrawActivity_ViewBinding implements Unbinder {
  private CardWithdrawActivity target;

  /**
   * These four view references exist only so unbind can remove their click listeners.
   */
  private View clearAccountView;

  private View withdrawAllView;

  private View confirmWithdrawView;

  private View selectBankCardView;

  public CardWithdrawActivity_ViewBinding(CardWithdrawActivity target) {
    // The decor view is the whole window, so this must run after setContentView has attached the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CardWithdrawActivity_ViewBinding(final CardWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvBlance = Utils.findRequiredViewAsType(source, R.id.tv_blance, "field 'tvBlance'", TextView.class);
    target.etWithdrawCash = Utils.findRequiredViewAsType(source, R.id.et_withdraw_cash, "field 'etWithdrawCash'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.etCardPeopelName = Utils.findRequiredViewAsType(source, R.id.et_card_peopel_name, "field 'etCardPeopelName'", EditText.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    // The message names both the field and the handler method for the error thrown when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.img_clear_account, "field 'imgClearAccount' and method 'OnCLickView'");
    target.imgClearAccount = Utils.castView(view, R.id.img_clear_account, "field 'imgClearAccount'", ImageView.class);
    clearAccountView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so OnCLickView runs once
    // for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'OnCLickView'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    withdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_withdraw, "field 'tvConfirmWithdraw' and method 'OnCLickView'");
    target.tvConfirmWithdraw = Utils.castView(view, R.id.tv_confirm_withdraw, "field 'tvConfirmWithdraw'", TextView.class);
    confirmWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
    // rl_select_bank_card has no field; it only gets the click handler.
    view = Utils.findRequiredView(source, R.id.rl_select_bank_card, "method 'OnCLickView'");
    selectBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardWithdrawActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvBlance = null;
    target.etWithdrawCash = null;
    target.etCardNumber = null;
    target.etCardPeopelName = null;
    target.tvBankCard = null;
    target.imgClearAccount = null;
    target.tvAlert = null;
    target.tvWithdrawAll = null;
    target.tvConfirmWithdraw = null;

    // Detaching the listeners drops their references to the activity through the anonymous
    // classes.
    clearAccountView.setOnClickListener(null);
    clearAccountView = null;
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
    confirmWithdrawView.setOnClickListener(null);
    confirmWithdrawView = null;
    selectBankCardView.setOnClickListener(null);
    selectBankCardView = null;
  }
}
