/*
 * Shows the scanned resident's nickname, account and phone. On the start button it opens
 * PointRecoveryActivity for that resident and then closes. For the street path, ScanQRPresenter
 * first submits an order built from saved recycler data and the current location. The weighing
 * screen then opens from the onOrderSuccess callback.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.zenvifen.httpclient.network.model.ScanUserResponse;
import cn.com.zenvifen.httpclient.network.model.StreetResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.ScanQRListener;
import com.lib.jiabao_w.modules.weigh.pointrecovery.PointRecoveryActivity;
import com.lib.jiabao_w.presenter.ScanQRPresenter;
import com.obrinia.common.util.SpEditor;

/**
 * The resident found by a scan (extra "databean"). Recycling starts from here: point recycling
 * (extra "clickType" 1, also the default) weighs at once; street recycling (clickType 2) first opens
 * a street order and weighs against its serial.
 */
public class ScanUserInfoActivity extends MutualBaseActivity implements ScanQRListener {

    /**
     * Only this value picks the street path; 1, the missing-extra value -1 and any other value
     * take the point path.
     */
    private static final int CLICK_TYPE_STREET = 2;

    private ScanUserResponse.DataBean dataBean;
    private int clickType;

    private ScanQRPresenter scanQRPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        scanQRPresenter = new ScanQRPresenter(this, Injection.provideUserRepository(this));
        // initView reads this bean without a check, so the extra must be present.
        dataBean = (ScanUserResponse.DataBean) getIntent().getSerializableExtra("databean");
        clickType = getIntent().getIntExtra("clickType", -1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_scan_user_info);
        TextView tvNickname = findViewById(R.id.tv_nickname);
        TextView tvAccount = findViewById(R.id.tv_account);
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvNickname.setText(dataBean.getNickname());
        tvAccount.setText(dataBean.getAccount());
        tvPhone.setText(dataBean.getPhone());
        findViewById(R.id.btn_start_recycling).setOnClickListener(v -> {
            if (clickType == CLICK_TYPE_STREET) {
                submitStreetOrder();
            } else {
                startRecovery(null);
            }
        });
    }

    private void submitStreetOrder() {
        // Recycler ID, street and address come from values saved under "ID", "STREET" and
        // "ADDRESS". The coordinates are the application's last stored location, sent as decimal
        // strings.
        SpEditor spEditor = SpEditor.getInstance(this);
        MainApplication app = MainApplication.Companion.sharedInstance();
        Bundle bundle = new Bundle();
        bundle.putString("customerId", dataBean.getId());
        bundle.putString("recyclingId", spEditor.loadStringInfo("ID"));
        bundle.putString("zoneName", spEditor.loadStringInfo("STREET"));
        bundle.putString("address", spEditor.loadStringInfo("ADDRESS"));
        bundle.putString("longitude", String.valueOf(app.getMLongitude()));
        bundle.putString("latitude", String.valueOf(app.getMLatitude()));
        scanQRPresenter.streetSubmitOrder(bundle);
    }

    @Override
    public void onOrderSuccess(StreetResponse streetResponse) {
        // A response without street data still opens weighing, only without a serial.
        startRecovery(streetResponse.getStreetData() == null ? null : streetResponse.getStreetData().getRecoverySerial());
    }

    private void startRecovery(String recoverySerial) {
        Intent intent = new Intent(this, PointRecoveryActivity.class);
        intent.putExtra(PointRecoveryActivity.CUSTOMER_ID, dataBean.getId());
        intent.putExtra(PointRecoveryActivity.CUSTOMER_PHONE, dataBean.getPhone());
        // Recycle type is 0 on both paths; only the optional serial tells a street recovery apart.
        intent.putExtra(PointRecoveryActivity.RECYCLE_TYPE, 0);
        if (recoverySerial != null) {
            intent.putExtra("recoverySerial", recoverySerial);
        }
        startActivity(intent);
        // Because this screen finishes, Back from the weighing screen skips it.
        finish();
    }

    @Override
    protected void onDestroy() {
        scanQRPresenter.unSubscribe();
        super.onDestroy();
    }
}
