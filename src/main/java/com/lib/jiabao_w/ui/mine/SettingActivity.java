/*
 * Builds the settings screen: it fills the version text, an update dot and the stored switch and
 * spinner states, then wires each control to local preference storage or to the presenter. The
 * push switch is the only setting kept on the server: loadData asks MyBlancePresenter for the
 * current value, onSuccess(DefaultResponse) shows it, and toggling the switch sends "1" or "0"
 * back. The camera switch and the scale spinner only persist to SpEditor. The spinner also closes
 * the current Bluetooth device when the choice really changes. Notification status is checked
 * again on every resume, and the link rows open WebActivity with a url and a title.
 */
package com.lib.jiabao_w.ui.mine;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.MyBlanceResponse;
import cn.com.zenvifen.repository.Injection;
import cn.com.zenvifen.repository.datasource.local.UserLocalData;

import com.blankj.utilcode.util.PhoneUtils;
import com.obrinia.common.util.SpEditor;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.bluetooth.BlueToothFactory;
import com.lib.jiabao_w.listener.MyBlanceListener;
import com.lib.jiabao_w.modules.mine.FilingActivity;
import com.lib.jiabao_w.presenter.MyBlancePresenter;
import com.lib.jiabao_w.ui.home.WebActivity;
import com.lib.jiabao_w.ui.login.LoginActivity;
import com.lib.jiabao_w.utils.ActivityJumpHelper;
import com.lib.jiabao_w.utils.ActivityManger;
import com.lib.jiabao_w.utils.PopupWindowUtilsKT;
import com.lib.jiabao_w.widget.TitleBar;
import com.noober.background.view.BLTextView;
import com.suke.widget.SwitchButton;
import com.obrinia.common.util.DtLog;

/**
 * Implements MyBlanceListener so presenter results arrive in the two onSuccess overloads and in
 * basicFailure.
 */
