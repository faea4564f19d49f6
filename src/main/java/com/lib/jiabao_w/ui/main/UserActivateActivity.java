/*
 * Collects the edited nickname and phone, a password and a community, and sends them with the
 * card's customer id and account to ScanQRPresenter.cardUserActivate. The community comes back
 * from BindVillageActivity through onActivityResult. After activation succeeds, the user's public
 * info is fetched again with the same id and phone. onUserSuccess then opens the next screen with
 * that fresh data and closes this one.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.ScanUserResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.ScanQRListener;
import com.lib.jiabao_w.presenter.ScanQRPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.tool.VerificationTool;
import com.obrinia.common.util.Md5Util;

/**
 * Activates the account of a scanned recycling card (status 4): nickname, phone, a login password
 * and the resident's community. Afterwards the scan goes on as it would have: to the card
 * withdrawal for extra "scanCode" 1, otherwise to the resident's page.
 */
public class UserActivateActivity extends MutualBaseActivity implements ScanQRListener {

    /**
     * Request code for the community picker, the only screen this activity starts for a result.
     */
    private static final int REQUEST_BLOCK = 1;

    private EditText etNickname;
    private EditText etPhone;
    private EditText etPassword;
    private EditText etAddress;
    private TextView tvBlock;

    private String customerId;
    private String account;
    private int scanCode;
    /**
     * Stays null until a community is picked; activate refuses to submit without it.
     */
    private String blockId;

    private ScanQRPresenter scanQRPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        scanQRPresenter = new ScanQRPresenter(this, Injection.provideUserRepository(this));
        customerId = getIntent().getStringExtra("customer_id");
        account = getIntent().getStringExtra("account");
        // A missing extra gives 0, which leads to the resident's page after activation.
        scanCode = getIntent().getIntExtra("scanCode", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_user_activate);
        TextView tvAccount = findViewById(R.id.tv_account);
        etNickname = findViewById(R.id.et_nickname);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etAddress = findViewById(R.id.et_address);
        tvBlock = findViewById(R.id.tv_block);
        tvAccount.setText(account);
        // Nickname and phone come prefilled but stay editable, while the account is only
        // displayed.
        etNickname.setText(getIntent().getStringExtra("nickname"));
        etPhone.setText(getIntent().getStringExtra("phone"));
        tvBlock.setOnClickListener(v -> startActivityForResult(new Intent(this, BindVillageActivity.class), REQUEST_BLOCK));
        findViewById(R.id.btn_activate).setOnClickListener(v -> activate());
    }

    private void activate() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        // The phone is trimmed before the check but the password is not, so surrounding spaces
        // count as part of the password.
        if (VerificationTool.isPhoneIllegal(phone) || VerificationTool.isPasswordIllegal(password)) {
            return;
        }
        if (TextUtils.isEmpty(blockId)) {
            ToastTools.showToast("请选择所在小区");
            return;
        }
        // The password is sent only as its MD5 hash; the address is sent even when empty.
        scanQRPresenter.cardUserActivate(customerId, account, etNickname.getText().toString().trim(), phone,
                Md5Util.MD5(password), blockId, etAddress.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data keeps the previous choice, so blockId and the shown
        // name stay in step.
        if (requestCode == REQUEST_BLOCK && resultCode == RESULT_OK && data != null) {
            blockId = data.getStringExtra("block_id");
            tvBlock.setText(data.getStringExtra("block_name"));
        }
    }

    @Override
    public void onSuccess(DefaultResponse defaultResponse) {
        ToastTools.showToast(defaultResponse.getMsg());
        // The phone is read from the field again, so it matches what was just submitted unless it
        // was edited in between.
        scanQRPresenter.getPublicInfo(customerId, etPhone.getText().toString().trim());
    }

    @Override
    public void onUserSuccess(ScanUserResponse scanUserResponse) {
        Intent intent;
        // Value 1 leads to CardWithdrawActivity, which receives the phone and the id as separate
        // extras rather than the whole bean.
        if (scanCode == 1) {
            intent = new Intent(this, CardWithdrawActivity.class);
            intent.putExtra("phone", scanUserResponse.getData().getPhone());
            intent.putExtra("recycling_id", scanUserResponse.getData().getId());
        } else {
            intent = new Intent(this, ScanUserInfoActivity.class);
            intent.putExtra("databean", scanUserResponse.getData());
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        scanQRPresenter.unSubscribe();
        super.onDestroy();
    }
}
