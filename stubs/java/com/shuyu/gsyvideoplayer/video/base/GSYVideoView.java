// Stand-in for GSYVideoPlayer (not served by any registry): the player base: a view that keeps the URL it is given; nothing plays, so it stays in the normal state.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    protected String url;
    protected String title;

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public int getCurrentState() { return CURRENT_STATE_NORMAL; }
    public long getDuration() { return 0L; }

    public void seekTo(long position) {
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        return true;
    }

    public void startPlayLogic() {
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void release() {
    }
}