public class SettingActivity extends MutualBaseActivity implements MyBlanceListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_version_code)
    TextView tv_version_code;

    /**
     * Created in initVariables rather than by view binding; the switch listener, loadData and
     * onDestroy all use it.
     */
    MyBlancePresenter myBlancePresenter;

    @BindView(R.id.switchButton)
    SwitchButton switchButton;

    @BindView(R.id.camera_switch_button)
    SwitchButton camera_switch_button;

    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.txtFeedback)
    TextView txtFeedback;
    @BindView(R.id.txtAbout)
    TextView txtAbout;

    @BindView(R.id.tvCallPhone)
    TextView tvCallPhone;

    @BindView(R.id.tvGoPush)
    TextView tvGoPush;

    @BindView(R.id.dot1)
    BLTextView dot1;

    private Unbinder bind;
    /**
     * Tap counter for the version text: it starts at -1, each tap adds one until it reaches 3 and
     * then stays there, and a long press sets it back to 0. Example: from -1, four taps give 0, 1,
     * 2, 3, and a fifth tap leaves it at 3.
     */
    private int devIndex = -1;//连点属性
    private PopupWindowUtilsKT popWindowFilter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bind = ButterKnife.bind(this);

        try {
            // getPackageInfo can throw NameNotFoundException, which is why this sits in a try; if
            // it throws, the version text, the dot and the long-press listener are all skipped.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tv_version_code.setText("v" + info.versionName);
            // The dot on the version row shows only while the stored "UP_DATA" flag is true.
            boolean is = SpEditor.getInstance(this).loadBooleanInfo("UP_DATA");
            dot1.setVisibility(is ? View.VISIBLE : View.GONE);
            /*长按重置连点计数*/
            tv_version_code.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    devIndex=0;
                    // Returning false leaves the long press unconsumed, so the press can still
                    // reach the click listener when it is released.
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_version_code.setOnClickListener(v -> {
            if (devIndex < 3)
                devIndex=devIndex+1;
            // Each tap opens ClickUpdateActivity with the displayed version string, whatever the
            // counter holds.
            ClickUpdateActivity.Companion.actionStart(SettingActivity.this, tv_version_code.getText().toString());
        });

        if (popWindowFilter == null) {
            popWindowFilter = new PopupWindowUtilsKT(this);
        }

        // Each toggle sends the new state to the server through the presenter, "1" for on and "0"
        // for off.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                myBlancePresenter.setCidPush("1");
            } else {
                myBlancePresenter.setCidPush("0");
            }
        });

        // The switch starts from the value stored under "cameraId", and each toggle writes
        // isChecked straight back under that key.
        camera_switch_button.setChecked(SpEditor.getInstance(this).loadBooleanInfo("cameraId"));
        camera_switch_button.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                SpEditor.getInstance(this).saveBooleanInfo("cameraId", true);
            } else {
                SpEditor.getInstance(this).saveBooleanInfo("cameraId", false);
            }
        });

        // The stored "blue_scale" value is used directly as the spinner position, so it must stay
        // within the adapter's item range.
        spinner.setSelection(SpEditor.getInstance(this).loadIntWeightInfo("blue_scale"));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner also reports its first selection. Comparing against the saved index
                // turns that callback, and picking the current item again, into a no-op. Example:
                // saved 2, user picks 0, so the current device is closed and 0 is saved; picking 2
                // later closes the device again and saves 2.
                if (position == SpEditor.getInstance(SettingActivity.this).loadIntWeightInfo("blue_scale")) {
                    return;
                }
                //关闭当前设备
                BlueToothFactory.INSTANCE.setBlueTooth().close();
                SpEditor.getInstance(SettingActivity.this).saveIntInfo("blue_scale", position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // dial only opens the dialer (ACTION_DIAL), which needs no permission.
        tvCallPhone.setOnClickListener(v -> PhoneUtils.dial("4000-000-000"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the label updates after the user comes back from the settings
        // page opened below.
        if (isAppNotificationEnabled(context)) {
            tvGoPush.setText("已开启");
            tvGoPush.setEnabled(false);
            tvGoPush.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            tvGoPush.setText("去开启");
            tvGoPush.setEnabled(true);
            tvGoPush.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvGoPush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Below Android O there is no per-app notification settings action, so the app
                    // details page opens instead. From O on, the notification page is targeted by
                    // package through EXTRA_APP_PACKAGE.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     *检测权限是否接收通知
     * @param context
     * @return 是否接受通知
     */
    public static boolean isAppNotificationEnabled(Context context) {
        // From KITKAT on, NotificationManagerCompat reports whether this app may post
        // notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        // This path is reached only below KITKAT. A missing setting stays null and gives false. The
        // colon-separated list is matched by substring, so any entry containing this package name
        // counts.
        String value = null;
        try {
            value = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String packageName = context.getPackageName();
        boolean result = false;
        if (value != null) {
            String packageNames[] = value.split(":");
            for (int i = 0; i < packageNames.length; i++) {
                if (packageNames[i].contains(packageName)) {
                    result = true;
                    break;
                }
            }
        }

        if (result) {
            return true;
        }

        return false;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // The repository comes from Injection; this activity, which implements MyBlanceListener,
        // is passed as the first argument.
        myBlancePresenter = new MyBlancePresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests the stored push setting; the presenter's answer comes back through the
        // MyBlanceListener callbacks below.
        myBlancePresenter.getCidPush();
    }

    /**
     * One handler serves nine clickable ids. The binding class attaches a listener to each and
     * forwards the clicked view, and the switch chooses the action by its id.
     */
    @OnClick({R.id.txtFeedback, R.id.tv_enter, R.id.txtAbout, R.id.tv_archival, R.id.tv_login_out, R.id.tv_user_agreement, R.id.tv_user_agreement1, R.id.tv_user_agreement2, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtAbout:
                ActivityJumpHelper.startActivity(activity,AboutUsActivity.class);
                break;
            case R.id.txtFeedback:
                ActivityJumpHelper.startActivity(activity,FeedbackActivity.class);
                break;
            case R.id.tv_login_out:
                // Order matters: tracked activities are finished first, then the stored user and
                // device info is cleared, then login starts. CLEAR_TASK together with NEW_TASK
                // drops any remaining activities, so Back cannot return to a logged-in screen.
                ActivityManger.finishAll();
                UserLocalData.getInstance(context.getApplicationContext()).clearUserInfo();
                UserLocalData.getInstance(context.getApplicationContext()).clearDeviceInfo();

                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.tv_user_agreement:
                // 服务合作协议
                Intent intent3 = new Intent(context, WebActivity .class);
                // WebActivity gets its page through the "url" and "title" extras; the link cases
                // below differ only in these two values.
                intent3.putExtra("url", "http://h5.app.example/agreement/user/service-agreement.html");
                intent3.putExtra("title", "示例平台服务合作协议");
                startActivity(intent3);
                break;

            case R.id.tv_user_agreement1:
                // 用户协议
                Intent intent4 = new Intent(context, WebActivity .class);
                intent4.putExtra("url", "http://h5.app.example/agreement/user/soft-agreement.html");
                intent4.putExtra("title", "示例回收APP用户协议");
                startActivity(intent4);
                break;

            case R.id.tv_user_agreement2:
                // 通用规则
                Intent intent5 = new Intent(context, WebActivity .class);
                intent5.putExtra("url", "http://h5.app.example/agreement/user/rule-agreement.html");
                intent5.putExtra("title", "回收管家平台通用规则");
                startActivity(intent5);
                break;
            case R.id.tv_privacy_policy:
                Intent intent1 = new Intent(context, WebActivity .class);
                intent1.putExtra("url", "https://api.app.example/admin/privacy-policy.html");
                intent1.putExtra("title", "隐私政策");
                startActivity(intent1);
                break;
            case R.id.tv_enter:
                Intent intent2 = new Intent(context, WebActivity .class);
                intent2.putExtra("url", "https://h5.app.example/agreement/user/settlein-agreement.html");
                intent2.putExtra("title", "示例平台入驻协议");
                startActivity(intent2);
                break;
            case R.id.tv_archival:
                // 归档
                startActivity(new Intent(context, FilingActivity .class));
                break;
             default:
                 break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind stays null only if onCreate stopped before ButterKnife.bind. Unbinding clears the
        // view fields and the click listeners.
        if (bind != null) {
            bind.unbind();
        }
        // Releases the presenter's subscriptions as the screen goes away.
        myBlancePresenter.unSubscribe();
    }

    @Override
    public void onSuccess(DefaultResponse response) {
        // A reply with no data leaves the switch unchanged. Otherwise only an exact "1" checks it,
        // and an empty, null or other value unchecks it.
        if (response.getData() != null) {
            if (!TextUtils.isEmpty(response.getData().getCid_push()) && response.getData().getCid_push().equals("1")) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
        }
    }

    @Override
    public void onSuccess(MyBlanceResponse response) {
    }

    @Override
    public void basicFailure(String msg) {
        // A failure is only shown as a message; no view state is reset.
        DtLog.showMessage(context, msg);
    }

}
