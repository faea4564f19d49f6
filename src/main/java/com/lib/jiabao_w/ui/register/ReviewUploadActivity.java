/*
 * Collects three identity-card photos, uploads each one as soon as it is picked, and submits the
 * returned URLs together with name, card number and region for review. Tapping a slot records its
 * index and opens a bottom popup; the popup asks for permissions and starts the gallery or camera
 * picker; onActivityResult starts the upload; uploadImageSuccess stores the URL and redraws the
 * slot. Submit sends everything through the review presenter, and its success opens
 * ReviewResultActivity. selectPosition and uploadPosition carry the slot index across these
 * asynchronous steps.
 */
package com.lib.jiabao_w.ui.register;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.common.util.statusbar.StatusBarUtil;
import cn.com.zenvifen.httpclient.network.model.register.ReviewResponse;
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse;
import cn.com.zenvifen.repository.Injection;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.RegisterReviewListener;
import com.lib.jiabao_w.listener.UploadImageListener;
import com.lib.jiabao_w.manager.PhotoManager;
import com.lib.jiabao_w.presenter.RegisterReviewPresenter;
import com.lib.jiabao_w.presenter.UploadImagePresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class ReviewUploadActivity extends MutualBaseActivity implements UploadImageListener, RegisterReviewListener, PopupWindow.OnDismissListener {
    @BindView(R.id.img_upload_positive)
    ImageView imgUploadPositive;
    @BindView(R.id.img_upload_back)
    ImageView imgUploadBack;
    @BindView(R.id.img_upload_hold)
    ImageView imgUploadHold;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    private PopupWindow mPopupWindow;
    private UploadImagePresenter presenter;
    private RegisterReviewPresenter registerReviewPresenter;

    /**
     * Slot being filled: 0 front, 1 back, 2 held, or -1 before any image is tapped.
     * onActivityResult indexes arrays with it, so it must be set before the picker
     * opens.
     */
    private int selectPosition = -1;
    /**
     * Slot the running upload writes to, copied from selectPosition when the upload starts, so
     * uploadImageSuccess keeps that slot even if another slot is tapped while the request is out.
     */
    private int uploadPosition = -1;
    private String id_card, user_name;
    /**
     * Server URL per slot, filled by setImage; an empty string means that slot has no uploaded
     * image and keeps submit disabled.
     */
    private String[] paths = {"", "", ""};
    /**
     * Local file per slot, the one shown in that slot's ImageView.
     */
    private String[] local_paths = {"", "", ""};
    /**
     * Ordered to match slot indexes 0, 1, 2, so imgs[uploadPosition] is the view for that slot.
     */
    private ImageView[] imgs;
    /**
     * Passed unchanged into registerReview; null if the Intent has no "region" bundle.
     */
    Bundle region;

    @Override
    protected void initVariables() {
        super.initVariables();
        // Both presenters get this activity as their listener, so upload and review results come
        // back through the callbacks below.
        presenter = new UploadImagePresenter(this, Injection.provideUserRepository(this));
        registerReviewPresenter = new RegisterReviewPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_upload);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(activity);
        region = getIntent().getBundleExtra("region");
        // The Intent must carry "user_name" and "id_card" extras; a missing one makes toString
        // throw.
        user_name = getIntent().getExtras().get("user_name").toString();
        id_card = getIntent().getExtras().get("id_card").toString();
        // Built after ButterKnife.bind, since these fields are null before it.
        imgs = new ImageView[]{imgUploadPositive, imgUploadBack, imgUploadHold};
        tvUserName.setText("请拍摄/上传" + user_name + "的身份证");
        initPopWindow();
    }

    @OnClick({R.id.img_upload_positive, R.id.img_upload_hold, R.id.img_upload_back, R.id.btn_submit, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_upload_positive:
                selectPosition = 0;
                showPopWindow();
                break;
            case R.id.img_upload_back:
                selectPosition = 1;
                showPopWindow();
                break;
            case R.id.img_upload_hold:
                selectPosition = 2;
                showPopWindow();
                break;
            case R.id.btn_submit:
                // Sends whatever URLs the slots hold; changeSaveState enables submit only once all
                // three are non-empty.
                registerReviewPresenter.registerReview(region, user_name, id_card, paths[0], paths[1], paths[2]);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void changeSaveState() {
        // Example: after uploads for slots 0 and 2 only, paths[1] is still "", so submit stays
        // disabled until the back photo is uploaded.
        if (paths[0].isEmpty() || paths[1].isEmpty() || paths[2].isEmpty()) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    private void showPopWindow() {
        // Does nothing before initPopWindow has run or while the popup is already showing;
        // imgUploadBack only supplies the window to show in.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(imgUploadBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void initPopWindow() {
        // -1 is MATCH_PARENT for width and height, so the popup covers the whole window; outside
        // touches are off, and the llView listener below does the dismissing.
        mPopupWindow = new PopupWindow(-1, -1);
        View view = getLayoutInflater().inflate(R.layout.dailog_bottom_select_picture, null);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setContentView(view);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setAnimationStyle(R.style.popupAnimation);
        // 监听窗口的关闭事件
        mPopupWindow.setOnDismissListener(this);
        LinearLayout selectPhotoLayout = view.findViewById(R.id.select_photo);
        LinearLayout selectCameraLayout = view.findViewById(R.id.select_camera);
        LinearLayout llView = view.findViewById(R.id.ll_view);
        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout cancelLayout = view.findViewById(R.id.cancel);
        selectPhotoLayout.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            // The picker opens inside the permission subscription, so it starts only after the
            // permission request has answered.
            new RxPermissions(this)
                    .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(permission -> PhotoManager.openWithPhotoLib(this, new ArrayList<>(), true, true));
        });
        selectCameraLayout.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            new RxPermissions(this)
                    .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(permission -> PhotoManager.openWithCamera(this));
        });
        cancelLayout.setOnClickListener(v -> mPopupWindow.dismiss());
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Takes 0.0 to 1.0; onDismiss passes 1.0 to restore full opacity.
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the first picked item is used; a null or empty result leaves every slot
            // unchanged.
            List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
            if (photos != null && photos.size() > 0) {
                String path = photos.get(0).getPath();
                local_paths[selectPosition] = path;
                uploadPosition = selectPosition;
                // This local list hides the paths field, so the slot URLs are not touched here;
                // they change only when the upload succeeds.
                List<String> paths = new ArrayList<>();
                paths.add(path);
                // The result comes back through uploadImageSuccess or basicFailure.
                presenter.uploadImage(paths, "idcard");
            }
        }
    }

    private void setImage(String path) {
        // Stores the server URL but loads the local file into the view, so the preview needs no
        // download; RoundedCorners(36) gives it a 36-pixel corner radius.
        paths[uploadPosition] = path;
        RoundedCorners roundedCorners = new RoundedCorners(36);
        Glide.with(this)
                .load(local_paths[uploadPosition])
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(imgs[uploadPosition]);
        changeSaveState();
    }


    @Override
    public void onDismiss() {
        backgroundAlpha(1.0f);
        // Runs as the dismiss listener, so the popup is already closing; its job is to restore the
        // window opacity.
        mPopupWindow.dismiss();
    }

    @Override
    public void uploadImageSuccess(UploadImageResponse response) {
        // The URL lands in the slot whose photo was picked for this upload.
        setImage(response.getData().getUrl());
    }

    @Override
    public void basicFailure(String msg) {
    }

    @Override
    public void registerReviewSuccess(ReviewResponse response) {
        Intent intent = new Intent(this, ReviewResultActivity.class);
        // Forwards the server's status as the "status" extra ReviewResultActivity needs, and
        // finishes so back does not return to this form.
        intent.putExtra("status", response.getData().getStatus());
        startActivity(intent);
        finish();
    }

}
