/*
 * Shows the bank list returned by GetBankListPresenter and hands the tapped bank back to the
 * caller. onCreate binds the views and then requests the list, and getBanksSuccess builds the
 * adapter from the response. A tap returns the bank's "id" and "bankName" with RESULT_OK and
 * closes the screen.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zenvifen.httpclient.network.model.BankResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.GetBankListListener;
import com.lib.jiabao_w.presenter.GetBankListPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.BankAdapter;
import com.lib.jiabao_w.widget.TitleBar;

import java.util.List;

public class SelectBankActivity extends MutualBaseActivity implements GetBankListListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;

    private GetBankListPresenter getBankListPresenter;
    private BankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        ButterKnife.bind(this);
        // The request is made after ButterKnife.bind, so rvBank is set before setAdapter uses it.
        // It also needs the presenter built in initVariables to exist at this point.
        getBankListPresenter.getBankList();
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        getBankListPresenter = new GetBankListPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    public void getBanksSuccess(BankResponse response) {
        setAdapter(response);
    }

    private void setAdapter(BankResponse response) {
        List<BankResponse.DataBean.ListBean> list = response.getData().getList();
        // Each successful response replaces the adapter with a new one built on that response's
        // list.
        adapter = new BankAdapter(R.layout.item_bank, list);
        rvBank.setAdapter(adapter);
        rvBank.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The tapped row's position indexes the same response list the adapter was built from,
            // so the returned id and name belong to that row.
            intent.putExtra("id", response.getData().getList().get(position).getId());
            intent.putExtra("bankName", response.getData().getList().get(position).getName());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }
}
