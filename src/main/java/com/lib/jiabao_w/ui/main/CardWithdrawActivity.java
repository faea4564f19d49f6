/*
 * Bank-card withdrawal screen. It reads the "recycling_id" and "phone" extras, asks
 * WithDrawPresenter for the account info, and shows the returned name, phone and balance. The
 * typed amount is checked live against a 10000 minimum and the balance. Picking a bank goes
 * through SelectBankActivity, which sets bankId and bankName. Confirm sends the withdrawal only
 * when isComplete passes; success shows the server message and closes the screen.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.RecyclingInfoResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.WithdrawListener;
import com.lib.jiabao_w.presenter.WithDrawPresenter;
import com.lib.jiabao_w.tool.MoneyTextWatcher;
import com.obrinia.common.util.DtLog;

import java.math.BigDecimal;

/**
 * 银行卡提现
 */

public class CardWithdrawActivity extends MutualBaseActivity implements WithdrawListener {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_blance)
    TextView tvBlance;
    @BindView(R.id.et_withdraw_cash)
    EditText etWithdrawCash;
    /**
     * Set by ButterKnife.bind in initView; onDestroy unbinds it only if it was set.
     */
    Unbinder unbinde;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_card_peopel_name)
    EditText etCardPeopelName;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.img_clear_account)
    ImageView imgClearAccount;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.tv_confirm_withdraw)
    TextView tvConfirmWithdraw;

    WithDrawPresenter withDrawPresenter;

    /**
     * recycling_blance holds the server's decimal string and stays null until
     * onRecyclinginfoSuccess. bankId stays null until a bank is picked.
     */
    private String recycling_id, recycling_name, recycling_phone, recycling_blance, bankId, bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist.
        setContentView(R.layout.activity_card_withdraw);

        // These extras are null if absent and go unchanged to getRecyclingInfo.
        recycling_id = getIntent().getStringExtra("recycling_id");
        recycling_phone = getIntent().getStringExtra("phone");

        unbinde = ButterKnife.bind(this);

        etWithdrawCash.addTextChangedListener(new MoneyTextWatcher(etWithdrawCash) {
            @Override
            public void afterTextChanged(Editable s) {

                // Example: with balance "12000", "9000" shows the minimum alert, "15000" shows the
                // over-balance alert, and "12000" hides it. INVISIBLE keeps the alert's layout
                // space. Text that is not a plain decimal makes new BigDecimal throw
                // NumberFormatException.
                if (s != null && s.length() > 0) {
                    imgClearAccount.setVisibility(View.VISIBLE);
                    if (new BigDecimal(s.toString().trim()).compareTo(new BigDecimal("10000")) < 0) {
                        tvAlert.setText("最少提现10000元");
                        tvAlert.setVisibility(View.VISIBLE);
                    } else if (recycling_blance != null && new BigDecimal(s.toString().trim()).compareTo(new BigDecimal(recycling_blance)) > 0) {
                        tvAlert.setText("超出余额");
                        tvAlert.setVisibility(View.VISIBLE);
                    } else {
                        tvAlert.setVisibility(View.INVISIBLE);
                    }
                } else {
                    imgClearAccount.setVisibility(View.GONE);
                    tvAlert.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        withDrawPresenter = new WithDrawPresenter(this, Injection.provideUserRepository(this));

    }

    @Override
    protected void loadData() {
        super.loadData();
        withDrawPresenter.getRecyclingInfo(recycling_id, recycling_phone);
    }


    @OnClick({R.id.img_clear_account, R.id.tv_withdraw_all, R.id.tv_confirm_withdraw, R.id.rl_select_bank_card})
    public void OnCLickView(View view) {
        switch (view.getId()) {
            //  清空提现金额
            case R.id.img_clear_account:
                // Empty text runs the watcher's else branch, which hides the clear button and the
                // alert.
                etWithdrawCash.setText("");
                break;
            //  全部提现
            case R.id.tv_withdraw_all:
                // Before the info has loaded, recycling_blance is null and the field is left
                // empty.
                etWithdrawCash.setText(recycling_blance);
                break;
            //  确认提现
            case R.id.tv_confirm_withdraw:
                // If any field is incomplete, the click does nothing and shows no message.
                if (isComplete()) {
                    withDrawPresenter.cardRecyclingWithdraw(etWithdrawCash.getText().toString().trim(), bankId,
                            etCardNumber.getText().toString().trim(),
                            etCardPeopelName.getText().toString().trim(), recycling_id);
                }
                break;

            case R.id.rl_select_bank_card:
                // Request code 1 is the one onActivityResult matches.
                startActivityForResult(new Intent(context, SelectBankActivity.class), 1);
                break;
            default:
                break;
        }
    }

    private boolean isComplete() {

        // The length check comes first, so the short-circuit keeps BigDecimal from parsing an
        // empty string. Amounts of 10000 or more pass, together with a picked bankId and non-empty
        // card number and holder name.
        return (etWithdrawCash.getText().toString().trim().length() > 0
                && new BigDecimal(etWithdrawCash.getText().toString().trim()).
                compareTo(new BigDecimal("10000")) >= 0
                && !TextUtils.isEmpty(bankId)
                && etCardNumber.getText().toString().trim().length() > 0
                && etCardPeopelName.getText().toString().trim().length() > 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinde != null) {
            unbinde.unbind();
        }
    }

    @Override
    public void onRecyclinginfoSuccess(RecyclingInfoResponse response) {
        if (response != null) {

            recycling_name = response.getData().getNickname();
            recycling_phone = response.getData().getPhone();
            // The balance must be a non-null decimal string; a null makes the BigDecimal below
            // throw NullPointerException.
            recycling_blance = response.getData().getBalance();

            tvUserName.setText(recycling_name);
            tvUserPhone.setText(recycling_phone);
            tvBlance.setText(recycling_blance);

            // A balance under 10000 can't meet the withdrawal minimum, so the alert shows at once.
            if (new BigDecimal(recycling_blance).compareTo(new BigDecimal("10000")) < 0) {
                tvAlert.setText("余额不足");
                tvAlert.setVisibility(View.VISIBLE);
            } else {
                tvAlert.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onWithDrawSuccess(DefaultResponse response) {
        DtLog.showMessage(context, response.getMsg());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Takes the "id" and "bankName" extras. A cancelled pick, or a missing Intent, keeps
        // the earlier selection.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    bankId = data.getStringExtra("id");
                    bankName = data.getStringExtra("bankName");
                    tvBankCard.setText(bankName);
                }
            }
        }
        // The superclass runs after the selection has been stored.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void basicFailure(String message) {
        DtLog.showMessage(context, message);
    }
}
