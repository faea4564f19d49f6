/*
 * Collects a recycling qualification application (site name, a picked location, a street address,
 * three uploaded photos and, for one role, a set of scrap categories) and submits it through
 * ApplyQualificationPresenter. The stored role decides the state value "2" or "3" and whether the
 * category row is shown and required. Photos go from a bottom popup to the picker or camera, come
 * back through onActivityResult, go out to UploadImagePresenter, and return in uploadImageSuccess,
 * which fills the slot named by selectPosition. Every input change re-runs btnStatus, which
 * enables the title bar's submit text only when isCompleted holds.
 */
package com.lib.jiabao_w.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.common.util.FrescoHelper;
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse;
import cn.com.zenvifen.repository.Injection;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.ApplyQualificationListener;
import com.lib.jiabao_w.listener.UploadImageListener;
import com.lib.jiabao_w.manager.PhotoManager;
import com.lib.jiabao_w.presenter.ApplyQualificationPresenter;
import com.lib.jiabao_w.presenter.UploadImagePresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.register.ViewPageImgActivity;
import com.lib.jiabao_w.utils.ActivityJumpHelper;
import com.lib.jiabao_w.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obrinia.common.util.SpEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyQualificationActivity extends MutualBaseActivity implements
        PopupWindow.OnDismissListener, UploadImageListener, ApplyQualificationListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_waste_name)
    TextView tvWasteName;
    @BindView(R.id.ll_Waste_category)
    LinearLayout llWasteCategory;
    @BindView(R.id.tv_Site_name)
    EditText tvSiteName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.fl_prove1_front)
    FrameLayout flProve1Front;
    @BindView(R.id.iv_prove1_front)
    SimpleDraweeView ivProve1Front;
    @BindView(R.id.ll_prove1_front_bg)
    LinearLayout llProve1FrontBg;
    @BindView(R.id.iv_prove1_front_del)
    ImageView ivProve1FrontDel;
    @BindView(R.id.fl_prove2_front)
    FrameLayout flProve2Front;
    @BindView(R.id.iv_prove2_front)
    SimpleDraweeView ivProve2Front;
    @BindView(R.id.ll_prove2_front_bg)
    LinearLayout llProve2FrontBg;
    @BindView(R.id.iv_prove2_front_del)
    ImageView ivProve2FrontDel;
    @BindView(R.id.fl_license_front)
    FrameLayout flLicenseFront;
    @BindView(R.id.iv_license_front)
    SimpleDraweeView ivLicenseFront;
    @BindView(R.id.ll_license_front_bg)
    LinearLayout llLicenseFrontBg;
    @BindView(R.id.iv_license_front_del)
    ImageView ivLicenseFrontDel;
    @BindView(R.id.iv_license_front_amplification)
    ImageView ivLicenseFrontAmplification;
    @BindView(R.id.iv_prove1_front_amplification)
    ImageView ivProve1FrontAmplification;
    @BindView(R.id.iv_prove2_front_amplification)
    ImageView ivProve2FrontAmplification;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;

    @BindView(R.id.tv_type)
    TextView tvType;

    private UploadImagePresenter uploadImagePresenter;

    private PopupWindow mPopupWindow;

    //1是身份证正面，2是身份证反面，3是营业执照
    private int selectPosition = -1;

    /**
     * These three fields hold the URLs returned by the upload, and they are what isCompleted
     * checks and what the submit map sends. An empty string means the slot has no uploaded photo.
     */
    private String mIdCardFrontPath = "";
    private String mIdCardInversePath = "";
    private String mLicensePath = "";
    /**
     * These fields keep the device path of each picked file. They are used for the preview and the
     * enlarged view, and the delete methods do not clear them.
     */
    private String mFrontLocalPath = "";
    private String mInverseLoaclPath = "";
    private String mLicenseLoaclPath = "";

    Unbinder unbinder;

    /**
     * Category selection decoded from the result of ApplyChoseScrapTypeActivity; only its keys are
     * used, joined into sorting_first.
     */
    Map<String, String> hashMap;
    /**
     * Comma-joined category keys. It is null until a category result arrives and is sent only when
     * state is "3".
     */
    StringBuilder sorting_first;
    /**
     * Assigned in initView from the stored role as "2" or "3". isCompleted calls equals on it, so
     * it has to be set before btnStatus first runs.
     */
    private String state;

    private ApplyQualificationPresenter applyQualificationPresenter;

    /**
     * Coordinates from the address picker, kept as strings. They are empty until an address is
     * chosen and are sent as they are on submit.
     */
    private String mLatitude = "";
    private String mLongitude = "";

    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mStreet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_apply_qualification);
        unbinder = ButterKnife.bind(this);
        initPopWindow();

        // Each edit of the site name re-evaluates whether submit is allowed; the address field
        // below does the same.
        tvSiteName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request map is built fresh from the current fields on each tap. isCompleted
                // gates submit on the location label, which onActivityResult sets in the same step
                // as province, city, district and street.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("state",state);
                hashMap.put("recycling_station", tvSiteName.getText().toString().trim());
                hashMap.put("province", mProvince);
                hashMap.put("city", mCity);
                hashMap.put("district", mDistrict);
                hashMap.put("street", mStreet);
                hashMap.put("address", etAddress.getText().toString().trim());
                hashMap.put("longitude", mLongitude);
                hashMap.put("latitude", mLatitude);
                hashMap.put("img1", mIdCardFrontPath);
                hashMap.put("img2", mIdCardInversePath);
                hashMap.put("license_img", mLicensePath);
                // Only state "3" sends sorting_first, and in that state isCompleted has already
                // required it to be non-empty.
                if(state.equals("3")){
                    hashMap.put("sorting_first", sorting_first.toString());
                }

                applyQualificationPresenter.recyclingApply(hashMap);
            }
        });

        // Role "1" maps to state "2" and hides the category row. Any other or missing role value
        // maps to state "3" and shows the row.
        if ("1".equals(SpEditor.getInstance(this).loadStringInfo("RECYCLING_ROLE"))) {
            tvUserType.setText("回收管家");
            tvNameTitle.setText("回收站点");
            state = "2";
            llWasteCategory.setVisibility(View.GONE);
        } else {
            tvUserType.setText("分拣中心");
            tvNameTitle.setText("分拣中心名称");
            state = "3";
            llWasteCategory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the submit text in the primary color when isCompleted holds; otherwise it disables
     * it and uses the no-click color. It is called after every text change, photo change and
     * activity result.
     */
    private void btnStatus() {
        if (isCompleted()) {
            titleBar.getRightText().setEnabled(true);
            titleBar.getRightText().setTextColor(ContextCompat.getColor(context, R.color.primary_color));
        } else {
            titleBar.getRightText().setEnabled(false);
            titleBar.getRightText().setTextColor(ContextCompat.getColor(context, R.color.primary_noclick_color));
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // Both presenters get this activity as their listener, so upload results come back to
        // uploadImageSuccess and the application result comes back to onSuccess.
        uploadImagePresenter = new UploadImagePresenter(this, Injection.provideUserRepository(this));
        applyQualificationPresenter = new ApplyQualificationPresenter(this, Injection.provideUserRepository(this));
    }

    private void initPopWindow() {
        // Full-width, content-height popup holding the gallery, camera and cancel choices; it is
        // focusable so it takes input while shown.
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(false);
        View view = getLayoutInflater().inflate(R.layout.dailog_bottom_select_picture, null);
        mPopupWindow.setContentView(view);
        mPopupWindow.setAnimationStyle(R.style.popupAnimation);
        // onDismiss restores the window alpha that showPopWindow lowered, however the popup is
        // closed.
        mPopupWindow.setOnDismissListener(this);
        LinearLayout llpPhotos = view.findViewById(R.id.select_photo);
        LinearLayout llpCame = view.findViewById(R.id.select_camera);
        LinearLayout lLlpCancel = view.findViewById(R.id.cancel);

        // Gallery choice: the popup is dismissed first, then storage and camera permissions are
        // requested and the library picker is opened. The picked file comes back in the picture
        // branch of onActivityResult.
        llpPhotos.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            RxPermissions rxPermissions = new RxPermissions(ApplyQualificationActivity.this);
            rxPermissions
                    .requestEach(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        PhotoManager.openWithPhotoLib(this, new ArrayList<>(), true, true);
                    });
        });

        // Camera choice follows the same path but opens the camera instead of the library.
        llpCame.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            RxPermissions rxPermissions = new RxPermissions(ApplyQualificationActivity.this);
            rxPermissions
                    .requestEach(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        PhotoManager.openWithCamera(this);
                    });
        });

        lLlpCancel.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });
    }

    @OnClick({R.id.tv_tips, R.id.fl_prove1_front, R.id.fl_prove2_front, R.id.fl_license_front, R.id.iv_prove1_front_del, R.id.iv_prove2_front_del, R.id.iv_license_front_del, R.id.iv_prove1_front_amplification, R.id.iv_prove2_front_amplification, R.id.iv_license_front_amplification, R.id.ll_Waste_category, R.id.ll_city_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 2 is the address picker, and its result is accepted only with result
            // code 101.
            case R.id.ll_city_list:
                Intent intent = new Intent(context,ConfirmAddressActivity.class);
                startActivityForResult(intent,2);
                break;
            // Request code 1 is the category picker, which answers with RESULT_OK and a "map"
            // extra.
            case R.id.ll_Waste_category:
                Intent intent1 = new Intent(context,ApplyChoseScrapTypeActivity.class);
                startActivityForResult(intent1,1);
                break;
            case R.id.tv_tips:
                ActivityJumpHelper.startActivity(this, QualificationStatementActivity.class);
                break;
            // selectPosition records which slot the next picked photo belongs to: 1, 2 or 3 for
            // the three frames.
            case R.id.fl_prove1_front:
                selectPosition = 1;
                showPopWindow();
                break;
            case R.id.fl_prove2_front:
                selectPosition = 2;
                showPopWindow();
                break;
            case R.id.fl_license_front:
                selectPosition = 3;
                showPopWindow();
                break;
            case R.id.iv_prove1_front_del:
                delImageFront();
                break;
            case R.id.iv_prove2_front_del:
                delImageInverse();
                break;
            case R.id.iv_license_front_del:
                delImagelicense();
                break;
            // Enlarging shows the local file, not the uploaded URL.
            case R.id.iv_prove1_front_amplification:
                toCheckPhoto(mFrontLocalPath);
                break;
            case R.id.iv_prove2_front_amplification:
                toCheckPhoto(mInverseLoaclPath);
                break;
            case R.id.iv_license_front_amplification:
                toCheckPhoto(mLicenseLoaclPath);
                break;
        }
    }

    /**
     * Clears one slot: it empties the URL so isCompleted fails, shows the placeholder layout
     * again, hides the image and its delete and zoom icons, then refreshes the submit button.
     */
    private void delImageInverse() {
        mIdCardInversePath = "";

        FrescoHelper.loadResPic(context, ivProve2Front, mIdCardInversePath);
        llProve2FrontBg.setVisibility(View.VISIBLE);
        ivProve2FrontDel.setVisibility(View.GONE);
        ivProve2FrontAmplification.setVisibility(View.GONE);
        ivProve2Front.setVisibility(View.GONE);
        btnStatus();
    }

    private void delImageFront() {
        mIdCardFrontPath = "";

        FrescoHelper.loadResPic(context, ivProve1Front, mIdCardFrontPath);
        llProve1FrontBg.setVisibility(View.VISIBLE);
        ivProve1FrontDel.setVisibility(View.GONE);
        ivProve1Front.setVisibility(View.GONE);
        ivProve1FrontAmplification.setVisibility(View.GONE);
        btnStatus();
    }

    private void delImagelicense() {
        mLicensePath = "";

        FrescoHelper.loadResPic(context, ivLicenseFront, mIdCardFrontPath);
        llLicenseFrontBg.setVisibility(View.VISIBLE);
        ivLicenseFrontDel.setVisibility(View.GONE);
        ivLicenseFront.setVisibility(View.GONE);
        ivLicenseFrontAmplification.setVisibility(View.GONE);
        btnStatus();

    }

    /**
     * Dims the window to 0.4 before showing the popup, and the isShowing check stops a second tap
     * from showing it again. The title bar only anchors the popup to this window; the popup itself
     * is placed at the bottom centre.
     */
    private void showPopWindow() {
        backgroundAlpha(0.4f);
        if (mPopupWindow != null) {
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * 大图查看
     */
    private void toCheckPhoto(String path) {
        // ViewPageImgActivity receives a one-item list and the start position 0.
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(path);
        Intent intent = new Intent(context, ViewPageImgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgPathList", stringList);
        bundle.putInt("position", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unbinder !=null){
            unbinder.unbind();
        }
        uploadImagePresenter = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Category result: the "map" JSON is decoded and its keys are joined with commas in the
        // map's iteration order, so keys "4" then "9" give "4,9". A "null" JSON or an empty map
        // leaves sorting_first empty, which keeps isCompleted false in state "3".
        if (requestCode == 1  && resultCode == Activity.RESULT_OK && data != null) {
            // i counts the entries so that a comma goes before every key except the first.
            int i = 0;
            hashMap = new Gson().fromJson(data.getStringExtra("map"), new TypeToken<Map<String, String>>() {
            }.getType());
            sorting_first = new StringBuilder();
            if(hashMap !=null){
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    String mapKey = entry.getKey();
                    String mapValue = entry.getValue();
                    if(i ==0){
                        sorting_first.append(entry.getKey());
                    }else{
                        sorting_first.append(",");
                        sorting_first.append(entry.getKey());
                    }
                    i++;
                }
            }
        }else if(requestCode == 2 && resultCode == 101 && data != null){
            if(data != null){
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mDistrict = data.getStringExtra("district");
                mStreet = data.getStringExtra("snippet");
                mLatitude = data.getStringExtra("latitude");
                mLongitude = data.getStringExtra("longitude");
                tvLocation.setText(data.getStringExtra("province")+data.getStringExtra("city")+data.getStringExtra("district"));
            }
        } else if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList != null && mediaList.size() > 0) {
                String filePath = mediaList.get(0).getPath();
                if (selectPosition == 1) {
                    mFrontLocalPath = filePath;
                } else if (selectPosition == 2) {
                    mInverseLoaclPath = filePath;
                } else {
                    mLicenseLoaclPath = filePath;
                }
                List<String> files = new ArrayList<>();
                files.add(filePath);
                uploadImagePresenter.uploadImage(files, "idcard");
            }
        }
        // Runs for every result, cancelled ones included, so the button state always matches the
        // latest fields.
        btnStatus();

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called only after a successful upload, and selectPosition is read at that moment, so its
     * current value decides the slot. The preview is loaded from the stored local path, while the
     * URL is kept for submit.
     */
    private void setImage(String url) {
        if (selectPosition == 1) {
            mIdCardFrontPath = url;
            FrescoHelper.loadFile(this, ivProve1Front, mFrontLocalPath);
            RoundedCorners transformation = new RoundedCorners(36);
            llProve1FrontBg.setVisibility(View.GONE);
            ivProve1FrontDel.setVisibility(View.VISIBLE);
            ivProve1FrontAmplification.setVisibility(View.VISIBLE);
            ivProve1Front.setVisibility(View.VISIBLE);
        } else if (selectPosition == 2) {
            mIdCardInversePath = url;
            FrescoHelper.loadFile(this, ivProve2Front, mInverseLoaclPath);
            RoundedCorners transformation = new RoundedCorners(36);
            llProve2FrontBg.setVisibility(View.GONE);
            ivProve2FrontDel.setVisibility(View.VISIBLE);
            ivProve2FrontAmplification.setVisibility(View.VISIBLE);
            ivProve2Front.setVisibility(View.VISIBLE);
        } else {
            mLicensePath = url;
            FrescoHelper.loadFile(this, ivLicenseFront, mLicenseLoaclPath);
            RoundedCorners transformation = new RoundedCorners(36);
            llLicenseFrontBg.setVisibility(View.GONE);
            ivLicenseFrontDel.setVisibility(View.VISIBLE);
            ivLicenseFrontAmplification.setVisibility(View.VISIBLE);
            ivLicenseFront.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void uploadImageSuccess(UploadImageResponse uploadImageResponse) {
        // The returned URL becomes the slot's value, so the following btnStatus sees that slot as
        // filled.
        setImage(uploadImageResponse.getData().getUrl());
        btnStatus();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Writing the window's attributes back applies the new alpha to the whole activity while
        // the popup is up; onDismiss later sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
        mPopupWindow.dismiss();
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }

    @Override
    public void onSuccess() {
        // After a successful application it opens WithDrawResultActivity with state 0 and
        // finishes, so back does not return to the form.
        Intent toExchangeSuccess = new Intent(this, WithDrawResultActivity.class);
        toExchangeSuccess.putExtra("state", 0);
        startActivity(toExchangeSuccess);
        finish();
    }

    /**
     * Both branches require the site name, the location label and the address to be non-empty
     * after trimming, and all three upload URLs to be non-empty. Any state other than "2" also
     * needs a non-empty sorting_first.
     */
    private boolean isCompleted(){
        if(state.equals("2")){
            if(!TextUtils.isEmpty(state) && !TextUtils.isEmpty(tvSiteName.getText().toString().trim()) && !TextUtils.isEmpty(tvLocation.getText().toString().trim()) && !TextUtils.isEmpty(etAddress.getText().toString().trim()) && !TextUtils.isEmpty(mIdCardFrontPath) && !TextUtils.isEmpty(mIdCardInversePath) && !TextUtils.isEmpty(mLicensePath)){
                return true;
            }
        }else{
            if(!TextUtils.isEmpty(state) && !TextUtils.isEmpty(tvSiteName.getText().toString().trim()) && !TextUtils.isEmpty(tvLocation.getText().toString().trim()) && !TextUtils.isEmpty(etAddress.getText().toString().trim()) && !TextUtils.isEmpty(mIdCardFrontPath) && !TextUtils.isEmpty(mIdCardInversePath) && !TextUtils.isEmpty(mLicensePath) && sorting_first != null && !TextUtils.isEmpty(sorting_first.toString())){
                return true;
            }
        }
        return false;
    }
}
