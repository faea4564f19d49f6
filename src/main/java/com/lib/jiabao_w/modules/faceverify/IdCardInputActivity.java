/*
 * Collects a name, ID number and region from the user and, once they pass validation, starts
 * FaceTipsActivity with them as extras. onCreate registers the screen with FaceActivityManager,
 * observes the view model's address data, binds views, asks for camera permission, wires listeners
 * and starts the face SDK. The SDK's init callback, on success or failure, copies thresholds from
 * ConsoleConfigManager into the SDK's FaceConfig. Tapping the region field asks the view model for
 * service areas. Each response rebuilds the picker lists and opens a three-level picker whose
 * choice fills the field and the region Bundle.
 */
package com.lib.jiabao_w.modules.faceverify;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.com.zenvifen.httpclient.network.model.AddressData;
import cn.com.zenvifen.httpclient.network.model.AddressResponse;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.modules.faceverify.manager.ConsoleConfigManager;
import com.lib.jiabao_w.modules.faceverify.manager.FaceActivityManager;
import com.lib.jiabao_w.modules.faceverify.model.ConsoleConfig;
import com.lib.jiabao_w.utils.IDCardUtil;
import com.lib.jiabao_w.viewmodels.CompatViewModel;
import com.lib.jiabao_w.widget.dialog.MyAlertDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles every registered view, telling them apart by reference equality, so a new
 * clickable view needs its own branch there.
 */
public class IdCardInputActivity extends MutualBaseActivity implements View.OnClickListener{

    private static final String TAG = IdCardInputActivity.class.getName();

    /**
     * Extra keys read by the next screen; EXT_ADDRESS carries a Bundle with "province", "city" and
     * "district" strings rather than plain text.
     */
    public static final String EXT_USERNAME = "username";
    public static final String EXT_ID_NUMBER = "idNumber";
    public static final String EXT_ADDRESS = "address";
    
    private EditText mEditName;
    private EditText mEditIdNum;
    private ImageView mImageBack;
    private TextView mAddressEditNum;
    private TextView mButtonNext;
    private TextView mTextInValid;
    private ImageView mImageNameInputDelete;
    private ImageView mImageNumInputDelete;
    private TextView mTvSkip;

