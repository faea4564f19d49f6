/*
 * Shows one appointment order, loaded by its serial, and lets the collector move it along. The
 * next step may be accepting it, entering the customer's pickup code at the door, or paying the
 * customer. All server work goes through OrderDetailsPresenter, which answers through the
 * OrderDetailsListener callbacks in this activity. After an accept or a pickup, the details are
 * fetched again, so the buttons follow the status the server returns. Paying starts in pay(). It
 * then branches to a balance payment, a WeChat request or an Alipay task on a worker thread. Each
 * path ends in PayResultActivity.
 */
package com.lib.jiabao_w.ui.main.recycling;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.common.util.AbstractTextWatcherAdapter;
import cn.com.zenvifen.httpclient.network.model.AppointOrderDetailsResponse;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.WxPayResponse;
import cn.com.zenvifen.repository.Injection;

import com.alipay.sdk.app.PayTask;
import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.alipay.PayResult;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.OrderDetailsListener;
import com.lib.jiabao_w.presenter.OrderDetailsPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.LargeOrderListAdapter;
import com.lib.jiabao_w.ui.main.PayResultActivity;
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity;
import com.lib.jiabao_w.utils.CustomStyleDialog;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.obrinia.common.util.Md5Util;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An appointment order (extra "SERIAL") and its next step: accept it (status 1), enter the pickup
 * code at the door (2), then pay the customer by balance, WeChat or Alipay (3 and 4).
 */
public class AppointOrderDetailsActivity extends MutualBaseActivity implements OrderDetailsListener {

