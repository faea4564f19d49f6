// Stand-in for BackgroundLibrary's R (not served by any registry): the one id app code takes from it. The app's
// own @+id/line is pinned to the same number in res/values/public.xml, so both name the same view.
package com.noober.background;

public final class R {
    public static final class id {
        public static final int line = 0x7f0a0a00;
    }
}