    /**
     * Username and ID number are captured trimmed in onStartNext and then validated by
     * jumpToOnlineVerify.
     */
    private String mUsername;
    private String mIdNumber;
    /**
     * Set in onCreate and cleared in onDestroy; its non-null check there also gates the single SDK
     * release.
     */
    private Context mContext;
    private CompatViewModel myViewModel;
    private String permissionInfo;
    /**
     * Picker data kept in step: index i of options11Items, options2Items and options3Items all
     * describe the same province.
     */
    private List<AddressData> options1Items = new ArrayList<>();
    private ArrayList<String> options11Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ConsoleConfig mConsoleConfig;
    /**
     * Null until the user picks a region; replaced by a new Bundle on every picker selection.
     */
    Bundle region;
    /**
     * Held in a field so the positive-button lambda can dismiss the same dialog it belongs to.
     */
    private MyAlertDialog tipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_input);
        // Registers this screen under its name; the skip path later calls clear on the same
        // manager before finishing.
        FaceActivityManager.INSTANCE.addDestroyActivity(this, "IdCardInputActivity");
        mContext = this;
        myViewModel = new ViewModelProvider(this).get(CompatViewModel.class);
        // Each emission rebuilds three parallel lists: province names, city names per province,
        // and area lists per city. Picker indices (options1, options2, options3) index straight
        // into them, so all three must grow together.
        myViewModel.getAddressData().observe(this, new Observer<AddressResponse>() {
            @Override
            public void onChanged(AddressResponse addressResponse) {
                List<AddressData> mData = addressResponse.getAddressData();
                // The outer list is swapped for the response list, while the string lists are
                // cleared and refilled in place. Example: provinces P1 and P2, P1 holding cities A
                // (areas a1, a2) and B (area b1) gives options11Items [P1, P2], options2Items[0]
                // [A, B], options3Items[0] [[a1, a2], [b1]].
                options1Items = mData;
                options11Items.clear();
                options2Items.clear();
                options3Items.clear();
                for (int i = 0; i < mData.size(); i++) {
                    options11Items.add(mData.get(i).getName());
                    ArrayList<String> options2 = new ArrayList<>();
                    ArrayList<ArrayList<String>> options3 = new ArrayList<>();
                    for (int k = 0; k < mData.get(i).getCity().size(); k++) {
                        options2.add(mData.get(i).getCity().get(k).getName());
                        ArrayList<String> area = new ArrayList<>();
                        // Areas are copied into a fresh list so the picker holds its own ArrayList
                        // per city.
                        area.addAll(mData.get(i).getCity().get(k).getArea());
                        options3.add(area);
                    }
                    options2Items.add(options2);
                    options3Items.add(options3);
                }

                // The picker opens only from here, so it appears after the data arrives, once for
                // each emission.
                showPickerView();
            }
        });
        initView();
        getPersimmions();
        initListener();
        initFaceSdk();
    }
    private void initFaceSdk() {
        // Both callbacks go on to initLicense, so the face configuration is applied even when SDK
        // initialisation reports a failure.
        FaceSDKManager.getInstance().initialize(this, "recycling-manager-face-android",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        initLicense();
                        Log.e("FaceSDKManager", "初始化成功 ");
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        Log.e("FaceSDKManager", "初始化失败 = " + errCode + " " + errMsg);
                        initLicense();
                    }
                });
    }

    private void initLicense() {
        // A false result means no console config was found; the user then sees this toast after
        // the one from setFaceConfig.
        if (!setFaceConfig()) {
            ToastUtils.showLong("初始化失败 ");
        }
    }

    /**
     * Tuning values such as blur, brightness, occlusion per face region and head pose come from
     * the console config. Liveness actions, face size, crop size, ratios and timeout are fixed
     * here. Returns false without touching the SDK when no config exists.
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        mConsoleConfig = ConsoleConfigManager.getInstance(IdCardInputActivity.this).getConfig();
        if (mConsoleConfig == null) {
            ToastUtils.showLong("人脸认证配置失败 ");
            return false;
        }
        config.setBlurnessValue(mConsoleConfig.getBlur());
        config.setBrightnessValue(mConsoleConfig.getIllumination());
        config.setBrightnessMaxValue(mConsoleConfig.getMaxIllumination());
        config.setOcclusionLeftEyeValue(mConsoleConfig.getLeftEyeOcclu());
        config.setOcclusionRightEyeValue(mConsoleConfig.getRightEyeOcclu());
        config.setOcclusionNoseValue(mConsoleConfig.getNoseOcclu());
        config.setOcclusionMouthValue(mConsoleConfig.getMouthOcclu());
        config.setOcclusionLeftContourValue(mConsoleConfig.getLeftCheekOcclu());
        config.setOcclusionRightContourValue(mConsoleConfig.getRightCheekOcclu());
        config.setOcclusionChinValue(mConsoleConfig.getChinOcclu());
        config.setHeadPitchValue(mConsoleConfig.getPitch());
        config.setHeadYawValue(mConsoleConfig.getYaw());
        config.setHeadRollValue(mConsoleConfig.getRoll());
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        // Only the Eye action is listed, so liveness checks use that single action; the random
        // flag comes from the console config.
        livenessList.add(LivenessTypeEnum.Eye);
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(mConsoleConfig.isFaceVerifyRandom());
        config.setSecType(mConsoleConfig.getSecType());
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setEyeClosedValue(0.7f);
        config.setCacheImageNum(3);
        config.setSound(true);
        config.setScale(1f);
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setTimeDetectModule(15000);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1f);
        // The edited config is written back to the SDK, which is what makes these values take
        // effect.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mImageNameInputDelete != null) {
            mImageNameInputDelete.setVisibility(View.GONE);
        }
        if (mImageNumInputDelete != null) {
            mImageNumInputDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {
                    if (v != null) {
                        hideKeyboard(v.getWindowToken());
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds; the edges count as outside. Example: a field at (40, 300) sized 600×120 keeps the
     * keyboard for a touch at (100, 350) but hides it for (100, 500).
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        boolean flag = false;
        if ((v != null) && (v instanceof EditText)) {
            EditText et = (EditText) v;
            int[] leftTop = {0, 0};
            et.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (((event.getX() > left) && (event.getX() < right))
                    && ((event.getY() > top) && (event.getY() < bottom))) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    private void hideKeyboard(IBinder token) {
        // A view without a window token is ignored; HIDE_NOT_ALWAYS leaves a keyboard that was
        // opened explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContext != null) {
            mContext = null;
            // Releases the face SDK when this screen is destroyed.
            FaceSDKManager.getInstance().release();
        }
    }

    private void initView() {
        mEditName = findViewById(R.id.edit_name);
        mEditIdNum = findViewById(R.id.edit_num);
        mTextInValid = findViewById(R.id.text_invalid);
        // INVISIBLE rather than GONE keeps the error line's space so the layout does not shift
        // when a message appears.
        mTextInValid.setVisibility(View.INVISIBLE);
        mImageBack = (ImageView) findViewById(R.id.image_input_back);
        mTvSkip = (TextView) findViewById(R.id.tv_skip);
        mAddressEditNum = findViewById(R.id.address_edit_num);
        mImageNameInputDelete = findViewById(R.id.image_name_delete);
        mImageNumInputDelete = findViewById(R.id.image_num_delete);
        mButtonNext = findViewById(R.id.button_next);
    }

    /**
     * The next button gets no click listener here; these watchers only toggle its enabled state.
     */
    private void initListener() {
        mImageBack.setOnClickListener(this);
        mTvSkip.setOnClickListener(this);
        mAddressEditNum.setOnClickListener(this);
        mImageNumInputDelete.setOnClickListener(this);
        mImageNameInputDelete.setOnClickListener(this);

        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only when the name is non-empty and the trimmed ID is non-empty.
                // The name itself is not trimmed here, so a name of spaces enables the button, and
                // jumpToOnlineVerify rejects it after trimming.
                if (s == null || s.length() == 0) {
                    mButtonNext.setEnabled(false);
                    mImageNameInputDelete.setVisibility(View.GONE);
                } else {
                    if (mEditIdNum.getText().toString().trim().length() > 0) {
                        mButtonNext.setEnabled(true);
                    } else {
                        mButtonNext.setEnabled(false);
                    }
                    mImageNameInputDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditIdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    mButtonNext.setEnabled(false);
                    mImageNumInputDelete.setVisibility(View.GONE);
                } else {
                    // Mirrors the name watcher from the ID side, so editing either field
                    // re-evaluates both.
                    if (mEditIdNum.getText().toString().trim().length() > 0
                            && mEditName.getText().length() > 0) {
                        mButtonNext.setEnabled(true);
                    } else {
                        mButtonNext.setEnabled(false);
                    }
                    mImageNumInputDelete.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onStartNext(View v) {
        // Trims both fields before checking, so surrounding spaces never reach validation or the
        // next screen.
        mUsername = mEditName.getText().toString().trim();
        mIdNumber = mEditIdNum.getText().toString().trim();
        jumpToOnlineVerify();
    }

    /**
     * Checks run in order: empty name, empty ID, name format, empty region, ID format. The first
     * failure writes the message to the error label, shows it as a toast and stops without
     * navigating.
     */
    private void jumpToOnlineVerify() {
        if (TextUtils.isEmpty(mUsername)) {
            mTextInValid.setVisibility(View.VISIBLE);
            mTextInValid.setText("用户名不能为空");
            showToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(mIdNumber)) {
            mTextInValid.setVisibility(View.VISIBLE);
            mTextInValid.setText("身份证不能为空");
            showToast("身份证不能为空");
            return;
        }
        if (!IDCardUtil.checkName(mUsername)) {
            mTextInValid.setVisibility(View.VISIBLE);
            mTextInValid.setText("姓名填写不合法");
            showToast("姓名填写不合法");
            return;
        }
        // The region text is set only by the picker callback, so a non-empty field means region
        // holds a Bundle.
        if (mAddressEditNum.getText().toString().isEmpty()) {
            // Only the region error closes the keyboard, since fixing it means opening the picker
            // rather than typing.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
            }
            mTextInValid.setVisibility(View.VISIBLE);
            mTextInValid.setText("所在区域不能为空");
            showToast("所在区域不能为空");
            return;
        }
        try {
            if (!IDCardUtil.checkIdCardNum(mIdNumber)) {
                mTextInValid.setVisibility(View.VISIBLE);
                mTextInValid.setText("身份证号填写不合法");
                showToast("身份证号填写不合法");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Clears a leftover error message before leaving for the next screen.
        mTextInValid.setVisibility(View.INVISIBLE);
        Intent intent = new Intent();
        intent.setClass(mContext, FaceTipsActivity.class);
        intent.putExtra(IdCardInputActivity.EXT_USERNAME, mUsername);
        intent.putExtra(IdCardInputActivity.EXT_ID_NUMBER, mIdNumber);
        intent.putExtra(IdCardInputActivity.EXT_ADDRESS,region);
        startActivity(intent);

    }

    private void showToast(String msg) {
        // Uses the application-wide context from MainApplication and centres the toast vertically.
        Toast toast = Toast.makeText(MainApplication.mContext.getApplicationContext(), msg,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        if (v == mImageBack || v == mTvSkip) {
            // Back and skip both open this dialog. "去认证" only dismisses it and keeps the user
            // here; "继续跳过" clears the manager and finishes this screen.
            tipsDialog = new MyAlertDialog(this, R.layout.dialog_tips)
                    .setTitle("温馨提示")
                    .setContent("选择跳过认证，会影响后续接单功能服务；我们建议您进行实名认证")
                    .setPositiveButton("去认证")
                    .setNegativeButton("继续跳过")
                    .onPositive((dialog, which) -> {
                        tipsDialog.dismiss();
                    })
                    .onNegative((dialog, which) -> {
                        FaceActivityManager.INSTANCE.clear();
                        finish();
                    });
            tipsDialog.show();
        }
        if (v == mAddressEditNum) {
            // Only requests the data; the observer set in onCreate builds and shows the picker
            // when the response arrives.
            myViewModel.getServiceArea();
        }
        if (v == mImageNameInputDelete) {
            if (mEditName != null) {
                // Clearing the text fires the watcher, which disables next and hides this icon.
                mEditName.setText("");
            }
        }
        if (v == mImageNumInputDelete) {
            if (mEditIdNum != null) {
                mEditIdNum.setText("");
            }
        }
    }

    /**
     * Builds a new picker on each call, so it always reflects the lists as last rebuilt by the
     * observer.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String op1;
                String op2;
                String op3;
                // Each level falls back to an empty string when it has no data. The pieces are
                // joined without separators, so P1, A and a1 display as "P1Aa1".
                if (options11Items.size() > 0) {
                    op1 = options11Items.get(options1);
                } else {
                    op1 = "";
                }

                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    op2 = options2Items.get(options1).get(options2);
                } else {
                    op2 = "";
                }

                // Guarding on options2Items size also covers options3Items, because the observer
                // grows both by one entry per province.
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    op3 = options3Items.get(options1).get(options2).get(options3);
                } else {
                    op3 = "";
                }
                String text = op1 + op2 + op3;
                // A new Bundle per selection replaces the previous region instead of mutating it.
                region = new Bundle();
                region.putString("province",op1);
                region.putString("city",op2);
                region.putString("district",op3);
                mAddressEditNum.setText(text);
            }

        }).setTitleText("请选择区域")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(3)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The three lists are passed together so the picker links each level to its parent's
        // selected index.
        pvOptions.setPicker(options11Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void getPersimmions() {
        // Runtime permission checks apply only from Android M on; older versions skip the request.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (addPermission(permissions, Manifest.permission.CAMERA)) {
                permissionInfo += "Manifest.permission.CAMERA Deny \n";
            }
            if (permissions.size() > 0) {
                // Asks for whatever was collected under request code 127; nothing is requested
                // when the list is empty.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            }
        }
    }

    /**
     * Returns true when the permission is already granted or a rationale should be shown.
     * Otherwise it appends the permission to the list and returns false.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }
}
