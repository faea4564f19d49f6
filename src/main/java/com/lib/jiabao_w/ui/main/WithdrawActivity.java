/*
 * Loads the bound cards through GetMyBankCardPresenter and the withdrawable balance through
 * WithDrawPresenter, and preselects the first card. A withdrawal is first checked locally against
 * that balance, then WithDrawPresenter asks whether a pay password exists. If none exists, the
 * user is offered the settings screen. If one exists, a PayPassDialog collects it, and its
 * callback submits the card id, the amount and the hashed password. The card picker and the
 * add-card screen report back through onActivityResult.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.MyBankCardResponse;
import cn.com.zenvifen.httpclient.network.model.RecyclingInfoResponse;
import cn.com.zenvifen.repository.Injection;

import com.bumptech.glide.Glide;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.GetMyBankCardListener;
import com.lib.jiabao_w.listener.WithdrawListener;
import com.lib.jiabao_w.presenter.GetMyBankCardPresenter;
import com.lib.jiabao_w.presenter.WithDrawPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.main.house.AddNewCardActivity;
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity;
import com.lib.jiabao_w.utils.CustomStyleDialog;
import com.lib.jiabao_w.widget.ClearEditText;
import com.lzj.pass.dialog.PayPassDialog;
import com.obrinia.common.util.Md5Util;
import com.obrinia.common.util.SpEditor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现: moves the balance to one of the bound bank cards, confirmed with the pay password.
 */
public class WithdrawActivity extends MutualBaseActivity implements GetMyBankCardListener, WithdrawListener {

