/*
 * Wires WithdrawActivity's view fields to views found by id under a root view, and routes clicks
 * on four of those views to the activity's onViewClicked. The constructor fills the fields on the
 * target. It also keeps its own references to the clickable views so their listeners can be
 * detached later. Calls must come in order: construct once, then unbind at most once, because a
 * second unbind finds target null and throws.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.ClearEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its marker that the bindings
   * were already cleared.
   */
  private WithdrawActivity target;

  /**
   * These four views are held apart from the target's fields because unbind nulls the target's
   * references first. It still needs these to remove the click listeners.
   */
  private View llSelectBankCardView;
  private View tvToBindBankcardView;
  private View tvWithDrawAllView;
  private View btnWithDrawView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type. Layout and field types must therefore stay in step.
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    // The view is first looked up untyped so the same reference can be cast into the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.ll_select_bank_card, "field 'llSelectBankCard' and method 'onViewClicked'");
    target.llSelectBankCard = Utils.castView(view, R.id.ll_select_bank_card, "field 'llSelectBankCard'", LinearLayout.class);
    llSelectBankCardView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once; the activity must tell the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_bind_bankcard, "field 'tvToBindBankcard' and method 'onViewClicked'");
    target.tvToBindBankcard = Utils.castView(view, R.id.tv_to_bind_bankcard, "field 'tvToBindBankcard'", TextView.class);
    tvToBindBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoBindCard = Utils.findRequiredViewAsType(source, R.id.ll_no_bind_card, "field 'llNoBindCard'", LinearLayout.class);
    target.etWithdrawalsAmount = Utils.findRequiredViewAsType(source, R.id.et_withdrawals_amount, "field 'etWithdrawalsAmount'", ClearEditText.class);
    target.tvSurplusHint = Utils.findRequiredViewAsType(source, R.id.tv_surplus_hint, "field 'tvSurplusHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_with_draw_all, "field 'tvWithDrawAll' and method 'onViewClicked'");
    target.tvWithDrawAll = Utils.castView(view, R.id.tv_with_draw_all, "field 'tvWithDrawAll'", TextView.class);
    tvWithDrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_with_draw, "field 'btnWithDraw' and method 'onViewClicked'");
    target.btnWithDraw = Utils.castView(view, R.id.btn_with_draw, "field 'btnWithDraw'", Button.class);
    btnWithDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Fails fast on a second call instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBank = null;
    target.tvBank = null;
    target.tvBankNumber = null;
    target.llSelectBankCard = null;
    target.tvToBindBankcard = null;
    target.llNoBindCard = null;
    target.etWithdrawalsAmount = null;
    target.tvSurplusHint = null;
    target.tvWithDrawAll = null;
    target.btnWithDraw = null;

    // Clearing each listener drops the anonymous class that captured target, so these views no
    // longer reference the activity.
    llSelectBankCardView.setOnClickListener(null);
    llSelectBankCardView = null;
    tvToBindBankcardView.setOnClickListener(null);
    tvToBindBankcardView = null;
    tvWithDrawAllView.setOnClickListener(null);
    tvWithDrawAllView = null;
    btnWithDrawView.setOnClickListener(null);
    btnWithDrawView = null;
  }
}
