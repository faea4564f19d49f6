/*
 * Shows and edits the user's profile screen: avatar, name, phone, work region, face-verification
 * status and a face photo. Taps on its rows open other screens. Presenters fetch the profile and
 * address and call back into getUserInfoSuccess and getUserAddressSuccess, while onResume and
 * onStart first fill the views from values cached in SpEditor. A bottom popup picks an image from
 * the gallery or camera, and onActivityResult uploads it. isFlag, set by the tapped row, decides
 * whether the chain ends as the avatar (upload, then modUserAvatar) or as the face photo
 * (compress, upload, cache).
 */
package com.lib.jiabao_w.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.UserDataResponse;
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse;
import cn.com.zenvifen.repository.Injection;

import com.bumptech.glide.Glide;
import com.lib.jiabao_w.MyImageLoader;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.GetUserInfoListener;
import com.lib.jiabao_w.listener.ModUserAvatarListener;
import com.lib.jiabao_w.listener.UploadImageListener;
import com.lib.jiabao_w.manager.PhotoManager;
import com.lib.jiabao_w.modules.faceverify.IdCardInputActivity;
import com.lib.jiabao_w.presenter.GetUserInfoPresenter;
import com.lib.jiabao_w.presenter.ModUserAvatarPresenter;
import com.lib.jiabao_w.presenter.UploadImagePresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.main.ChangePwdActivity;
import com.lib.jiabao_w.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obrinia.common.util.SpEditor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人资料页面
 */
public class UserInfoActivity extends MutualBaseActivity implements GetUserInfoListener, UploadImageListener, ModUserAvatarListener, PopupWindow.OnDismissListener {


