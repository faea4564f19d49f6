/*
 * Screen for adding a bank card: the user picks a bank on a separate screen, types the holder name
 * and card number, and submits with the title bar's right text. The text watcher enables that text
 * only while the trimmed number is longer than nine characters and both fields pass EdittextTool's
 * check. The chosen bank id comes back through onActivityResult. The presenter then sends id,
 * number and name, and its callbacks either close the screen with RESULT_OK or show the failure
 * prompt.
 */
package com.lib.jiabao_w.ui.main.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.common.util.AbstractTextWatcherAdapter;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.AddBankCardListener;
import com.lib.jiabao_w.presenter.AddBankCardPresenter;
import com.lib.jiabao_w.tool.EdittextTool;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.main.SelectBankActivity;
import com.lib.jiabao_w.widget.TitleBar;

public class AddNewCardActivity extends MutualBaseActivity implements AddBankCardListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    /**
     * Created in initVariables with the user repository; submit and both callbacks depend on it.
     */
    private AddBankCardPresenter addBankCardPresenter;
    private static int SELECT_BANK_CODE = 100;
    /**
     * Empty until a bank is chosen; submit sends it as it is, so an unselected bank goes out as an
     * empty string.
     */
    private String mBankId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new);
        ButterKnife.bind(this);
        // Starts disabled and greyed while both fields are empty; the watcher below takes over on
        // the first edit.
        titleBar.setRightTextViewEnabled(false);
        titleBar.setRigntTextViewColor(getResources().getColor(R.color.auxiliary_color));
        etBankNumber.addTextChangedListener(textWatcher);
        etName.addTextChangedListener(textWatcher);
        titleBar.setRigntOnClickListener(v -> submit());
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        addBankCardPresenter = new AddBankCardPresenter(this, Injection.provideUserRepository(this));
    }

    /**
     * Attached to both fields, so editing either one re-checks the whole form. For example, a
     * 9-character number keeps submit disabled, while a 10-character one enables it if both fields
     * are valid.
     */
    private TextWatcher textWatcher = new AbstractTextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (etBankNumber.getText().toString().trim().length() > 9 && EdittextTool.isInputValid(etName) && EdittextTool.isInputValid(etBankNumber)) {
                titleBar.setRightTextViewEnabled(true);
                titleBar.setRigntTextViewColor(ContextCompat.getColor(context, R.color.main_color));
            } else {
                titleBar.setRightTextViewEnabled(false);
                titleBar.setRigntTextViewColor(ContextCompat.getColor(context, R.color.primary_noclick_color));
            }
        }
    };

    @OnClick(R.id.ll_select_bank)
    public void onViewClicked(View view) {
        startActivityForResult(new Intent(this, SelectBankActivity.class), SELECT_BANK_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of RESULT_OK carrying data replaces the bank id and name; a cancelled pick
        // keeps the previous choice.
        if (resultCode == RESULT_OK && data != null) {
            mBankId = data.getStringExtra("id");
            tvBankName.setText(data.getStringExtra("bankName"));
        }
    }

    private void submit() {
        // Number and name are sent untrimmed; the watcher trimmed the number only for its length
        // check.
        addBankCardPresenter.addBankCard(mBankId, etBankNumber.getText().toString(), etName.getText().toString());
    }

    @Override
    public void addBankCardSuccess() {
        ToastTools.showToast("新增银行卡成功");
        // RESULT_OK with an empty intent signals success to the screen that started this one.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }
}
