/*
 * Collects the data for registration review on one screen. Tapping a card slot records the side in
 * selectPosition, asks for storage and camera permission, and opens the picker through
 * PhotoManager. onActivityResult stores the picked path and starts the upload at once, and
 * uploadImageSuccess stores the returned URL and shows the photo through setPhoto. submit checks
 * the name, the ID number, both URLs and the agreement box, then sends them with the province,
 * city and district stored in SpEditor to RegisterReviewPresenter. On success it opens
 * ReviewResultActivity with the returned status.
 */
package com.lib.jiabao_w.ui.register;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.httpclient.network.model.register.ReviewResponse;
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse;
import cn.com.zenvifen.repository.Injection;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.RegisterReviewListener;
import com.lib.jiabao_w.listener.UploadImageListener;
import com.lib.jiabao_w.manager.PhotoManager;
import com.lib.jiabao_w.presenter.RegisterReviewPresenter;
import com.lib.jiabao_w.presenter.UploadImagePresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.home.WebActivity;
import com.lib.jiabao_w.utils.IDCardUtil;
import com.lib.jiabao_w.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obrinia.common.util.SpEditor;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registration review on one page: name, ID card number and both sides of the ID card, each photo
 * uploaded as soon as it is picked, then sent for review with the stored region once the user
 * agreement is accepted.
 */
public class ReviewActivity extends MutualBaseActivity implements UploadImageListener, RegisterReviewListener {

    /**
     * These two values index the two-element arrays urls and localPaths and select the views in
     * setPhoto, so no other value may be passed as a side.
     */
    private static final int FRONT = 0;
    private static final int INVERSE = 1;

