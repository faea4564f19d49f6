/*
 * Shows the signed-in user's profile, balance and invite code, and sends taps on its menu rows to
 * other screens. initVariables builds the presenter; onResume and each network reconnect ask it
 * for user info. getUserInfoSuccess stores the review status and verification state, labels the
 * apply button and fills the views through setData. The intent's type extra selects one of two
 * layouts, and OnClickView branches on what the last successful fetch stored. takeScreenShot and
 * onActivityResult form a separate path that captures one screen frame and saves it as a PNG.
 */
package com.lib.jiabao_w.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.common.util.statusbar.StatusBarUtil;
import cn.com.zenvifen.httpclient.network.model.UserDataResponse;
import cn.com.zenvifen.repository.Injection;
import cn.com.zenvifen.repository.datasource.local.UserLocalData;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.GetUserInfoListener;
import com.lib.jiabao_w.modules.faceverify.IdCardInputActivity;
import com.lib.jiabao_w.modules.ordinaryusers.RegisterRecyclingPeopleActivity;
import com.lib.jiabao_w.modules.ordinaryusers.ReviewResultActivity;
import com.lib.jiabao_w.modules.withdrawal.MoneyWithdrawalActivity;
import com.lib.jiabao_w.presenter.GetUserInfoPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.asset.MyMoneybagActivity;
import com.lib.jiabao_w.ui.home.WebActivity;
import com.lib.jiabao_w.ui.login.LoginActivity;
import com.lib.jiabao_w.ui.mine.SettingActivity;
import com.lib.jiabao_w.ui.mine.UserInfoActivity;
import com.lib.jiabao_w.utils.ActivityJumpHelper;
import com.lib.jiabao_w.utils.ActivityManger;
import com.lib.jiabao_w.widget.dialog.MyAlertDialog;
import com.lib.jiabao_w.widget.dialog.UserInfoTipsDialog;
import com.obrinia.common.util.SpEditor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;

/**
 * @function:用户信息界面
 */
