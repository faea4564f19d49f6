/*
 * Launches the PictureSelector library for images, either from the camera or from the gallery,
 * with limits and crop ratio taken from the shared static fields. Both paths compress images and
 * end in forResult(PictureConfig.CHOOSE_REQUEST). The calling activity must therefore read the
 * picked media back under that request code.
 */
package com.lib.jiabao_w.manager;

import android.app.Activity;

import com.lib.jiabao_w.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PhotoManager {
/**
 * Upper bound on picked images; with minSelectNum fixed at 1, multiple selection returns 1 to 3
 * images.
 */
static private int maxSelectNum = 3;
/**
 * Crop ratio 3:4 (width to height), used by both methods; freeStyleCropEnabled lets the user drag
 * the frame away from it.
 */
static private int aspect_ratio_x = 3;
static private int aspect_ratio_y = 4;

/**
 * @param activity
 * @return void
 * @Title openWithCamera
 * @Description 调用照相机
 */
static public void openWithCamera(Activity activity) {
  // global setting
  PictureSelector.create(activity)
      .openCamera(PictureMimeType.ofImage())
      // camera setting
      .maxSelectNum(maxSelectNum)
      .minSelectNum(1)
      .previewImage(true)
      .isCamera(true)
      .enableCrop(true)
      .compress(true)
      .glideOverride(160, 160)
      .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
      .hideBottomControls(true)
      .isGif(false)
      .freeStyleCropEnabled(true)
      .circleDimmedLayer(false)
      .showCropFrame(true)
      .showCropGrid(true)
      .openClickSound(true)
      .previewEggs(true)
      .minimumCompressSize(100)
      .forResult(PictureConfig.CHOOSE_REQUEST);
}

/**
 * @param activity
 * @param clientSelectedImages
 * @param fromPager
 * @return void
 * @Title openWithPhotoLib
 * @Description 调用相册
 */
static public void openWithPhotoLib(Activity activity, List<LocalMedia> clientSelectedImages, boolean fromPager, boolean enableCrop) {
  // fromPager selects SINGLE mode, otherwise MULTIPLE up to maxSelectNum. Cropping follows
  // enableCrop here, whereas the camera path always crops. The crop grid is hidden here but shown
  // for the camera, and picking uses the Glide engine from GlideEngine.
  PictureSelector.create(activity)
      .openGallery(PictureMimeType.ofImage())
      // global setting
      .maxSelectNum(maxSelectNum)
      .minSelectNum(1)
      .isNotPreviewDownload(true)
      .imageSpanCount(4)
      .imageEngine(GlideEngine.createGlideEngine())
      .selectionMode(fromPager ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
      .previewImage(true)
      .isCamera(true)
      .isZoomAnim(true)
      .enableCrop(enableCrop)
      .compress(true)
      .synOrAsy(true)
      .glideOverride(160, 160)
      .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
      .hideBottomControls(true)
      .freeStyleCropEnabled(true)
      .circleDimmedLayer(false)
      .showCropFrame(true)
      .showCropGrid(false)
      .minimumCompressSize(100)
      .forResult(PictureConfig.CHOOSE_REQUEST);
}
}
