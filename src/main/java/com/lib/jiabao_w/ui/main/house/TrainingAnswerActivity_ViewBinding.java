/*
 * Binds the training-answer screen for TrainingAnswerActivity. It stores the title bar and the
 * question RecyclerView in the activity. It wires the submit button, through a debouncing
 * listener, to onViewClicked with the tapped view. The one-argument constructor binds against the
 * window's decor view. unbind clears the two fields and the listener, and throws if repeated.
 */
package com.lib.jiabao_w.ui.main.house;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class TrainingAnswerActivity_ViewBinding implements Unbinder {
  private TrainingAnswerActivity target;

  /**
   * Kept only so unbind can take the submit listener off again.
   */
  private View view_btn_submit;

  public TrainingAnswerActivity_ViewBinding(TrainingAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingAnswerActivity_ViewBinding(final TrainingAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.recycleSubject = Utils.findRequiredViewAsType(source, R.id.recycle_subject, "field 'recycleSubject'", RecyclerView.class);
    // Submit is a click target with no activity field, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view_btn_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainingAnswerActivity target = this.target;
    // A null target means unbind already ran; the exception stops a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.recycleSubject = null;

    // Removing the listener keeps a later tap from reaching the unbound activity.
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
  }
}