    private static final int REQUEST_SELECT_CARD = 1;
    private static final int REQUEST_ADD_CARD = 2;

    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.ll_select_bank_card)
    LinearLayout llSelectBankCard;
    @BindView(R.id.tv_to_bind_bankcard)
    TextView tvToBindBankcard;
    @BindView(R.id.ll_no_bind_card)
    LinearLayout llNoBindCard;
    @BindView(R.id.et_withdrawals_amount)
    ClearEditText etWithdrawalsAmount;
    @BindView(R.id.tv_surplus_hint)
    TextView tvSurplusHint;
    @BindView(R.id.tv_with_draw_all)
    TextView tvWithDrawAll;
    @BindView(R.id.btn_with_draw)
    Button btnWithDraw;

    /**
     * Starts empty so the index check in onActivityResult holds before the list arrives.
     */
    private List<MyBankCardResponse.DataBean.ListBean> cards = new ArrayList<>();
    /**
     * The selected card; null means none is bound, and withDraw stops on it.
     */
    private MyBankCardResponse.DataBean.ListBean card;
    /**
     * Kept as the server string: "withdraw all" copies it verbatim, and comparisons parse it with
     * BigDecimal. It stays "0" until the info request succeeds, so any positive amount fails the
     * balance check before then.
     */
    private String balance = "0";
    /**
     * Holds the checked amount between the pay-password query and the dialog callback that submits
     * it.
     */
    private String amount;
    /**
     * Kept so that success and failure can close it; it is null until a pay password is known to
     * exist.
     */
    private PayPassDialog payPassDialog;

    private GetMyBankCardPresenter getMyBankCardPresenter;
    private WithDrawPresenter withDrawPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        getMyBankCardPresenter = new GetMyBankCardPresenter(this, Injection.provideUserRepository(this));
        withDrawPresenter = new WithDrawPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // layout just set.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        getMyBankCardPresenter.getMyBankCard();
        // Recycler ID and phone come from values saved under "ID" and "PHONE".
        SpEditor spEditor = SpEditor.getInstance(this);
        withDrawPresenter.getRecyclingInfo(spEditor.loadStringInfo("ID"), spEditor.loadStringInfo("PHONE"));
    }

    @Override
    public void getMyBankCardSuccess(MyBankCardResponse response) {
        // A null data object or list counts as no cards, so the screen shows the bind-card prompt.
        cards = response.getData() == null || response.getData().getList() == null
                ? new ArrayList<>() : response.getData().getList();
        showCard(cards.isEmpty() ? null : cards.get(0));
    }

    private void showCard(MyBankCardResponse.DataBean.ListBean bankCard) {
        card = bankCard;
        // Exactly one of the two rows is visible: the bind prompt without a card, or the card row
        // with one.
        llNoBindCard.setVisibility(bankCard == null ? View.VISIBLE : View.GONE);
        llSelectBankCard.setVisibility(bankCard == null ? View.GONE : View.VISIBLE);
        if (bankCard != null) {
            Glide.with(this).load(bankCard.getBank_icon()).into(ivBank);
            tvBank.setText(bankCard.getBank_name());
            tvBankNumber.setText("尾号 " + bankCard.getBank_number() + " 储蓄卡");
        }
    }

    @Override
    public void onRecyclinginfoSuccess(RecyclingInfoResponse response) {
        // A missing or empty balance keeps the previous value, "0" at first, instead of
        // overwriting it.
        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getBalance())) {
            balance = response.getData().getBalance();
        }
        tvSurplusHint.setText("可提现余额 " + balance + " 元");
    }

    @OnClick({R.id.ll_select_bank_card, R.id.tv_to_bind_bankcard, R.id.tv_with_draw_all, R.id.btn_with_draw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_bank_card:
                // The result is read as an index into cards in onActivityResult.
                startActivityForResult(new Intent(this, ChangeBankCardActivity.class), REQUEST_SELECT_CARD);
                break;
            case R.id.tv_to_bind_bankcard:
                startActivityForResult(new Intent(this, AddNewCardActivity.class), REQUEST_ADD_CARD);
                break;
            case R.id.tv_with_draw_all:
                etWithdrawalsAmount.setText(balance);
                break;
            case R.id.btn_with_draw:
                withDraw();
                break;
            default:
                break;
        }
    }

    private void withDraw() {
        String input = etWithdrawalsAmount.getText() == null ? "" : etWithdrawalsAmount.getText().toString().trim();
        if (card == null) {
            ToastTools.showToast("请先绑定银行卡");
            return;
        }
        // Checks run in order: card, then amount. "12." is rejected before parsing, and zero or
        // negative values such as "0.00" fail the comparison.
        if (TextUtils.isEmpty(input) || input.endsWith(".") || new BigDecimal(input).compareTo(BigDecimal.ZERO) <= 0) {
            ToastTools.showToast("请输入提现金额");
            return;
        }
        // compareTo ignores scale, so with a balance of "50.00" an input of "50" equals it and
        // passes, while "50.01" is rejected.
        if (new BigDecimal(input).compareTo(new BigDecimal(balance)) > 0) {
            ToastTools.showToast("超出可提现余额");
            return;
        }
        amount = input;
        // Only the pay-password check is requested here; the withdrawal itself is sent from the
        // dialog built in onGetPayPwdSuccess.
        withDrawPresenter.getPayPassword(amount);
    }

    @Override
    public void onGetPayPwdSuccess(DefaultResponse response) {
        // pay_password 0 means none is set; a missing data object falls through to the password
        // dialog.
        if (response.getData() != null && response.getData().getPay_password() == 0) {
            CustomStyleDialog.defaultDialog(context, "未设置支付密码", "您尚未设置支付密码，请设置支付密码后再提现", "暂不设置", "前去设置",
                    new CustomStyleDialog.DialogOnClickCallBack() {
                        @Override
                        public void rightOnClick() {
                            // Opens the settings screen with Entrance "details". This screen stays
                            // open, and the user must press withdraw again afterwards.
                            startActivity(new Intent(context, PayPwdSettingActivity.class).putExtra("Entrance", "details"));
                        }
                    });
        } else {
            // The callback reads card and amount when the password is entered, and sends the
            // password only as its MD5 hash.
            payPassDialog = new PayPassDialog(context, password ->
                    withDrawPresenter.withDraw(card.getId(), amount, Md5Util.MD5(password)));
        }
    }

    @Override
    public void withDrawSuccess() {
        if (payPassDialog != null) {
            payPassDialog.dismiss();
        }
        ToastTools.showToast("提现申请已提交");
        finish();
    }

    @Override
    public void onWithDrawSuccess(DefaultResponse response) {
        // Reported only by the card-recycling withdrawal, which this screen does not make.
    }

    @Override
    public void basicFailure(String prompt) {
        super.basicFailure(prompt);
        // Any reported failure also closes the password dialog, if one was created.
        if (payPassDialog != null) {
            payPassDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from either screen leaves the current card unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SELECT_CARD && data != null) {
            // A missing position means 0, the first card; an index past the end of the list is
            // ignored.
            int position = data.getIntExtra("position", 0);
            if (position < cards.size()) {
                showCard(cards.get(position));
            }
        } else if (requestCode == REQUEST_ADD_CARD) {
            // Reloading reselects the first card of the new list, not necessarily the one just
            // added.
            getMyBankCardPresenter.getMyBankCard();
        }
    }

    @Override
    protected void onDestroy() {
        getMyBankCardPresenter.unSubscribe();
        withDrawPresenter.unSubscribe();
        super.onDestroy();
    }
}
