/*
 * Plays a circular reveal or collapse of one view, centred on the middle of a trigger view, and
 * reports the end through one optional listener. show and hide both go through one method. Below
 * API 21 that method just switches visibility and reports at once. Otherwise it works out the
 * circle's centre and radius from both views' window positions and runs a 200 ms decelerating
 * animator, setting the final visibility and reporting when it ends.
 */
package com.lib.jiabao_w.widget.searchbox.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

public class CircularRevealAnim {

    public static final long DURATION = 200;

    /**
     * Only one listener is held; setAnimListener replaces it, and null means no callbacks are
     * made.
     */
    private AnimListener mListener;


    /**
     * 将showView从triggerView位置开始显示
     */
    public void show(View triggerView, View showView) {
        actionOtherVisible(true, triggerView, showView);
    }

    /**
     * 将hideView从triggerView位置开始隐藏
     */
    public void hide(View triggerView, View hideView) {
        actionOtherVisible(false, triggerView, hideView);
    }

    /**
     * 执行 animView 的显示与隐藏动画
     */
    private void actionOtherVisible(final boolean isShow, final View triggerView, final View animView) {
        //API 21 以下没有圆形揭露动画,直接切换可见性
        if (Build.VERSION.SDK_INT < 21) {
            if (isShow) {
                animView.setVisibility(View.VISIBLE);
                if (mListener != null) {
                    mListener.onShowAnimationEnd();
                }
            } else {
                animView.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onHideAnimationEnd();
                }
            }
        } else {
            //获取点击触发View的坐标
            int[] triggerLocation = new int[2];
            triggerView.getLocationInWindow(triggerLocation);
            //点击触发View的X坐标
            int triggerX = triggerLocation[0] + triggerView.getWidth() / 2;
            //点击触发View的Y坐标
            int triggerY = triggerLocation[1] + triggerView.getHeight() / 2;

            //获取动画View的坐标
            int[] animLocation = new int[2];
            animView.getLocationInWindow(animLocation);
            //动画View的X坐标
            int animX = animLocation[0] + animView.getWidth() / 2;
            //动画View的Y坐标
            int animY = animLocation[1] + animView.getHeight() / 2;

            //水平方向的半径分量
            int radiusX;
            // Each radius component depends on which side of the animated view's centre the
            // trigger centre lies. Example: a trigger centre at window (300, 100) and an animated
            // view at (0, 50) sized 400 by 200 give an animated centre of (200, 150); 300 is not
            // below 200, so radiusX is 300 - 0 = 300, and 100 is below 150, so radiusY is 200 -
            // 100 = 100.
            if (triggerX < animX) {
                radiusX = animView.getWidth() - triggerX;
            } else {
                radiusX = triggerX - animLocation[0];
            }
            //竖直方向的半径分量
            int radiusY;
            if (triggerY < animY) {
                radiusY = animView.getHeight() - triggerY;
            } else {
                radiusY = triggerY - animLocation[1];
            }

            //圆形动画的半径
            float startRadius = (float) Math.sqrt(radiusX * radiusX + radiusY * radiusY);
            float endRadius = 0;

            //显示时从0展开到完整半径,隐藏时反之
            if (isShow) {
                endRadius = startRadius;
                startRadius = 0;
            }

            // The reveal centre must be given in the animated view's own coordinates, so its
            // window offset is subtracted; in the example that gives (300 - 0, 100 - 50) = (300,
            // 50).
            Animator animator = ViewAnimationUtils.createCircularReveal(animView,
                    triggerX - animLocation[0],
                    triggerY - animLocation[1], startRadius, endRadius);
            // The view is made visible before starting so a show has something to reveal; for a
            // hide, GONE is applied only in onAnimationEnd so the shrinking circle stays on screen
            // until it closes.
            animView.setVisibility(View.VISIBLE);
            animator.setDuration(DURATION);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (isShow) {
                        animView.setVisibility(View.VISIBLE);
                        if (mListener != null) {
                            mListener.onShowAnimationEnd();
                        }
                    } else {
                        animView.setVisibility(View.GONE);
                        if (mListener != null) {
                            mListener.onHideAnimationEnd();
                        }
                    }
                }
            });
            animator.start();
        }
    }


    public void setAnimListener(AnimListener animListener) {
        mListener = animListener;
    }

    public interface AnimListener {
        void onShowAnimationEnd();

        void onHideAnimationEnd();
    }

}
