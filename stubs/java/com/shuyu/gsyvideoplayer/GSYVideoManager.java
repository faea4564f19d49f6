// Stand-in for GSYVideoPlayer (not served by any registry): the player manager; no player ever goes to a full-screen window here.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
