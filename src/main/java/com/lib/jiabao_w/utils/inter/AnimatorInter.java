/*
 * Start and cancel contract implemented by RotationAnimatorImpl.
 */
package com.lib.jiabao_w.utils.inter;

import android.view.View;

public interface AnimatorInter {

    void startAnimator(View view);

    void cancelAnim();
}
