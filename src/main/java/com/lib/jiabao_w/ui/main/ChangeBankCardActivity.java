/*
 * Lists the user's bank cards fetched by GetMyBankCardPresenter and returns the tapped one. The
 * tapped row's position goes back as the "position" extra with RESULT_OK, and the screen closes.
 * onCreate calls the presenter, so the presenter must already exist; it is assigned only in
 * initVariables.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zenvifen.httpclient.network.model.MyBankCardResponse;
import cn.com.zenvifen.repository.Injection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.GetMyBankCardListener;
import com.lib.jiabao_w.presenter.GetMyBankCardPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.ChangeBankCardAdapter;
import com.lib.jiabao_w.widget.TitleBar;

/**
 * 选择银行卡
 */

public class ChangeBankCardActivity extends MutualBaseActivity implements GetMyBankCardListener {

    private ChangeBankCardAdapter mAdapter;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_bank_card)
    RecyclerView rvBankCard;

    private GetMyBankCardPresenter getMyBankCardPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bank_card);
        ButterKnife.bind(this);
        
        // Throws NullPointerException unless initVariables has already run and created the
        // presenter.
        getMyBankCardPresenter.getMyBankCard();
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        getMyBankCardPresenter = new GetMyBankCardPresenter(this, 
                Injection.provideUserRepository(this));
    }

    @Override
    public void getMyBankCardSuccess(MyBankCardResponse response) {
        // A new adapter and layout manager are set up on each successful response.
        mAdapter = new ChangeBankCardAdapter(R.layout.itemview_bank_card, response.getData().getList());
        rvBankCard.setLayoutManager(new LinearLayoutManager(ChangeBankCardActivity.this));
        rvBankCard.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The caller receives only the list index, not the card data, so it must use the
                // same list order.
                mAdapter.setmPosition(position);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void basicFailure(String message) {
        ToastTools.showToast(message);
    }
}