    /**
     * Filled by ButterKnife.bind in initView; until then every bound field is null.
     */
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.iv_IDCard_front_del)
    ImageView ivIDCardFrontDel;
    @BindView(R.id.ll_IDCard_front_bg)
    LinearLayout llIDCardFrontBg;
    @BindView(R.id.iv_IDCard_front)
    SimpleDraweeView ivIDCardFront;
    @BindView(R.id.iv_IDCard_front_amplification)
    ImageView ivIDCardFrontAmplification;
    @BindView(R.id.iv_IDCard_inverse_del)
    ImageView ivIDCardInverseDel;
    @BindView(R.id.ll_IDCard_inverse_bg)
    LinearLayout llIDCardInverseBg;
    @BindView(R.id.iv_IDCard_inverse)
    SimpleDraweeView ivIDCardInverse;
    @BindView(R.id.iv_IDCard_inverse_amplification)
    ImageView ivIDCardInverseAmplification;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.cb_examine)
    CheckBox cbExamine;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.fl_IDCard_front)
    FrameLayout flIDCardFront;

    /**
     * Uploaded URLs and picked local files, indexed FRONT and INVERSE; "" while the side has no photo.
     */
    private final String[] urls = {"", ""};
    /**
     * A path is written as soon as a photo is picked, before its upload finishes, while urls gets
     * a value only on upload success; submit looks only at urls.
     */
    private final String[] localPaths = {"", ""};
    /**
     * The side of the last slot tapped; onActivityResult reads it to know which side the picked
     * photo belongs to.
     */
    private int selectPosition = FRONT;
    /**
     * Copied from selectPosition when an upload starts, so uploadImageSuccess places the reply on
     * the side that was being uploaded.
     */
    private int uploadPosition = FRONT;

    private UploadImagePresenter uploadImagePresenter;
    private RegisterReviewPresenter registerReviewPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        uploadImagePresenter = new UploadImagePresenter(this, Injection.provideUserRepository(this));
        registerReviewPresenter = new RegisterReviewPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_review);
        // Keeps the ButterKnife Unbinder in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_IDCard_front_del, R.id.iv_IDCard_front_amplification, R.id.iv_IDCard_inverse_del, R.id.iv_IDCard_inverse_amplification,
            R.id.btn_submit, R.id.tv_user_agreement, R.id.fl_IDCard_front, R.id.fl_IDCard_inverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_IDCard_front:
                pickPhoto(FRONT);
                break;
            case R.id.fl_IDCard_inverse:
                pickPhoto(INVERSE);
                break;
            // Deleting clears both the URL and the path, so submit needs a new upload for that
            // side.
            case R.id.iv_IDCard_front_del:
                setPhoto(FRONT, "", "");
                break;
            case R.id.iv_IDCard_inverse_del:
                setPhoto(INVERSE, "", "");
                break;
            // Enlarges the local file, not the uploaded URL; this icon is visible only while a
            // photo is shown.
            case R.id.iv_IDCard_front_amplification:
                viewPhoto(localPaths[FRONT]);
                break;
            case R.id.iv_IDCard_inverse_amplification:
                viewPhoto(localPaths[INVERSE]);
                break;
            // Opens the agreement page in WebActivity, passing its address and title as the extras
            // "url" and "title".
            case R.id.tv_user_agreement:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://www.recycler.example/h5/www/agreement/user/useragreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void pickPhoto(int position) {
        // The side is stored before the permission prompt because the picked photo arrives later
        // in onActivityResult, which gets no side with it.
        selectPosition = position;
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        PhotoManager.openWithPhotoLib(this, new ArrayList<>(), true, true);
                    } else {
                        // If permission is denied, only a toast is shown; selectPosition keeps the
                        // new side, but nothing is picked.
                        ToastTools.showToast("请先打开相机和存储权限");
                    }
                });
    }

    private void viewPhoto(String path) {
        // Wraps the single path in a one-item list, the form ViewPageImgActivity reads, and starts
        // the viewer at index 0.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        Intent intent = new Intent(this, ViewPageImgActivity.class);
        intent.putStringArrayListExtra("imgPathList", paths);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is handled here, since requestCode is not checked. Only the first picked
        // item is used, and a null or empty list leaves everything unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
            if (photos != null && photos.size() > 0) {
                localPaths[selectPosition] = photos.get(0).getPath();
                List<String> files = new ArrayList<>();
                files.add(localPaths[selectPosition]);
                uploadPosition = selectPosition;
                // The upload is tagged "idcard". The slot still shows its old state until
                // uploadImageSuccess arrives.
                uploadImagePresenter.uploadImage(files, "idcard");
            }
        }
    }

    @Override
    public void uploadImageSuccess(UploadImageResponse response) {
        // Uses uploadPosition rather than selectPosition, and the path saved for that side, so the
        // preview shows the local file while urls holds the server URL.
        setPhoto(uploadPosition, response.getData().getUrl(), localPaths[uploadPosition]);
    }

    /**
     * Shows the side's photo with its delete and enlarge icons, or the empty slot when url is "".
     */
    private void setPhoto(int position, String url, String localPath) {
        urls[position] = url;
        localPaths[position] = localPath;
        // Visibility follows the URL, not the path. setPhoto(FRONT, "", "") shows the empty
        // background and hides the photo and both icons; a non-empty URL shows the photo loaded
        // from localPath with its two icons and hides the background.
        boolean shown = !TextUtils.isEmpty(url);
        SimpleDraweeView image = position == FRONT ? ivIDCardFront : ivIDCardInverse;
        if (shown) {
            image.setImageURI(Uri.fromFile(new File(localPath)));
        }
        image.setVisibility(shown ? View.VISIBLE : View.GONE);
        (position == FRONT ? llIDCardFrontBg : llIDCardInverseBg).setVisibility(shown ? View.GONE : View.VISIBLE);
        (position == FRONT ? ivIDCardFrontDel : ivIDCardInverseDel).setVisibility(shown ? View.VISIBLE : View.GONE);
        (position == FRONT ? ivIDCardFrontAmplification : ivIDCardInverseAmplification).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        String userName = etUserName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        // Each check returns early with its own toast, so the user sees only the first problem.
        if (TextUtils.isEmpty(userName) || !IDCardUtil.checkName(userName)) {
            ToastTools.showToast("请输入正确的姓名");
            return;
        }
        // checkIdCardNum can throw ParseException, which is treated like a false result.
        try {
            if (!IDCardUtil.checkIdCardNum(idCard)) {
                ToastTools.showToast("请输入正确的身份证号");
                return;
            }
        } catch (ParseException e) {
            ToastTools.showToast("请输入正确的身份证号");
            return;
        }
        // Only uploaded URLs count, so a side whose upload has not finished yet fails this check.
        if (TextUtils.isEmpty(urls[FRONT]) || TextUtils.isEmpty(urls[INVERSE])) {
            ToastTools.showToast("请上传身份证正反面照片");
            return;
        }
        if (!cbExamine.isChecked()) {
            ToastTools.showToast("请阅读并同意用户协议");
            return;
        }
        // The region is not entered on this screen. It comes from the PROVINCE, CITY and DISTRICT
        // entries in SpEditor and is packed under the keys province, city and district.
        SpEditor spEditor = SpEditor.getInstance(this);
        Bundle region = new Bundle();
        region.putString("province", spEditor.loadStringInfo("PROVINCE"));
        region.putString("city", spEditor.loadStringInfo("CITY"));
        region.putString("district", spEditor.loadStringInfo("DISTRICT"));
        registerReviewPresenter.registerReview(region, userName, idCard, urls[FRONT], urls[INVERSE], "");
    }

    @Override
    public void registerReviewSuccess(ReviewResponse response) {
        Intent intent = new Intent(this, ReviewResultActivity.class);
        // A reply without a data block passes "" as the status.
        intent.putExtra("status", response.getData() == null ? "" : response.getData().getStatus());
        startActivity(intent);
        // This screen is finished, so going back from the result screen does not return to the
        // form.
        finish();
    }

    @Override
    protected void onDestroy() {
        uploadImagePresenter.unSubscribe();
        registerReviewPresenter.unSubscribe();
        super.onDestroy();
    }
}
