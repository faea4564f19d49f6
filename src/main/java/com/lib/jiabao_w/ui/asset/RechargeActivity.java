package com.lib.jiabao_w.ui.asset;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zenvifen.httpclient.network.model.ReChargeResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.ReChargeListener;
import com.lib.jiabao_w.presenter.RechargePresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.obrinia.common.util.SpEditor;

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
        rechargePresenter = new RechargePresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        TextView tvBalance = findViewById(R.id.tv_balance);
        etAmount = findViewById(R.id.et_amount);
        rbWxPay = findViewById(R.id.rb_wx_pay);
        tvBalance.setText(getIntent().getStringExtra("account"));
        findViewById(R.id.btn_recharge).setOnClickListener(v -> {
            String amount = etAmount.getText().toString().trim();
            if (TextUtils.isEmpty(amount) || amount.endsWith(".") || new BigDecimal(amount).compareTo(BigDecimal.ZERO) <= 0) {
                ToastTools.showToast("请输入充值金额");
                return;
            }
            rechargePresenter.recharge(SpEditor.getInstance(this).loadStringInfo("ID"), amount,
                    rbWxPay.isChecked() ? "WxPay" : "AliPay");
        });
    }

    @Override
    public void rechargeSuccess(ReChargeResponse response) {
        ToastTools.showToast(response.getMsg());
        finish();
    }

    @Override
    protected void onDestroy() {
        rechargePresenter.unSubscribe();
        super.onDestroy();
    }
}
