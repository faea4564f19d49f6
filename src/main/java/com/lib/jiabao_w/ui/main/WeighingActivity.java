/*
 * Drives a screen for weighing scrap and paying for it. Weight readings come from Bluetooth
 * advertisements of a nearby scale, and the payment amount is typed by hand; each input is kept in
 * a valid form and gates the pay button. Pressing pay submits the order through
 * OrderDetailsPresenter, whose callbacks (this class implements OrderDetailsListener) carry a
 * serial into one of three payment paths chosen earlier. Bluetooth scanning starts once location
 * permission is held and restarts itself until onDestroy; EventBus registration spans onStart to
 * onStop.
 */
package com.lib.jiabao_w.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.WxPayResponse;
import cn.com.zenvifen.repository.Injection;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.alipay.AuthResult;
import com.lib.jiabao_w.alipay.PayResult;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.bluetooth.ClientManager;
import com.lib.jiabao_w.listener.OrderDetailsListener;
import com.lib.jiabao_w.presenter.OrderDetailsPresenter;
import com.lib.jiabao_w.tool.EdittextTool;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity;
import com.lib.jiabao_w.utils.ActivityJumpHelper;
import com.lib.jiabao_w.utils.CustomStyleDialog;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.obrinia.common.util.DtLog;
import com.obrinia.common.util.Md5Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WeighingActivity extends MutualBaseActivity implements OrderDetailsListener {

    @BindView(R.id.ll_order_event)
    LinearLayout llOrderEvent;
    Unbinder unbinder;
    @BindView(R.id.img_scrap_icon)
    SimpleDraweeView imgScrapIcon;
    @BindView(R.id.tv_payment_icon)
    TextView tvPaymentIcon;
    @BindView(R.id.et_scrap_weight)
    EditText etScrapWeight;
    @BindView(R.id.tv_Clear)
    TextView tvClear;
    @BindView(R.id.tv_scrap_name)
    TextView tvScrapName;
    @BindView(R.id.tv_scrap_price)
    TextView tvScrapPrice;
    @BindView(R.id.img_cash_select)
    ImageView imgCashSelect;
    @BindView(R.id.rl_cash_select)
    RelativeLayout rlCashSelect;
    @BindView(R.id.img_clear_amount)
    ImageView imgClearAmount;

    /**
     * Request code tying the location permission request to the annotated initPermissions, so
     * EasyPermissions can call it again after that request is granted.
     */
    private static final int RC_LOCATION = 123;
    /**
     * Tare offset subtracted from every new scale reading; it is set to the last reading when
     * tv_Clear is pressed and starts at 0.
     */
    private double weight_s;
    /**
     * Most recent rounded scale reading, kept so tv_Clear can adopt it as the tare.
     */
    private double tempWeight = 0;
    private String customer_id;
    private String category_id;
    private String category_name;
    private String category_Guidance_price;
    private String category_Icon;
    /**
     * Keeps the scan loop alive: onSearchStopped starts a new search while this is true, and
     * onDestroy clears it.
     */
    private boolean issearch = true;
    /**
     * 0, 1 or 2 as set in onViewClicked; the default 0 matches the cash row being pre-selected in
     * initView.
     */
    private int payType;
    PayPassDialog payPassDialog;
    OrderDetailsPresenter orderDetailsPresenter;
    /**
     * Order serial from the submit response, stored because the green pay path reads it later,
     * after the pay-password query returns.
     */
    private String serial;
    @BindView(R.id.img_zhifubao_select)
    ImageView imgZhifubaoSelect;
    @BindView(R.id.rl_zhifubao_select)
    RelativeLayout rlZhifubaoSelect;
    @BindView(R.id.et_payment_amount)
    EditText etPaymentAmount;
    @BindView(R.id.img_wx_select)
    ImageView imgWxSelect;
    @BindView(R.id.rl_wx_select)
    RelativeLayout rlWxSelect;
    @BindView(R.id.tv_payment)
    TextView tvPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // The presenter reports back through this activity's OrderDetailsListener methods.
        orderDetailsPresenter = new OrderDetailsPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_weighing);
        unbinder = ButterKnife.bind(this);
        // Bluetooth search starts here only when permission is already held; otherwise it starts
        // after the grant or from the state listener.
        initPermissions();
        if (!ClientManager.getClient().isBluetoothOpened()) {
            ClientManager.getClient().openBluetooth();
        }
        // Registering after the openBluetooth request means a Bluetooth adapter that turns on
        // later still triggers startBluetooth.
        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);
        Intent intent = getIntent();
        customer_id = intent.getStringExtra("customer_id");
        category_id = intent.getStringExtra("category_id");
        category_name = intent.getStringExtra("category_name");
        category_Guidance_price = intent.getStringExtra("category_Guidance_price");
        category_Icon = intent.getStringExtra("category_Icon");

        Glide.with(context).load(category_Icon).into(imgScrapIcon);
        tvScrapName.setText(category_name);
        tvScrapPrice.setText(String.format(getString(R.string.large_reference_price), category_Guidance_price));
        // Visual default matching payType 0.
        imgCashSelect.setSelected(true);
        /**
         * 监听数值变化
         */
        etPaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon for the amount shows only while there is text.
                if (s.length() > 0) {
                    imgClearAmount.setVisibility(View.VISIBLE);
                } else {
                    imgClearAmount.setVisibility(View.GONE);
                }
                // A lone "." becomes "0"; setText fires this watcher again for the new text, which
                // then takes the single-"0" branch and disables paying.
                if (s.toString().trim().substring(0).equals(".")) {
                    etPaymentAmount.setText("0");
                    etPaymentAmount.setSelection(1);
                    tvPayment.setEnabled(false);
                    return;
                }

                // Leading-zero handling: "05" is replaced by "5", "0." and "0.0" keep the button
                // disabled, and "0.5" enables it before the later checks.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // When the second character is a digit, only that digit is kept, so "07"
                    // becomes "7".
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etPaymentAmount.setText(s.subSequence(1, 2));
                        etPaymentAmount.setSelection(1);
                        tvPayment.setEnabled(true);
                        return;
                    } else {
                        if (s.toString().trim().length() > 2) {
                            // A zero right after "0." ("0.0") cannot be a positive amount, so
                            // paying is disabled; extra decimals are cut here too, e.g. "0.05"
                            // becomes "0.0".
                            if (s.toString().substring(2, 3).equals("0")) {
                                tvPayment.setEnabled(false);
                                // Decimals after the point minus one: for "0.05" that is 4 - 1 - 1
                                // = 2, which is more than 1, so the text is cut to the point plus
                                // one digit.
                                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 1) {
                                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + 1);
                                    etPaymentAmount.setText(s);
                                    etPaymentAmount.setSelection(s.length());
                                }
                                return;
                            } else {
                                tvPayment.setEnabled(true);
                            }
                        } else {
                            tvPayment.setEnabled(false);
                            return;
                        }
                    }
                } else if (s.toString().startsWith("0")) {
                    // Reached only for the single character "0", since longer texts starting with
                    // "0" take the branch above.
                    tvPayment.setEnabled(false);
                    return;
                } else {
                    tvPayment.setEnabled(true);
                }
                // Final gate after the format checks: both fields must pass isCompleted.
                if (isCompleted()) {
                    tvPayment.setEnabled(true);
                } else {
                    tvPayment.setEnabled(false);
                }
                // Keeps at most one digit after the point: "12.34" gives 5 - 1 - 2 = 2 > 1, so it
                // is cut to subSequence(0, 4), "12.3", and the cursor moves to its end.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 1) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + 1);
                    etPaymentAmount.setText(s);
                    etPaymentAmount.setSelection(s.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etScrapWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Weight changes, whether typed or written by the scan callback, re-check the same
                // gate as the amount field.
                if (isCompleted()) {
                    tvPayment.setEnabled(true);
                }else{
                    tvPayment.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * True only when the weight is non-empty and the trimmed amount is non-empty, does not end in
     * "." and parses to a value above zero; for example "0.0" fails and "3.5" passes.
     */
    private boolean isCompleted() {
        return etScrapWeight.getText().toString().trim().length() > 0 && etPaymentAmount.getText().toString().trim().length() > 0
                && !etPaymentAmount.getText().toString().trim().endsWith(".") &&
                new BigDecimal(etPaymentAmount.getText().toString().trim()).compareTo(new BigDecimal(0)) > 0;
    }

    @AfterPermissionGranted(RC_LOCATION)
    private void initPermissions() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Bluetooth scanning needs location permission, so scanning starts only once both
        // permissions are held.
        if (EasyPermissions.hasPermissions(this, perms)) {
            startBluetooth();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "获取定位", RC_LOCATION, perms);
        }
    }


    private SearchRequest request;

    /**
     * Builds a fresh request holding an LE phase and a classic phase and starts searching; it is
     * called from the permission path, the Bluetooth-on listener and each stopped search.
     */
    private void startBluetooth() {
        request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(100000, 100).searchBluetoothClassicDevice(5000)
                .build();
        scanDevice();
    }

    private void scanDevice() {
        // Results are handled in the anonymous SearchResponse; when a search stops it calls
        // startBluetooth again, so scanning repeats until issearch is cleared.
        ClientManager.getClient().search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {


                // Only advertisements from devices with this exact name are parsed as weight
                // readings.
                if (TextUtils.equals(device.getName(), "HC-42")) {
                    Beacon beacon = new Beacon(device.scanRecord);
                    // The scan record's hex string must carry this fixed marker at characters 10
                    // to 18 before the weight digits that follow it are read.
                    if (beacon.toString().substring(10, 18).equals("0201060B")) {
                        // Characters 18 to 24 are read as a base-16 whole part and 24 to 26 as
                        // base-16 hundredths; with "00000C" and "32" the value is 12 + 50/100 =
                        // 12.5.
                        double i1 = Integer.parseInt(beacon.toString().substring(18, 24), 16);
                        int i2 = Integer.parseInt(beacon.toString().substring(24, 26), 16);
                        int i3 = Integer.parseInt(beacon.toString().substring(26, 28), 16);
                        double value = i1 + (double) i2 / 100;
                        // Rounds the reading to one decimal place before it is stored or shown.
                        double d = Double.parseDouble(new DecimalFormat("#.0").format(value));
                        if (etScrapWeight != null) {
                            DecimalFormat df = new DecimalFormat("#0.0");

                            // Shows the reading minus the tare: if tv_Clear was pressed at 12.5
                            // and the scale now reads 15.0, the field shows "2.5". The null check
                            // skips the write when the view is not bound.
                            etScrapWeight.setText(df.format(d - weight_s) + "");

                        }
                        // Stored even when the view is gone, so the next tv_Clear uses the newest
                        // reading.
                        tempWeight = d;
                    }
                }


            }

            @Override
            public void onSearchStopped() {
                if (issearch) {
                    startBluetooth();

                }
            }

            @Override
            public void onSearchCanceled() {

            }
        });
    }


    /**
     * Restarts scanning when Bluetooth is switched on, such as after the openBluetooth request in
     * initView finishes.
     */
    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {

            if (openOrClosed) {

                startBluetooth();

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        // Cleared before stopSearch so that the stop callback does not start a new search.
        issearch = false;
        if (ClientManager.getClient() != null) {
            ClientManager.getClient().stopSearch();
            ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener);
            request = null;

        }
    }


    @OnClick({R.id.img_clear_amount, R.id.rl_cash_select, R.id.rl_wx_select, R.id.rl_zhifubao_select, R.id.tv_payment, R.id.tv_Clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Clear:
                // Tare: the current reading becomes the offset, so later readings show weight
                // added since this press.
                weight_s = tempWeight;
                etScrapWeight.setText("0.0");
                break;
            case R.id.img_clear_amount:
                etPaymentAmount.setText("");
                break;
            case R.id.rl_cash_select: //green pay
                // Each payment row sets payType and selects only its own icon, keeping a single
                // choice.
                payType = 0;
                imgCashSelect.setSelected(true);
                imgWxSelect.setSelected(false);
                imgZhifubaoSelect.setSelected(false);
                break;
            case R.id.rl_wx_select: //WX
                payType = 1;
                imgCashSelect.setSelected(false);
                imgWxSelect.setSelected(true);
                imgZhifubaoSelect.setSelected(false);
                break;
            case R.id.rl_zhifubao_select: //zhifubao
                payType = 2;
                imgCashSelect.setSelected(false);
                imgWxSelect.setSelected(false);
                imgZhifubaoSelect.setSelected(true);
                break;
            case R.id.tv_payment:
                // isFastClick guards against repeated taps submitting the same order twice; the
                // result arrives in onSuccess or basicFailure.
                if (!EdittextTool.isFastClick()) {
                    orderDetailsPresenter.orderWasteSubmit(customer_id, category_id, etScrapWeight.getText().toString().trim(), etPaymentAmount.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void basicFailure(String msg) {
        ToastTools.showToast(msg);
    }

    @Override
    public void onSuccess(DefaultResponse defaultResponse) {
        // Reset first so a response without data does not leave the serial of an earlier order.
        serial = "";
        if (defaultResponse.getData() != null) {
            serial = defaultResponse.getData().getSerial();
            // Green pay first asks the presenter for the pay-password state (onGetPayPwdSuccess);
            // WX and zhifubao request payment parameters for the serial (onWxPaySuccess,
            // onAliSuccess).
            switch (payType) {
                case 0: //green pay
                    orderDetailsPresenter.getPayPassword(etPaymentAmount.getText().toString().trim());
                    break;
                case 1: //WX
                    orderDetailsPresenter.wxPay(defaultResponse.getData().getSerial(), etPaymentAmount.getText().toString().trim());
                    break;
                case 2: //zhifubao
                    orderDetailsPresenter.aliPay(defaultResponse.getData().getSerial(), etPaymentAmount.getText().toString().trim());
                    break;
                default:
                    break;
            }

        } else {
            DtLog.showMessage(context, defaultResponse.getMsg());
        }
    }

    @Override
    public void onAliSuccess(final WxPayResponse wxPayResponse) {
        // payV2 runs on a new thread because it waits for the payment to finish; its result map is
        // posted to mHandler as an SDK_PAY_FLAG message.
        if (wxPayResponse.getData() != null) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(WeighingActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(wxPayResponse.getData().getUrl(), true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created while the activity is built, so messages are handled on the main thread, where views
     * and dialogs may be touched.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On success it shows a message, opens MainActivityV2 and finishes this screen;
                // otherwise it shows a failure message and stays.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        DtLog.showMessage(context, getString(R.string.pay_success));
                        loadData();
                        ActivityJumpHelper.startActivity(WeighingActivity.this, MainActivityV2.class);
                        finish();
                    } else {
                        DtLog.showMessage(context, getString(R.string.pay_failed));
                    }
                    break;
                }
                // Shows the auth outcome in an alert; the message text includes authResult itself.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(context, getString(R.string.auth_success)
                                + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(context, getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Convenience form that shows the alert with no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * One confirm button whose null listener just closes the dialog; onDismiss, when given, runs
     * once it closes.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    @Override
    public void onWxPaySuccess(WxPayResponse wxPayResponse) {
        // Copies the server-signed fields unchanged into the WeChat request; the app then hands it
        // to the shared IWXAPI held by MainApplication.
        PayReq request = new PayReq();
        request.appId = wxPayResponse.getData().getAppid();
        request.partnerId = wxPayResponse.getData().getPartnerid();
        request.prepayId = wxPayResponse.getData().getPrepayid();
        request.packageValue = wxPayResponse.getData().getPackageX();
        request.nonceStr = wxPayResponse.getData().getNoncestr();
        request.timeStamp = wxPayResponse.getData().getTimestamp();
        request.sign = wxPayResponse.getData().getSign();
        MainApplication.iwxapi.sendReq(request);
    }

    @Override
    public void onPaySuccess(DefaultResponse defaultResponse) {
        // An error_no of 1 counts as a refusal, with its message shown inside the password view
        // when the dialog exists, or as a plain message otherwise.
        if (defaultResponse.getData() != null && defaultResponse.getData().getError_no() == 1) {
            if (payPassDialog != null) {
                payPassDialog.getPayViewPass().setGone(defaultResponse.getMsg(), true);
            } else {
                DtLog.showMessage(context, defaultResponse.getMsg());
            }
        } else {
            // Any other result closes the password dialog and opens PayResultActivity with result
            // "1"; onPayFaile uses "2".
            if (payPassDialog != null) {
                payPassDialog.getPayViewPass().setGone(defaultResponse.getMsg(), false);
                payPassDialog.dismiss();
            }
            Intent intent = new Intent(context, PayResultActivity.class);
            intent.putExtra("result", "1");
            startActivity(intent);
        }
    }

    @Override
    public void onGetPayPwdSuccess(DefaultResponse defaultResponse) {
        // Quick pay skips the password when the flag is "1" and the amount is at most 20: "15.0"
        // compares below 20 and pays with an empty password, while "20.5" takes the password path.
        if (defaultResponse.getData().getQuick_pay().equals("1") && new BigDecimal(etPaymentAmount.getText().toString().trim()).compareTo(new BigDecimal(20)) <= 0) {
            orderDetailsPresenter.orderGreenPay(serial, "", etPaymentAmount.getText().toString().trim());
        } else {
            // A pay_password of 0 means no password is set, so the user is offered
            // PayPwdSettingActivity, opened with Entrance "details".
            if (defaultResponse.getData().getPay_password() == 0) {
                CustomStyleDialog.defaultDialog(context, "未设置支付密码", "您尚未设置支付密码，请设置支付密码后再进行支付", "暂不设置", "前去设置", new CustomStyleDialog.DialogOnClickCallBack() {
                    @Override
                    public void rightOnClick() {
                        Intent intent = new Intent(context, PayPwdSettingActivity.class);
                        intent.putExtra("Entrance", "details");
                        startActivity(intent);
                    }
                });
            } else {
                // The entered password is MD5-hashed before orderGreenPay sends it with the stored
                // serial; the result returns in onPaySuccess or onPayFaile.
                payPassDialog = new PayPassDialog(context, new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passContent) {
                        orderDetailsPresenter.orderGreenPay(serial, Md5Util.MD5(passContent), etPaymentAmount.getText().toString().trim());
                    }

                    @Override
                    public void onPayClose() {
                        payPassDialog.dismiss();
                    }

                    @Override
                    public void onPayForget() {
                    }
                });
            }
        }
    }

    @Override
    public void onPayFaile() {
        // Opens the same result screen as a successful payment, using "2" as its result extra.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("result", "2");
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the screen is stopped
        // are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted on the bus while registered, whatever its content, sends the user to
     * MainActivityV2 and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        ActivityJumpHelper.startActivity(this, MainActivityV2.class);
        finish();
    }

}
