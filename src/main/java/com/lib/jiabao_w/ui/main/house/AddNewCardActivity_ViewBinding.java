/*
 * Binds the add-card screen's views and its bank-selector click for AddNewCardActivity. The
 * constructor looks up each required view in the source tree, casts it and stores it in the
 * activity's fields. Taps on the bank-selector row go to the activity's onViewClicked through a
 * debouncing listener. The one-argument constructor uses the window's decor view as the source.
 * unbind clears the fields and the listener, and it may run only once.
 */
package com.lib.jiabao_w.ui.main.house;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class AddNewCardActivity_ViewBinding implements Unbinder {
  private AddNewCardActivity target;

  /**
   * Holds the clickable row so unbind can detach the listener it set.
   */
  private View view_ll_select_bank;

  public AddNewCardActivity_ViewBinding(AddNewCardActivity target) {
    // Binding against the decor view means every id below must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewCardActivity_ViewBinding(final AddNewCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    // This view serves as both a field and a click target, so the lookup description names both
    // for the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'onViewClicked'");
    target.llSelectBank = Utils.castView(view, R.id.ll_select_bank, "field 'llSelectBank'", LinearLayout.class);
    view_ll_select_bank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    AddNewCardActivity target = this.target;
    // The nulled target marks the binding as spent, so a second unbind fails here and not on the
    // cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBankName = null;
    target.llSelectBank = null;
    target.etName = null;
    target.etBankNumber = null;

    view_ll_select_bank.setOnClickListener(null);
    view_ll_select_bank = null;
  }
}