public class UserCenterActivity extends MutualBaseActivity implements GetUserInfoListener {


    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_green_money)
    TextView tvGreenMoney;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tvMoneyUnit)
    TextView tvMoneyUnit;
    @BindView(R.id.ll_help_center)
    LinearLayout llHelpCenter;
    @BindView(R.id.btn_balance_detail)
    TextView btnBalanceDetail;
    @BindView(com.noober.background.R.id.line)
    View line;
    @BindView(R.id.idCode)
    TextView idCode;
    @BindView(R.id.copyTv)
    TextView copyTv;
    @BindView(R.id.cl_apply_recycling)
    ConstraintLayout clApplyRecycling;
    @BindView(R.id.apply)
    TextView apply;
    /**
     * Starts empty, so until the first successful fetch the balance button always opens the
     * real-name verification prompt instead of a wallet screen.
     */
    private String faceAuthentication = "";

    private GetUserInfoPresenter getUserInfoPresenter;
    private UserInfoTipsDialog dialog;
    /**
     * Holds whichever prompt was built last, the re-login prompt or the verification prompt; both
     * negative handlers dismiss through this field, so they close the most recent one.
     */
    private MyAlertDialog tipsDialog;
    /**
     * Filled by setData from each response; copy clicks check it for emptiness before touching the
     * clipboard.
     */
    private String invited_code = "";
    /**
     * Read once in onCreate from the type extra, defaulting to 1. A value of 1 selects the plain
     * balance layout; any other value selects the cents layout with the application section.
     */
    private int type;
    /**
     * Stays 0 until the first fetch, and no apply branch matches 0, so apply taps do nothing until
     * then.
     */
    private int status;//1审核通过，4审核中，6审核失败，8未申请

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.statusBarLightMode(this);
        type = getIntent().getIntExtra("type", 1);
        // Device number and block come from local preferences, not from the server, so they are
        // set once here and later fetches leave them unchanged.
        tvDeviceNum.setText(SpEditor.getInstance(this).loadStringInfo("device_number"));
        tvLocationName.setText(SpEditor.getInstance(this).loadStringInfo("block"));
    }

    /**
     * Fetches again when the network comes back, so a fetch that failed while offline is retried.
     */
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        super.onConnected(networkType);
        getUserInfoPresenter.GetUserInfo();
    }

    /**
     * Runs on every return to this screen, so balance and review status are current after a child
     * screen such as withdrawal or registration closes. It needs the presenter from initVariables
     * to exist already.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfoPresenter.GetUserInfo();

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // Passes this activity, which implements GetUserInfoListener, so results come back through
        // getUserInfoSuccess and basicFailure.
        getUserInfoPresenter = new GetUserInfoPresenter(this, Injection.provideUserRepository(this));

    }

    @Override
    public void getUserInfoSuccess(UserDataResponse userDataResponse) {
        // Status is stored for both layouts because the balance button branches on it even when
        // type is 1.
        status = userDataResponse.getData().getStatus();
        // Only the application layout relabels the apply button; with type 1 the label stays as
        // the layout defines it.
        if (type != 1) {
            if (status == 4) {
                apply.setText("审核中");
            } else if (status == 6) {
                apply.setText("审核失败");
            } else if (status == 8) {
                apply.setText("立即申请");
            } else if (status == 1) {
                apply.setText("申请成功");
                // Every fetch while status is 1 builds a new prompt, so the previous one is
                // dismissed first to keep at most one on screen after repeated resume or reconnect
                // fetches.
                if (tipsDialog != null) {
                    tipsDialog.dismiss();
                }
                // The positive button runs clearLoginState, which ends the session and opens
                // login, matching what the apply button does for status 1.
                tipsDialog = new MyAlertDialog(this, R.layout.dialog_authentication)
                        .setTitle("")
                        .setContent("您已通过回收管家审核请重新登录")
                        .setPositiveButton("重新登录")
                        .setImg(R.mipmap.ic_apply_recycling_success)
                        .onPositive((myAlertInputDialog, which) -> clearLoginState())
                        .onNegative(((myAlertInputDialog, which) -> tipsDialog.dismiss()));
                tipsDialog.show();
            }
        }
        setData(userDataResponse);
        // The in-memory copy is what the balance button checks; the same value is also persisted
        // to preferences under the key FACE_AUTHENTICATION.
        faceAuthentication = userDataResponse.getData().getFace_authentication();
        SpEditor.getInstance(this).saveStringInfo("FACE_AUTHENTICATION", faceAuthentication);
    }

    @Override
    public void basicFailure(String msg) {
        // A failure only shows a toast; the views keep whatever the last successful fetch set.
        ToastTools.showToast(msg);
    }

    /**
     * One handler serves all nine tappable views and tells them apart by ID.
     */
    @OnClick({R.id.back, R.id.iv_user_head, R.id.ll_setting, R.id.ll_about_us, R.id.ll_help_center, R.id.apply, R.id.btn_balance_detail, R.id.copyTv, R.id.userInfo})
    public void OnClickView(View view) {
        // The web-page intent is built on every tap, but only the about-us and help-center
        // branches add url and title extras and start it.
        Intent intent = new Intent(context, WebActivity.class);

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_user_head:
            // The avatar and the user-info row open the same screen.
            case R.id.userInfo:
                ActivityJumpHelper.startActivity(this, UserInfoActivity.class);
                break;
            case R.id.ll_setting:
                ActivityJumpHelper.startActivity(this, SettingActivity.class);
                break;
            case R.id.ll_about_us:
                intent.putExtra("url", "http://www.recycle-app.example/h5/www/recycle-app/aboutus/aboutus.html");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.ll_help_center:
                intent.putExtra("url", "http://www.recycle-app.example/h5/www/recycle-app/helpcenter/helpcenter.html");
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
                break;
            case R.id.apply:
                // Status 4 or 6 opens the review result screen with the status passed as text, 8
                // opens registration and 1 clears the login state; any other value, such as the
                // initial 0, does nothing.
                if (status == 4) {
                    ReviewResultActivity.Companion.actionStart(this, "4");
                } else if (status == 6) {
                    ReviewResultActivity.Companion.actionStart(this, "6");
                } else if (status == 8) {
                    RegisterRecyclingPeopleActivity.Companion.actionStart(this);
                } else if (status == 1) {
                    clearLoginState();
                }
                break;
            case R.id.btn_balance_detail:
                // Only an exact match with the verified label counts. A verified user with status
                // 1 goes to the wallet, and any other status opens withdrawal with that status. An
                // unverified user gets a prompt whose positive button opens ID card entry.
                if (faceAuthentication.equals("已认证")) {
                    if (status == 1) {
                        ActivityJumpHelper.startActivity(this, MyMoneybagActivity.class);
                    } else {
                        MoneyWithdrawalActivity.Companion.actionStart(this, status);
                    }
                } else {
                    tipsDialog = new MyAlertDialog(this, R.layout.dialog_authentication)
                            .setTitle("")
                            .setContent("为了保障您的账户安全，更好的使用绿源回收管家服务，请先完成实名认证！")
                            .setPositiveButton("去实名认证")
                            .setNegativeButton("暂不认证")
                            .onPositive((myAlertInputDialog, which) ->
                                    startActivity(new Intent(UserCenterActivity.this, IdCardInputActivity.class)))
                            .onNegative(((myAlertInputDialog, which) -> tipsDialog.dismiss()));
                    tipsDialog.show();
                }
                break;
            case R.id.copyTv:
                // invited_code stays empty until setData has run, so an early tap shows the
                // nothing-to-copy toast.
                if (!TextUtils.isEmpty(invited_code)) {
                    ToastTools.showToast("已复制到剪切板");
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("", invited_code);
                    cmb.setPrimaryClip(mClipData);
                } else {
                    ToastTools.showToast("无内容可复制");
                }
                break;
        }
    }

    private void setData(UserDataResponse userDataResponse) {
        // The avatar is loaded only for a non-null, non-empty URL; otherwise the image view keeps
        // what it showed before.
        if (userDataResponse.getData().getAvatar() != null && !userDataResponse.getData().getAvatar().equals("")) {
            Glide.with(this).load(userDataResponse.getData().getAvatar()).into(ivUserHead);
        }
        tvUserName.setText(userDataResponse.getData().getName());
        tvPhoneNum.setText("手机号：" + userDataResponse.getData().getPhone());
        idCode.setText("ID：" + userDataResponse.getData().getInvited_code());
        invited_code = userDataResponse.getData().getInvited_code();
        // Type 1 shows the balance string unchanged, shows the help center and divider, and hides
        // the application section. The else branch treats the balance as cents.
        if (type == 1) {
            String balance = userDataResponse.getData().getBalance();
            tvGreenMoney.setText(balance);
            tvMoneyUnit.setText("总资产(元)");
            llHelpCenter.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            clApplyRecycling.setVisibility(View.GONE);
            btnBalanceDetail.setText("查看详情");
        } else {
            // The balance is in cents, e.g. "12345" shows as 123.45 and "1200" as 12, because
            // "#0.##" drops trailing zeros. A null or non-numeric balance throws here.
            Double balance = Double.valueOf(userDataResponse.getData().getBalance()) / 100;
            java.text.DecimalFormat df = new java.text.DecimalFormat("#0.##");
            String str = df.format(balance);
            tvGreenMoney.setText(str);
            tvMoneyUnit.setText("总资产(元)");
            clApplyRecycling.setVisibility(View.VISIBLE);
            btnBalanceDetail.setText("立即提现");
        }
    }

    /**
     * Finishes every activity tracked by ActivityManger and wipes stored user and device info. It
     * then starts login as the root of a fresh task, so back cannot return to signed-in screens.
     */
    private void clearLoginState() {
        ActivityManger.finishAll();
        UserLocalData.getInstance(context.getApplicationContext()).clearUserInfo();
        UserLocalData.getInstance(context.getApplicationContext()).clearDeviceInfo();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * mediaProjectionManager is set only by takeScreenShot, so onActivityResult can use it only
     * after that call on this same instance.
     */
    private MediaProjectionManager mediaProjectionManager;
    private MediaProjection mediaProjection;

    /**
     * Request code that matches the capture-permission result in onActivityResult to the request
     * made by takeScreenShot.
     */
    public static final int EVENT_SCREENSHOT = 0X16;


    /**
     * 请求屏幕录制授权，结果在 onActivityResult 中处理
     */
    public void takeScreenShot() {
        mediaProjectionManager = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), EVENT_SCREENSHOT);
    }

    /**
     * Kept outside the delayed task so the finally block can close the frame even after an
     * exception.
     */
    private Image image;

    /**
     * 第一步截屏方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("ScreenShot", "onActivityResult...requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only this request code is handled and passed to super.onActivityResult. A refused
        // permission returns before any capture resource is created.
        if (requestCode == EVENT_SCREENSHOT) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode != RESULT_OK) {
                return;
            }
            Log.e("ScreenShot", "captureScreen...");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // The capture uses the default display's full pixel size and density, so the mirror
            // runs at native resolution.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            Log.e("ScreenShot", "displayMetrics width=" + width + ", height=" + height);
            // RGBA_8888 uses 4 bytes per pixel, the same as the ARGB_8888 bitmap filled below, and
            // the reader can hold up to 2 images.
            final ImageReader mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            // The permission result becomes a projection that the finally block stops again, so
            // every capture needs a fresh takeScreenShot call.
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
            // With auto-mirror, the screen's contents are drawn onto the reader's surface.
            final VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror",
                    width, height, displayMetrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mImageReader.getSurface(), null, null);
            // This Handler uses the main thread's looper, and the 100 ms delay gives the mirror
            // time to deliver a frame. If none has arrived, acquireLatestImage returns null and
            // nothing is saved or shown, but the finally block still releases everything.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        image = mImageReader.acquireLatestImage();
                        if (image != null) {
                            Image.Plane[] planes = image.getPlanes();
                            ByteBuffer buffer = planes[0].getBuffer();
                            int width = image.getWidth();
                            int height = image.getHeight();
                            Log.e("ScreenShot", "image width=" + width + ", height=" + height);
                            int pixelStride = planes[0].getPixelStride();
                            int rowStride = planes[0].getRowStride();
                            // Rows in the buffer can be longer than the visible pixels. For
                            // example, width 1080 and pixelStride 4 give 4320 bytes; with
                            // rowStride 4352, rowPadding is 32.
                            int rowPadding = rowStride - pixelStride * width;
                            // The bitmap is widened by rowPadding / pixelStride pixels (8 in the
                            // example, giving 1088) so that each bitmap row consumes exactly one
                            // buffer row during the copy.
                            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(buffer);
                            Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                            // The cropped bitmap can be the same object as its source, so the
                            // source is recycled only when the two differ.
                            if (cropped != bitmap) {
                                bitmap.recycle();
                            }
                            bitmap = cropped;
                            if (bitmap != null) {
                                Log.e("ScreenShot", "屏幕截图成功!");
                                // ImageUtils.save writes a PNG to a fixed path and returns a
                                // boolean that picks the success or failure toast.
                                if (ImageUtils.save(bitmap, "/sdcard/screenShot.png", Bitmap.CompressFormat.PNG)) {
                                    ToastUtils.showLong("保存成功");
                                } else {
                                    ToastUtils.showLong("保存失败");
                                }
                            }
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        Log.e("ScreenShot", "截图出现异常：" + e.toString());
                        ToastUtils.showLong("保存失败");
                    } finally {
                        if (image != null) {
                            image.close();
                        }
                        if (mImageReader != null) {
                            mImageReader.close();
                        }
                        if (virtualDisplay != null) {
                            virtualDisplay.release();
                        }
                        mImageReader.setOnImageAvailableListener(null, null);
                        mediaProjection.stop();
                    }
                }
            }, 100);
        }
    }
}