    /**
     * The order matches the payment type indices: 0 balance, 1 WeChat, and any other index, here
     * 2, is Alipay in pay().
     */
    private static final String[] PAY_METHODS = {"余额支付", "微信支付", "支付宝支付"};
    private static final int PAY_BALANCE = 0;
    private static final int PAY_WX = 1;

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_status_describe)
    TextView tvStatusDescribe;
    @BindView(R.id.tv_Orders)
    TextView tvOrders;
    @BindView(R.id.tv_pickup_code)
    TextView tvPickupCode;
    @BindView(R.id.tv_pay_ment)
    TextView tvPayMent;
    @BindView(R.id.tv_waste_price)
    TextView tvWastePrice;
    @BindView(R.id.tv_waste_number)
    TextView tvWasteNumber;
    @BindView(R.id.ll_order_event)
    LinearLayout llOrderEvent;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_visit_address)
    TextView tvVisitAddress;
    @BindView(R.id.tv_waiting_door_time)
    TextView tvWaitingDoorTime;
    @BindView(R.id.ll_waiting)
    LinearLayout llWaiting;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_piece_price)
    TextView tvPiecePrice;
    @BindView(R.id.et_payment_amount)
    EditText etPaymentAmount;
    @BindView(R.id.img_clear_amount)
    ImageView imgClearAmount;
    @BindView(R.id.tv_payment_error)
    TextView tvPaymentError;

    /**
     * Order serial from the intent; it is passed to every presenter call that concerns this order.
     */
    private String serial;
    /**
     * The validated amount from the last pay() call; onGetPayPwdSuccess reads it again to choose
     * quick pay.
     */
    private String amount;
    /**
     * Balance until the user picks another method in the method dialog.
     */
    private int payType = PAY_BALANCE;
    private LargeOrderListAdapter adapter;
    /**
     * Created only on the password path, so it stays null after quick pay or the other methods;
     * callers check it for null.
     */
    private PayPassDialog payPassDialog;
    private OrderDetailsPresenter presenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        // The presenter is built here because loadData and every later handler depend on it.
        presenter = new OrderDetailsPresenter(this, Injection.provideUserRepository(this));
        serial = getIntent().getStringExtra("SERIAL");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_appoint_order_details);
        // Binding must follow setContentView so the @BindView fields can find their views; the
        // base class keeps the unbinder.
        unbinder = ButterKnife.bind(this);
        adapter = new LargeOrderListAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // Any edit hides the error left by a rejected pay() and shows the clear button only while
        // there is text.
        etPaymentAmount.addTextChangedListener(new AbstractTextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                imgClearAmount.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                tvPaymentError.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The reply arrives in onSuccess(AppointOrderDetailsResponse), which fills the screen and
        // sets the status views.
        presenter.appointOrderDetails(serial);
    }

    @Override
    public void onSuccess(AppointOrderDetailsResponse response) {
        AppointOrderDetailsResponse.DataBean data = response.getData();
        // With no data the screen keeps its previous content.
        if (data == null) {
            return;
        }
        tvOrderNumber.setText(data.getSerial());
        tvOrderTime.setText(data.getCreated_at());
        tvContactName.setText(data.getContact());
        tvContactPhone.setText(data.getTelephone());
        tvVisitAddress.setText(data.getAddress());
        tvWaitingDoorTime.setText(data.getVisiting_day() + " " + data.getVisiting_period());
        tvComment.setText(data.getComment());
        tvWastePrice.setText(data.getActual_amount());
        tvWasteNumber.setText(data.getScraps_count());
        List<AppointOrderDetailsResponse.DataBean.ScrapInfoBean> scraps =
                data.getScrap_info() == null ? new ArrayList<>() : data.getScrap_info();
        adapter.setNewData(scraps);
        // toPlainString avoids exponent notation; for example, price "2.5" and quantity "4" give
        // 10.0, shown as "10.0元".
        tvPiecePrice.setText(referencePrice(scraps).toPlainString() + "元");
        showStatus(data.getStatus());
    }

    /**
     * Sum of price times quantity over the order's scraps.
     */
    private BigDecimal referencePrice(List<AppointOrderDetailsResponse.DataBean.ScrapInfoBean> scraps) {
        // Starts at zero, so an empty list or one with no usable entries totals 0.
        BigDecimal total = BigDecimal.ZERO;
        for (AppointOrderDetailsResponse.DataBean.ScrapInfoBean scrap : scraps) {
            // Entries with an empty price or quantity are skipped; for example, ("3","2") and
            // ("1.5","") total 6.
            if (!TextUtils.isEmpty(scrap.getPrice()) && !TextUtils.isEmpty(scrap.getNum())) {
                total = total.add(new BigDecimal(scrap.getPrice()).multiply(new BigDecimal(scrap.getNum())));
            }
        }
        return total;
    }

    /**
     * Sets the status texts by code and then shows only the action views for that code.
     */
    private void showStatus(int status) {
        switch (status) {
            case 1:
                tvOrderStatus.setText("待接单");
                tvStatusDescribe.setText("新的预约订单，请及时接单");
                break;
            case 2:
                tvOrderStatus.setText("待上门");
                tvStatusDescribe.setText("请按预约时间上门，并输入客户的取件码");
                break;
            case 3:
            // Codes 3 and 4 both mean waiting for payment and share the texts and the pay views
            // below.
            case 4:
                tvOrderStatus.setText("待支付");
                tvStatusDescribe.setText("请确认回收金额并支付给客户");
                break;
            case 5:
                tvOrderStatus.setText("已取消");
                tvStatusDescribe.setText("订单已取消");
                break;
            case 6:
                tvOrderStatus.setText("已完成");
                tvStatusDescribe.setText("订单已完成");
                break;
            default:
                // An unknown code leaves the previous texts in place.
                break;
        }
        // Visibility is computed apart from the switch, so an unknown code hides every action
        // view.
        boolean toPay = status == 3 || status == 4;
        tvOrders.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        tvPickupCode.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        tvPayMent.setVisibility(toPay ? View.VISIBLE : View.GONE);
        // The action bar appears for codes 1 to 4 and is hidden for cancelled (5) and completed
        // (6).
        llOrderEvent.setVisibility(status >= 1 && status <= 4 ? View.VISIBLE : View.GONE);
        llPay.setVisibility(toPay ? View.VISIBLE : View.GONE);
        llWaiting.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * One handler serves every click; the method view is cast to TextView below so it can show the
     * chosen method.
     */
    @OnClick({R.id.tv_Orders, R.id.tv_pickup_code, R.id.tv_pay_ment, R.id.img_clear_amount, R.id.method})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_Orders:
                // Accepting needs a confirmation; only the right-hand button sends orderBulkTake.
                CustomStyleDialog.confirmOrderDialog(context, new CustomStyleDialog.DialogOnClickCallBack() {
                    @Override
                    public void rightOnClick() {
                        presenter.orderBulkTake(serial);
                    }
                });
                break;
            case R.id.tv_pickup_code:
                showPickupCodeDialog();
                break;
            case R.id.tv_pay_ment:
                pay();
                break;
            case R.id.img_clear_amount:
                etPaymentAmount.setText("");
                break;
            case R.id.method:
                // which is the tapped row's index in PAY_METHODS, stored directly as the payment
                // type.
                new AlertDialog.Builder(this).setItems(PAY_METHODS, (dialog, which) -> {
                    payType = which;
                    ((TextView) view).setText(PAY_METHODS[which]);
                }).show();
                break;
            default:
                break;
        }
    }

    private void showPickupCodeDialog() {
        // The dialog builds its own input field, so the code is read only inside the confirm
        // callback.
        EditText etCode = new EditText(this);
        etCode.setHint("请输入取件码");
        new AlertDialog.Builder(this)
                .setTitle("取件码")
                .setView(etCode)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    String code = etCode.getText().toString().trim();
                    // An empty code only shows a toast; the dialog still closes and no request is
                    // sent.
                    if (TextUtils.isEmpty(code)) {
                        ToastTools.showToast("请输入取件码");
                    } else {
                        presenter.orderBulkPickup(serial, code);
                    }
                })
                .show();
    }

    /**
     * Answer to accepting the order or to the pickup code.
     */
    @Override
    public void onSuccess(DefaultResponse defaultResponse) {
        ToastTools.showToast(defaultResponse.getMsg());
        // Reloading after an accept or a pickup refreshes the status and the visible buttons.
        presenter.appointOrderDetails(serial);
    }

    private void pay() {
        String input = etPaymentAmount.getText().toString().trim();
        // Rejects an empty input, a trailing dot such as "12.", and any value at or below zero
        // such as "0.00".
        if (TextUtils.isEmpty(input) || input.endsWith(".") || new BigDecimal(input).compareTo(BigDecimal.ZERO) <= 0) {
            tvPaymentError.setText("请输入正确的支付金额");
            tvPaymentError.setVisibility(View.VISIBLE);
            return;
        }
        // Stored for onGetPayPwdSuccess, which runs after the server answers on the balance path.
        amount = input;
        if (payType == PAY_BALANCE) {
            // A balance payment first asks for the password settings; the reply chooses quick pay,
            // password setup or password entry.
            presenter.getPayPassword(amount);
        } else if (payType == PAY_WX) {
            presenter.wxPay(serial, amount);
        } else {
            presenter.aliPay(serial, amount);
        }
    }

    @Override
    public void onGetPayPwdSuccess(DefaultResponse defaultResponse) {
        DefaultResponse.DataBean data = defaultResponse.getData();
        if (data == null) {
            return;
        }
        // Quick pay with an empty password needs the flag "1" and an amount of at most 20; for
        // example, 20 passes and 20.01 takes the password route.
        if ("1".equals(data.getQuick_pay()) && new BigDecimal(amount).compareTo(new BigDecimal(20)) <= 0) {
            presenter.orderGreenPay(serial, "", amount);
        } else if (data.getPay_password() == 0) {
            CustomStyleDialog.defaultDialog(context, "未设置支付密码", "您尚未设置支付密码，请设置支付密码后再进行支付", "暂不设置", "前去设置",
                    new CustomStyleDialog.DialogOnClickCallBack() {
                        @Override
                        public void rightOnClick() {
                            startActivity(new Intent(context, PayPwdSettingActivity.class).putExtra("Entrance", "details"));
                        }
                    });
        } else {
            payPassDialog = new PayPassDialog(context, new PayPassView.OnPayClickListener() {
                @Override
                public void onPassFinish(String password) {
                    // The entered password is sent only as its MD5 hash.
                    presenter.orderGreenPay(serial, Md5Util.MD5(password), amount);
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

    @Override
    public void onPaySuccess(DefaultResponse defaultResponse) {
        // With error_no 1 and the dialog open, the server message is shown in the password view
        // and the dialog stays for another try.
        if (defaultResponse.getData() != null && defaultResponse.getData().getError_no() == 1 && payPassDialog != null) {
            payPassDialog.getPayViewPass().setGone(defaultResponse.getMsg(), true);
            return;
        }
        // Quick pay creates no dialog, hence the null check.
        if (payPassDialog != null) {
            payPassDialog.dismiss();
        }
        showPayResult(true);
    }

    @Override
    public void onPayFaile() {
        showPayResult(false);
    }

    @Override
    public void onWxPaySuccess(WxPayResponse wxPayResponse) {
        // Builds a PayReq from the server's fields and hands it to the shared WeChat API; no
        // result screen is opened here.
        WxPayResponse.DataBean.WxDataBean wxData = wxPayResponse.getData().getWx_data();
        PayReq req = new PayReq();
        req.appId = wxData.getAppid();
        req.partnerId = wxData.getPartnerid();
        req.prepayId = wxData.getPrepayid();
        req.packageValue = wxData.getPackageX();
        req.nonceStr = wxData.getNoncestr();
        req.timeStamp = wxData.getTimestamp();
        req.sign = wxData.getSign();
        MainApplication.iwxapi.sendReq(req);
    }

    @Override
    public void onAliSuccess(WxPayResponse wxPayResponse) {
        String orderInfo = wxPayResponse.getData().getUrl();
        // payV2 blocks, so it runs on a new thread; the result is posted back to the main looper
        // because showPayResult starts an activity.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(this).payV2(orderInfo, true);
            // Only result status "9000" counts as success; any other status opens the failure
            // result.
            mainHandler.post(() -> showPayResult(TextUtils.equals(new PayResult(result).getResultStatus(), "9000")));
        }).start();
    }

    private void showPayResult(boolean success) {
        // The result screen gets "1" for success and "2" for failure; only success closes this
        // activity, so after a failure the user can try again.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("result", success ? "1" : "2");
        startActivity(intent);
        if (success) {
            finish();
        }
    }

    @Override
    public void basicFailure(String prompt) {
        super.basicFailure(prompt);
        // Any failure also closes an open password dialog.
        if (payPassDialog != null) {
            payPassDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is torn down.
        presenter.unSubscribe();
        super.onDestroy();
    }
}
