// Stand-in for banner 1.x (not served by any registry): pages slide over each other while the one leaving fades and shrinks.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        float alpha = 1;
        float translationX = 0;
        float scale = 1;
        if (position < -1 || position > 1) {
            alpha = 0;
        } else if (position > 0) {
            alpha = 1 - position;
            translationX = page.getWidth() * -position;
            scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
        }
        page.setAlpha(alpha);
        page.setTranslationX(translationX);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
