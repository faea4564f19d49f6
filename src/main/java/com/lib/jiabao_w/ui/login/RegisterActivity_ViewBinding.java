/*
 * Attaches a registration screen's problem list and submit button to the activity's fields. Clicks
 * on submit, the mine and notice icons and the register-course row all go to the activity's single
 * onViewClicked. Binding happens once after the content view is set, and unbind undoes it and may
 * run only once.
 */
package com.lib.jiabao_w.ui.login;

import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view_iv_mine;

  private View view_iv_notice;

  private View view_ll_register_course;

  private View view_btn_submit;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches the whole window from its decor view, so it only works after
    // setContentView has built the layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, and the message names the field.
    target.recyclerProblem = Utils.findRequiredViewAsType(source, R.id.recycler_problem, "field 'recyclerProblem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view_btn_submit = view;
    // DebouncingOnClickListener passes each click on through doClick while ignoring rapid repeats,
    // so one quick double tap does not send submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_mine, iv_notice and ll_register_course are click targets only; their views are held in
    // fields just so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.iv_mine, "method 'onViewClicked'");
    view_iv_mine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onViewClicked'");
    view_iv_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_course, "method 'onViewClicked'");
    view_ll_register_course = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes any later unbind throw at the check above.
    this.target = null;

    target.recyclerProblem = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity, so
    // the views no longer keep it reachable.
    view_iv_mine.setOnClickListener(null);
    view_iv_mine = null;
    view_iv_notice.setOnClickListener(null);
    view_iv_notice = null;
    view_ll_register_course.setOnClickListener(null);
    view_ll_register_course = null;
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
  }
}
