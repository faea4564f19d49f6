/*
 * Extends the face SDK's liveness activity to act on its completion callback. On success it picks
 * one crop image and one source image from the SDK's maps, stores a crop string in IntentUtil
 * according to the configured sec type, and opens the next screen. On a detection timeout it shows
 * a TimeoutDialog and calls onPause, and the dialog's callbacks either resume detection or call
 * FaceActivityManager's destroyActivity. The username, idNumber and address extras from the
 * launching intent are forwarded, and whether the username is empty decides which screen comes
 * next.
 */
package com.lib.jiabao_w.modules.faceverify;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.zenvifen.common.util.statusbar.StatusBarUtil;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.modules.faceverify.manager.FaceActivityManager;
import com.lib.jiabao_w.utils.IntentUtil;
import com.lib.jiabao_w.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Liveness detection flow control page.
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity implements TimeoutDialog.OnTimeoutDialogClickListener {

    /**
     * Messages pop-up dialog box
     */
    private TimeoutDialog mTimeoutDialog;
    /**
     * Used to build the CollectVerifyActivity intent and set to null in onDestroy.
     */
    private Context mContext;
    /**
     * Each stays null if the launching intent lacks the extra; a success completion requires a
     * non-null username, since intentActivity calls isEmpty on it.
     */
    private String mUsername;
    private String mIdCardNum;
    private Bundle mAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            mUsername = intent.getStringExtra("username");
            mIdCardNum = intent.getStringExtra("idNumber");
            mAddress = intent.getBundleExtra("address");
        }
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(
                this, R.color.bg));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When this returns -1, the two-argument setColor is applied as well.
        int i = StatusBarUtil.statusBarLightMode(this);
        int color = ContextCompat.getColor(this, R.color.white);
        StatusBarUtils.setColor(this,color,0);
        if(i== -1){
            StatusBarUtils.setColor(this,color);
        }
        // Registers this activity with the shared manager under its name, as the destroyActivity
        // calls in the dialog handler and result screens expect.
        FaceActivityManager.INSTANCE.addDestroyActivity(this, "FaceLivenessExpActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext = null;
    }
    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap,
                                     int currentLivenessCount) {
        // The SDK base handles the completion first; mIsCompletion is its inherited flag.
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, currentLivenessCount);
        // Activity Foreground processing is successful, UI customization prompt
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            getBestImage(base64ImageCropMap, base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            // UI customization message popup box
            showMessageDialog();
        }
    }

    /**
     * Get the best photos according to the map collection.
     */
    private void getBestImage(HashMap<String, ImageInfo> base64ImageCropMap,
                              HashMap<String, ImageInfo> base64ImageSrcMap) {
        // Any of these stays null when its map is null or empty, and is passed on as null.
        String bestImage = null;
        String bestSecImage = null;
        String bestImageSrc = null;
        String bestImageSrcSec = null;

        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> cropList = new ArrayList<>(base64ImageCropMap.entrySet());
            // Every key needs at least three underscore-separated segments with a numeric third
            // one, or split indexing or Float parsing throws; for keys "a_b_3" and "a_b_7.5", the
            // 7.5 entry sorts first.
            Collections.sort(cropList, new Comparator<Map.Entry<String, ImageInfo>>() {
                // Descending sort by the third key segment
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String[] key1 = o1.getKey().split("_");
                    String frameIndex1 = key1[2];
                    String[] key2 = o2.getKey().split("_");
                    String frameIndex2 = key2[2];
                    return Float.valueOf(frameIndex2).compareTo(Float.valueOf(frameIndex1));
                }
            });
            // The head of the list holds the largest third segment.
            bestImage = cropList.get(0).getValue().getBase64();
            bestSecImage = cropList.get(0).getValue().getSecBase64();
        }

        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> srcList = new ArrayList<>(base64ImageSrcMap.entrySet());
            // The source map is ranked separately, so the chosen crop and source images can come
            // from entries with different keys.
            Collections.sort(srcList, new Comparator<Map.Entry<String, ImageInfo>>() {
                // Descending sort by the third key segment
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String[] key1 = o1.getKey().split("_");
                    String frameIndex1 = key1[2];
                    String[] key2 = o2.getKey().split("_");
                    String frameIndex2 = key2[2];
                    return Float.valueOf(frameIndex2).compareTo(Float.valueOf(frameIndex1));
                }
            });
            bestImageSrc = srcList.get(0).getValue().getBase64();
            bestImageSrcSec = srcList.get(0).getValue().getSecBase64();
        }
        // skip to result page
        intentActivity(bestImage, bestSecImage, bestImageSrc, bestImageSrcSec);
    }

    /**
     * Get the best results, jump to the result page
     */
    private void intentActivity(String cropBmpStr, String cropSecBmpStr, String srcBmpStr,
                                String srcSecBmpStr) {
        // Type 0 stores the plain crop image, type 1 the sec crop image, and any other value
        // stores neither.
        int secType = mFaceConfig.getSecType();
        if (secType == 0) {
            IntentUtil.getInstance().setBase64Img(cropBmpStr);
        } else if (secType == 1) {
            IntentUtil.getInstance().setSecBase64Img(cropSecBmpStr);
        }

        //判断是从那个页面跳转的，值为空从框外界面  不为空从身份证界面过来的
        Intent intent;
        // An empty username opens the withdrawal module's success screen with only secType;
        // otherwise identity extras go to CollectVerifyActivity.
        if (mUsername.isEmpty()) {
            intent = new Intent(this, com.lib.jiabao_w.modules.withdrawal.CollectionSuccessActivity.class);
            intent.putExtra("secType", secType);
        } else {
            intent = new Intent(mContext, CollectVerifyActivity.class);
            intent.putExtra("secType", secType);
            intent.putExtra("username", mUsername);
            intent.putExtra("idNumber", mIdCardNum);
            intent.putExtra("address", mAddress);
        }
        // This activity is not finished here.
        startActivity(intent);
    }

    /**
     * Show message popup box
     */
    private void showMessageDialog() {
        // A new dialog is built on each timeout; because it cannot be cancelled, only the listener
        // callbacks dismiss it.
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(this);
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.show();

        // Lifecycle
        onPause();
    }

    /**
     * Re-collection callback method
     */
    @Override
    public void onRecollect() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }

        // Hides the background shown when the timeout was handled.
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }

        // Lifecycle
        onResume();
    }

    /**
     * Return to homepage callback method
     */
    @Override
    public void onReturn() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();

            // Reached only when a dialog exists, so nothing is destroyed if no dialog has been
            // created.
            FaceActivityManager.INSTANCE.destroyActivity();
        }
    }
}
