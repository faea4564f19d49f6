// Stand-in for GSYVideoPlayer (not served by any registry): the ad player manager; nothing plays, so there is nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager {
    public static void releaseAllVideos() {
    }
}
