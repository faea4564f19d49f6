// Stand-in for Baidu face-liveness SDK (not served by any registry): no licence is ever valid here, so
// initialize always answers initFailure; the config and the image helper work.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    private static final int LICENSE_ERROR = -1;

    private static final FaceSDKManager instance = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.initFailure(LICENSE_ERROR, "license check failed: " + licenseId));
    }

    public FaceConfig getFaceConfig() { return faceConfig; }
    public void setFaceConfig(FaceConfig config) { this.faceConfig = config; }

    public Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public void release() {
    }
}
