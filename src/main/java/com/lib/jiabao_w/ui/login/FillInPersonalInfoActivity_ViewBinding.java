/*
 * Looks up the activity's views by id under a root view, casts each to its field type, and sends
 * clicks on the avatar, next button, gender and birthday views to onViewClicked. Each clickable
 * view is also kept in a field so unbind can detach its listener later. Unbind clears the target's
 * fields and these listeners, and works only once per binding.
 */
package com.lib.jiabao_w.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.DrawableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FillInPersonalInfoActivity_ViewBinding implements Unbinder {
  private FillInPersonalInfoActivity target;

  private View mAvatarView;

  private View mNextView;

  private View mGenderView;

  private View mBirthdayView;

  public FillInPersonalInfoActivity_ViewBinding(FillInPersonalInfoActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FillInPersonalInfoActivity_ViewBinding(final FillInPersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is absent from the
    // layout, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    mAvatarView = view;
    // Debouncing means a fast double tap produces one onViewClicked call instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Nickname has no click handler, so it is only looked up and cast, and no view field is kept
    // for it.
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'mTvGender' and method 'onViewClicked'");
    target.mTvGender = Utils.castView(view, R.id.tv_gender, "field 'mTvGender'", DrawableTextView.class);
    mGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onViewClicked'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", DrawableTextView.class);
    mBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FillInPersonalInfoActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mEtNickname = null;
    target.mBtnNext = null;
    target.mTvGender = null;
    target.mTvBirthday = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    mAvatarView.setOnClickListener(null);
    mAvatarView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
    mGenderView.setOnClickListener(null);
    mGenderView = null;
    mBirthdayView.setOnClickListener(null);
    mBirthdayView = null;
  }
}
