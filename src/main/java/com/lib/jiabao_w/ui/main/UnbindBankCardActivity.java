/*
 * Shows the card passed in the intent. After the user confirms a dialog, it asks
 * UnbindBankCardPresenter to unbind that card by bankId. The presenter's success callback shows a
 * toast, sets RESULT_OK and closes the screen.
 */
package com.lib.jiabao_w.ui.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvifen.repository.Injection;

import com.bumptech.glide.Glide;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.UnbindBankCardListener;
import com.lib.jiabao_w.presenter.UnbindBankCardPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.utils.CustomStyleDialog;

/**
 * One bound bank card (extras bankId, bankName, bankNumber, bankIcon) and its unbinding; RESULT_OK
 * tells the card list to reload.
 */
public class UnbindBankCardActivity extends MutualBaseActivity implements UnbindBankCardListener {

    /**
     * Kept as a field because the dialog callback sends it later; the display extras are read
     * straight from the intent in initView.
     */
    private String bankId;

    private UnbindBankCardPresenter unbindBankCardPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        unbindBankCardPresenter = new UnbindBankCardPresenter(this, Injection.provideUserRepository(this));
        bankId = getIntent().getStringExtra("bankId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_unbind_bank_card);
        ImageView ivBankIcon = findViewById(R.id.iv_bank_icon);
        TextView tvBankName = findViewById(R.id.tv_bank_name);
        TextView tvBankNumber = findViewById(R.id.tv_bank_number);
        // Glide loads the bankIcon extra asynchronously into the image view.
        Glide.with(this).load(getIntent().getStringExtra("bankIcon")).into(ivBankIcon);
        tvBankName.setText(getIntent().getStringExtra("bankName"));
        // Only the number extra is shown, between fixed text; for example "1234" gives "尾号 1234
        // 储蓄卡".
        tvBankNumber.setText("尾号 " + getIntent().getStringExtra("bankNumber") + " 储蓄卡");
        findViewById(R.id.btn_unbind).setOnClickListener(v ->
                CustomStyleDialog.defaultDialog(context, "解除绑定", "确定解除绑定这张银行卡吗？", new CustomStyleDialog.DialogOnClickCallBack() {
                    @Override
                    public void rightOnClick() {
                        // Runs only on the dialog's right button; any other way of closing the
                        // dialog leaves the card bound.
                        unbindBankCardPresenter.unbindBankCard(bankId);
                    }
                }));
    }

    @Override
    public void unbindBankCardSuccess() {
        ToastTools.showToast("解绑成功");
        // RESULT_OK is set before finish so the caller receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        unbindBankCardPresenter.unSubscribe();
        super.onDestroy();
    }
}
