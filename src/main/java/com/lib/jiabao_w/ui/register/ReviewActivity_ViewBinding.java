/*
 * Finds each widget that ReviewActivity needs in a view tree, stores it in the activity's fields,
 * and sends clicks on eight of those widgets to ReviewActivity.onViewClicked. The constructor does
 * all the binding in one pass. unbind later clears the activity fields and removes every listener
 * the constructor set. Each clickable view is also kept in a field here, because unbind needs
 * those references to remove its listener. A binding can be unbound once only; a second call
 * throws.
 */
package com.lib.jiabao_w.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class ReviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private ReviewActivity target;

  /**
   * Each of the eight view fields holds one view that was given a click listener, kept only so
   * unbind can remove it again.
   */
  private View view2131361980;

  private View view2131361988;

  private View view2131361987;

  private View view2131361898;

  private View view2131362314;

  private View view2131361989;

  private View view2131361984;

  private View view2131361986;

  /**
   * Binds against the activity's decor view, so it must run after setContentView; otherwise the
   * required lookups find nothing and throw.
   */
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the activity field, remembered
    // for unbind, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if
    // source has no view with this id or the view has another type, so a layout without one of
    // these widgets fails here rather than later on a null field.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_IDCard_front_del, "field 'ivIDCardFrontDel' and method 'onViewClicked'");
    target.ivIDCardFrontDel = Utils.castView(view, R.id.iv_IDCard_front_del, "field 'ivIDCardFrontDel'", ImageView.class);
    view2131361980 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts after the
    // first click has run, so a quick double tap calls onViewClicked once; every listener forwards
    // the tapped view, so onViewClicked must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIDCardFrontBg = Utils.findRequiredViewAsType(source, R.id.ll_IDCard_front_bg, "field 'llIDCardFrontBg'", LinearLayout.class);
    target.ivIDCardFront = Utils.findRequiredViewAsType(source, R.id.iv_IDCard_front, "field 'ivIDCardFront'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.iv_IDCard_front_amplification, "field 'ivIDCardFrontAmplification' and method 'onViewClicked'");
    target.ivIDCardFrontAmplification = Utils.castView(view, R.id.iv_IDCard_front_amplification, "field 'ivIDCardFrontAmplification'", ImageView.class);
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_IDCard_inverse_del, "field 'ivIDCardInverseDel' and method 'onViewClicked'");
    target.ivIDCardInverseDel = Utils.castView(view, R.id.iv_IDCard_inverse_del, "field 'ivIDCardInverseDel'", ImageView.class);
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIDCardInverseBg = Utils.findRequiredViewAsType(source, R.id.ll_IDCard_inverse_bg, "field 'llIDCardInverseBg'", LinearLayout.class);
    target.ivIDCardInverse = Utils.findRequiredViewAsType(source, R.id.iv_IDCard_inverse, "field 'ivIDCardInverse'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.iv_IDCard_inverse_amplification, "field 'ivIDCardInverseAmplification' and method 'onViewClicked'");
    target.ivIDCardInverseAmplification = Utils.castView(view, R.id.iv_IDCard_inverse_amplification, "field 'ivIDCardInverseAmplification'", ImageView.class);
    view2131361989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131361898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbExamine = Utils.findRequiredViewAsType(source, R.id.cb_examine, "field 'cbExamine'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    view2131362314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.fl_IDCard_front, "field 'flIDCardFront' and method 'onViewClicked'");
    target.flIDCardFront = Utils.castView(view, R.id.fl_IDCard_front, "field 'flIDCardFront'", FrameLayout.class);
    view2131361984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only, with no activity field, so unbind removes its listener but has no
    // field of the activity to clear for it.
    view = Utils.findRequiredView(source, R.id.fl_IDCard_inverse, "method 'onViewClicked'");
    view2131361986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    // The first unbind already set target to null, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields read null, so activity code must not touch them once the binding
    // is cleared.
    target.etUserName = null;
    target.etIdCard = null;
    target.ivIDCardFrontDel = null;
    target.llIDCardFrontBg = null;
    target.ivIDCardFront = null;
    target.ivIDCardFrontAmplification = null;
    target.ivIDCardInverseDel = null;
    target.llIDCardInverseBg = null;
    target.ivIDCardInverse = null;
    target.ivIDCardInverseAmplification = null;
    target.btnSubmit = null;
    target.cbExamine = null;
    target.tvUserAgreement = null;
    target.titleBar = null;
    target.flIDCardFront = null;

    // Every listener captures the activity as target, so a view still holding one would keep the
    // activity reachable after unbind.
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131361988.setOnClickListener(null);
    view2131361988 = null;
    view2131361987.setOnClickListener(null);
    view2131361987 = null;
    view2131361989.setOnClickListener(null);
    view2131361989 = null;
    view2131361898.setOnClickListener(null);
    view2131361898 = null;
    view2131362314.setOnClickListener(null);
    view2131362314 = null;
    view2131361984.setOnClickListener(null);
    view2131361984 = null;
    view2131361986.setOnClickListener(null);
    view2131361986 = null;
  }
}
