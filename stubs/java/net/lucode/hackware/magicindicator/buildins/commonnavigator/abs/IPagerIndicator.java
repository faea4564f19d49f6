// Stand-in for MagicIndicator (not served by any registry): the mark drawn under the selected title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' bounds inside the navigator, in order. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
