/*
 * Validates the amount typed by the user and asks RechargePresenter to create a recharge order for
 * the saved user ID. rechargeSuccess gets the reply and starts a payment: WeChat via
 * MainApplication.iwxapi, or Alipay on a worker thread. Either path finishes the activity, and
 * onDestroy unsubscribes the presenter.
 */
package com.lib.jiabao_w.ui.asset;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zenvifen.httpclient.network.model.ReChargeResponse;
import cn.com.zenvifen.httpclient.network.model.WxPayResponse;
import cn.com.zenvifen.repository.Injection;

import com.alipay.sdk.app.PayTask;
import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.alipay.PayResult;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.ReChargeListener;
import com.lib.jiabao_w.presenter.RechargePresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.obrinia.common.util.SpEditor;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigDecimal;

/**
 * 充值: tops up the balance shown on the wallet (extra "account") by WeChat or Alipay.
 */
public class RechargeActivity extends MutualBaseActivity implements ReChargeListener {

    private EditText etAmount;
    private RadioButton rbWxPay;

    private RechargePresenter rechargePresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        // The presenter reports back through this activity's ReChargeListener methods, which is
        // why the activity implements that interface.
        rechargePresenter = new RechargePresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        TextView tvBalance = findViewById(R.id.tv_balance);
        etAmount = findViewById(R.id.et_amount);
        rbWxPay = findViewById(R.id.rb_wx_pay);
        // The balance text is shown as passed in and is not fetched or formatted here.
        tvBalance.setText(getIntent().getStringExtra("account"));
        findViewById(R.id.btn_recharge).setOnClickListener(v -> {
            String amount = etAmount.getText().toString().trim();
            // The checks run in order, so BigDecimal never sees an empty string or a trailing dot.
            // "12." is rejected, "0.00" compares equal to zero and is rejected, and "0.01" passes.
            if (TextUtils.isEmpty(amount) || amount.endsWith(".") || new BigDecimal(amount).compareTo(BigDecimal.ZERO) <= 0) {
                ToastTools.showToast("请输入充值金额");
                return;
            }
            // The payment channel is sent as the literal "WxPay" or "AliPay", depending on the
            // radio button.
            rechargePresenter.recharge(SpEditor.getInstance(this).loadStringInfo("ID"), amount,
                    rbWxPay.isChecked() ? "WxPay" : "AliPay");
        });
    }

    /**
     * Hands the order the backend made to the chosen SDK, as the order payments do; the balance rises when the payment is notified.
     */
    @Override
    public void rechargeSuccess(ReChargeResponse response) {
        ToastTools.showToast(response.getMsg());
        WxPayResponse.DataBean order = response.getData();
        // The radio button is read again at reply time to pick the SDK. WeChat gets a PayReq
        // filled field by field from wx_data, and Alipay gets the order url.
        if (rbWxPay.isChecked()) {
            PayReq req = new PayReq();
            req.appId = order.getWx_data().getAppid();
            req.partnerId = order.getWx_data().getPartnerid();
            req.prepayId = order.getWx_data().getPrepayid();
            req.packageValue = order.getWx_data().getPackageX();
            req.nonceStr = order.getWx_data().getNoncestr();
            req.timeStamp = order.getWx_data().getTimestamp();
            req.sign = order.getWx_data().getSign();
            MainApplication.iwxapi.sendReq(req);
            // sendReq does not wait for the payment result here, so the screen closes at once.
            finish();
        } else if (!TextUtils.isEmpty(order.getUrl())) {
            // payV2 blocks until the Alipay flow ends, so it runs off the main thread.
            new Thread(() -> {
                PayResult result = new PayResult(new PayTask(this).payV2(order.getUrl(), true));
                runOnUiThread(() -> {
                    // Status "9000" is the only one shown as pay_success; anything else shows
                    // pay_failed. Both outcomes close the screen.
                    ToastTools.showToast(getString(TextUtils.equals(result.getResultStatus(), "9000") ? R.string.pay_success : R.string.pay_failed));
                    finish();
                });
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the presenter's pending request is dropped while the
        // activity is still intact.
        rechargePresenter.unSubscribe();
        super.onDestroy();
    }
}
