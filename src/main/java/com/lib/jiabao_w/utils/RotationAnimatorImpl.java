/*
 * Runs at most one rotation animator: a new start cancels the one before, and cancelAnim stops and
 * drops it.
 */
package com.lib.jiabao_w.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lib.jiabao_w.utils.inter.AnimatorInter;

/**
 * Spins a view endlessly, one turn a second.
 */
public class RotationAnimatorImpl implements AnimatorInter {
    private ObjectAnimator animator;

    @Override
    public void startAnimator(View view) {
        // Cancelling first means a null view still stops the old spin.
        cancelAnim();
        if (view == null) {
            return;
        }
        animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(1000);
        // Linear timing keeps the speed even where one turn meets the next.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    public void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
