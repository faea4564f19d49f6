// Stand-in for GSYVideoPlayer (not served by any registry): the player view with its controls (start button,
// bottom bar holding the "progress" SeekBar and the full-screen button) and the cover image; it plays nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class GSYVideoPlayer extends GSYVideoView {
    private final FrameLayout thumbContainer;
    private final LinearLayout bottomContainer;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private View thumbImageView;
    private GSYSampleCallBack callBack;
    /**
     * Only stored and read back here; GSYVideoPlayer hides its controls after this many
     * milliseconds, but these controls never hide.
     */
    private int dismissControlTime = 2500;
    private boolean releaseWhenLossAudio = true;
    private boolean rotateViewAuto = true;
    private boolean needLockFull;
    private boolean isTouchWiget = true;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bottomContainer = new LinearLayout(context);
        SeekBar progress = new SeekBar(context);
        int progressId = getResources().getIdentifier("progress", "id", context.getPackageName());
        if (progressId != 0) progress.setId(progressId);
        bottomContainer.addView(progress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottomContainer.addView(fullscreenButton);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public GSYVideoPlayer getCurrentPlayer() { return this; }
    public View getFullscreenButton() { return fullscreenButton; }
    public ViewGroup getBottomContainer() { return bottomContainer; }
    public View getStartButton() { return startButton; }

    public View getThumbImageView() { return thumbImageView; }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbImageView = view;
        if (view != null) thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getDismissControlTime() { return dismissControlTime; }
    public void setDismissControlTime(int time) { dismissControlTime = time; }
    public void setVideoAllCallBack(GSYSampleCallBack callBack) { this.callBack = callBack; }
    public void setReleaseWhenLossAudio(boolean v) { releaseWhenLossAudio = v; }
    public void setRotateViewAuto(boolean v) { rotateViewAuto = v; }
    public void setNeedLockFull(boolean v) { needLockFull = v; }
    public void setIsTouchWiget(boolean v) { isTouchWiget = v; }

    /**
     * Empty here, so nothing follows a turn of the screen; in GSYVideoPlayer this call switches
     * the player into or out of its full-screen window when the configuration changes.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
    }
}