    @BindView(R.id.iv_user_portrait)
    CircleImageView ivUserPortrait;
    @BindView(R.id.rl_seller_name)
    RelativeLayout rlSellerName;
    @BindView(R.id.rl_seller_phone)
    RelativeLayout rlSellerPhone;
    Unbinder unbinder;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private boolean mIsInitSuccess;
    @BindView(R.id.rl_user_portrait)
    RelativeLayout rlUserPortrait;
    /**
     * After onActivityResult this holds the picked image's compressed local path. On the avatar
     * path, uploadImageSuccess replaces it with the uploaded URL, and modUserAvatarSuccess shows,
     * caches and posts whatever it holds at that moment.
     */
    private String mLocalPath = "";
    @BindView(R.id.iv_add_head)
    CircleImageView ivAddHead;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Selects the upload chain: 1 for the portrait row (avatar) and 2 for the face row (face
     * photo). It is read again in onActivityResult and uploadImageSuccess, so the value at
     * callback time decides where a result goes, and tapping the other row before an upload
     * finishes switches it.
     */
    private int isFlag = 1;
    @BindView(R.id.rl_mod_psw)
    RelativeLayout rlModPsw;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.tv_seller_phone)
    TextView tvSellerPhone;
    private GetUserInfoPresenter getUserInfoPresenter;
    private UploadImagePresenter uploadImagePresenter;
    private ModUserAvatarPresenter modUserAvatarPresenter;
    private PopupWindow mPopupWindow;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.authentication_layout)
    LinearLayout authLayout;
    @BindView(R.id.tv_work_region)
    TextView tvWorkRegion;
    @BindView(R.id.tv_message)
    TextView tvMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // The layout must be set before binding, because the binding searches the window's decor
        // view and throws on any missing required id.
        unbinder = ButterKnife.bind(this);

        // The popup is built once here and reused by every showPopWindow call.
        initPopWindow();
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // All three presenters get a repository from Injection and report back through this
        // activity's listener methods, including the shared basicFailure.
        getUserInfoPresenter = new GetUserInfoPresenter(this, Injection.provideUserRepository(this));
        uploadImagePresenter=new UploadImagePresenter(this,Injection.provideUserRepository(this));
        modUserAvatarPresenter=new ModUserAvatarPresenter(this,Injection.provideUserRepository(this));

    }

    @OnClick({R.id.authentication_layout,R.id.rl_face_name, R.id.rl_mod_psw, R.id.rl_pay_psw, R.id.rl_seller_name, R.id.rl_seller_phone, R.id.rl_seller_pwd, R.id.rl_user_portrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_portrait:
                isFlag = 1;
                showPopWindow();
                break;
            //人脸识别
            case R.id.rl_face_name:

                isFlag = 2;
                showPopWindow();
                break;
            //修改密码
            case R.id.rl_mod_psw:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            //修改昵称
            case R.id.rl_seller_name:
                Intent intent = new Intent(this, ChangeNicknameActivity.class);
                // Passes the currently shown name, which is a CharSequence from getText, so the
                // nickname screen receives the displayed value.
                intent.putExtra("NICKNAME", tvSellerName.getText());
                startActivity(intent);
                break;
            //修改手机号
            case R.id.rl_seller_phone:
                startActivity(new Intent(this, ModBindPhoneActivity.class));
                break;
            //修改登录密码
            case R.id.rl_seller_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;

            case R.id.rl_pay_psw:
                Intent intent1=new Intent(context, PayPwdSettingActivity.class);
                intent1.putExtra("Entrance","details");
                startActivity(intent1);
                break;

            case R.id.authentication_layout:
                startActivity(new Intent(this, IdCardInputActivity.class));
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both requests run on every loadData call, and onResume calls it, so the profile and
        // address are fetched again each time the screen returns to the foreground.
        getUserInfoPresenter.GetUserInfo();
        getUserInfoPresenter.getUserAddress();
    }



    @Override
    public void getUserAddressSuccess(UserDataResponse response) {
        // City followed by district is shown only when data, city and district are all non-null
        // and district is not empty. For example, city A and district B show AB with the
        // change-region hint. Every other case shows the not-selected text with the bind-region
        // hint.
        if(response.getData()!=null && response.getData().getCity()!=null && response.getData().getDistrict()!=null){
            if(!response.getData().getDistrict().equals("")){
                tvWorkRegion.setText(response.getData().getCity()+response.getData().getDistrict());
                tvMessage.setText("请联系工作人员帮您更改区域");
            }else{
                tvWorkRegion.setText("暂未选择");
                tvMessage.setText("请联系工作人员帮您绑定区域");
            }
        }else{
            tvWorkRegion.setText("暂未选择");
            tvMessage.setText("请联系工作人员帮您绑定区域");
        }

    }

    @Override
    public void getUserInfoSuccess(UserDataResponse response) {
        setData(response);
    }


    private void setData(UserDataResponse response) {
        // Skips all view updates once the activity is finishing, since the response can arrive
        // after the user has left the screen.
        if (!isFinishing()) {
            // The avatar is loaded only for a non-null, non-empty URL, so an empty value leaves
            // the cached image from onResume in place. Name and phone are always overwritten.
            if (null != response.getData().getAvatar()) {
                if (!response.getData().getAvatar().equals(""))
                    Glide.with(this).load(response.getData().getAvatar()).into(ivUserPortrait);
            }
            //设置自定义昵称
            tvSellerName.setText(response.getData().getName());
            tvSellerPhone.setText(response.getData().getPhone());

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Clears the bound fields and click listeners. Unbinding twice throws, so this is the
            // only place it runs.
            unbinder.unbind();
        }

    }

    @Override
    public void basicFailure(String prompt) {
        // Failure callback for all three presenters. The prompt text comes from them and is only
        // shown as a toast.
        ToastTools.showToast(prompt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return a different result code and are ignored.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                // Only the first selected item is used, through its compressed path.
                mLocalPath = result.get(0).getCompressPath();
                List<String> avatar = new ArrayList<>();
                avatar.add(mLocalPath);
                // Avatar images go straight to the presenter with the mAvatar tag. Face photos are
                // first shrunk in compressAndUpload.
                if(isFlag==1){
                    uploadImagePresenter.uploadImage(avatar,"mAvatar");
                }else{
                compressAndUpload(avatar.get(0));
                }
            }
        }


    }

    /**
     * Compresses the face photo with Luban off the main thread, then uploads the result through
     * uploadFaceImage. ignoreBy(100) leaves files under 100 KB uncompressed, so a 60 KB photo is
     * sent as is while a 2 MB one is shrunk first. A compression error only shows a toast, and
     * nothing is uploaded.
     */
    private void compressAndUpload(String s) {
        final File localTmpFile = new File(s);
        Luban.with(this)
                .load(localTmpFile)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        String reallyPath = file.getAbsolutePath();
                        // Size is logged in whole KB by integer division; for example, 150000
                        // bytes logs as 146KB.
                        Log.d("lubanLog", "new/图片的大小为：" + file.length() / 1024 + "KB");
                        Log.d("lubanLog", "new/图片的路径为：" + reallyPath);
                        uploadImagePresenter.uploadFaceImage(reallyPath);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastTools.showToast("图片压缩失败");
                    }
                }).launch();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts a fresh fetch on every resume. Meanwhile the lines below fill the views from the
        // cache at once, so they are not blank until the fetch returns.
        loadData();
        // The cached avatar is loaded only when it is non-null and non-empty. modUserAvatarSuccess
        // writes this key after an avatar change.
        if((SpEditor.getInstance(this).loadStringInfo("AVATAR")!=null)&&!(SpEditor.getInstance(this).loadStringInfo("AVATAR")).equals(""))
            Glide.with(this).load(SpEditor.getInstance(this).loadStringInfo("AVATAR")).into(ivUserPortrait);
        tvSellerName.setText(SpEditor.getInstance(this).loadStringInfo("NAME"));
        tvSellerPhone.setText(SpEditor.getInstance(this).loadStringInfo("PHONE"));
        // The cached face-verification label drives the authentication row. The verified label
        // disables the row, hides ivAuth and uses the primary colour. Any other non-empty label
        // keeps the row clickable, with ivAuth shown and orange text. An empty label leaves the
        // row as laid out.
        String facue=SpEditor.getInstance(this).loadStringInfo("FACE_AUTHENTICATION");
        if(!facue.equals("")){
            if(facue.equals("已认证")){
                authLayout.setEnabled(false);
                ivAuth.setVisibility(View.GONE);
                tvAuthentication.setTextColor(getResources().getColor(R.color.primary_color));
            }else{
                authLayout.setEnabled(true);
                ivAuth.setVisibility(View.VISIBLE);
                tvAuthentication.setTextColor(getResources().getColor(R.color.orange_ec));
            }
            tvAuthentication.setText(facue);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads the cached face photo into ivAddHead. uploadImageSuccess stores this key on the
        // face path.
        if((SpEditor.getInstance(this).loadStringInfo("FACE_RECOGNITION")!=null)&&!(SpEditor.getInstance(this).loadStringInfo("FACE_RECOGNITION")).equals("")){
            String  recongnition=SpEditor.getInstance(this).loadStringInfo("FACE_RECOGNITION");
            if(!recongnition.equals("")||recongnition!=null){
                // 相对路径时补全服务器地址
                if(recongnition.contains("https://api.host.example")){
                    Glide.with(this).load(recongnition).into(ivAddHead);
                }else{
                    Glide.with(this).load("https://api.host.example"+recongnition).into(ivAddHead);
                }

            }
        }



    }

    /**
     * 初始化popwindow
     */
    private void initPopWindow() {
        // Full width and content height, placed at the bottom by showPopWindow. It is focusable,
        // so it takes key input such as back.
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(false);
        View contentView = getLayoutInflater().inflate(R.layout.dailog_bottom_select_picture, null);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setAnimationStyle(R.style.popupAnimation);
        // Every dismissal routes through onDismiss, which resets the window alpha.
        mPopupWindow.setOnDismissListener(this);
        LinearLayout mSelectPhoto = contentView.findViewById(R.id.select_photo);
        LinearLayout mSelectCamera = contentView.findViewById(R.id.select_camera);
        LinearLayout mCancel = contentView.findViewById(R.id.cancel);
        mSelectPhoto.setOnClickListener(view -> {
            mPopupWindow.dismiss();
            // Both choices ask for storage and camera access before opening the picker.
            new RxPermissions(this).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        // The picked image is handled later in onActivityResult.
                        PhotoManager.openWithPhotoLib(this, new ArrayList<>(), true, false);
                    });
        });
        mSelectCamera.setOnClickListener(view -> {
            mPopupWindow.dismiss();
            new RxPermissions(this).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        PhotoManager.openWithCamera(this);
                    });
        });
        mCancel.setOnClickListener(view -> {
            mPopupWindow.dismiss();
        });
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque). Every
     * caller here passes 1f, which keeps the window fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();//创建当前界面的一个参数对象
        lp.alpha = bgAlpha;//设置参数的透明度
        this.getWindow().setAttributes(lp); //设置窗口属性
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
        mPopupWindow.dismiss();
    }

    private void showPopWindow() {
        backgroundAlpha(1f);
        // The null and isShowing check keeps the same popup from being shown twice. titleBar only
        // serves as the anchor that supplies the window, and the popup sits at bottom centre.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void modUserAvatarSuccess() {
        //显示当前上传的头像
        MyImageLoader.loadImage(this, mLocalPath, ivUserPortrait);
        SpEditor.getInstance(this).saveStringInfo("AVATAR", mLocalPath);
        EventBus.getDefault().post(mLocalPath);
    }

    @Override
    public void uploadImageSuccess(UploadImageResponse response) {
        // isFlag 1 continues the avatar chain: the returned URL is stored and sent to
        // modUserAvatar, which finishes in modUserAvatarSuccess. Any other value shows the URL as
        // the face photo and caches it for onStart.
        if(isFlag==1){
            mLocalPath=response.getData().getUrl();
            modUserAvatarPresenter.modUserAvatar(mLocalPath);
        }else {
            MyImageLoader.loadImage(this, response.getData().getUrl(), ivAddHead);
            SpEditor.getInstance(this).saveStringInfo("FACE_RECOGNITION",response.getData().getUrl());
        }

    }
}
