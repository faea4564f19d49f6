/*
 * Shows the user's bank cards in a list, lets them add a card (at most three) or tap a card to
 * open the unbind screen, and reloads the list when either screen returns RESULT_OK. The presenter
 * is created in initVariables and is used in onCreate and in onActivityResult. Its success
 * callback rebuilds the adapter from the response, and its failure callback shows the prompt as a
 * toast.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.MyBankCardResponse;
import cn.com.zenvifen.repository.Injection;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.GetMyBankCardListener;
import com.lib.jiabao_w.presenter.GetMyBankCardPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.MyBankCardAdapter;
import com.lib.jiabao_w.ui.main.house.AddNewCardActivity;
import com.lib.jiabao_w.widget.TitleBar;

/**
 * 我的银行卡列表
 */
public class MyBankCardActivity extends MutualBaseActivity implements GetMyBankCardListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_bank_card)
    RecyclerView rvBankCard;

    Unbinder unbinder;
    private MyBankCardAdapter adapter;
    private GetMyBankCardPresenter getMyBankCardPresenter;
    private String mBalance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        unbinder = ButterKnife.bind(this);
        // The right-hand text of the title bar is the add-card action.
        titleBar.setRigntTextViewColor(ContextCompat.getColor(context,R.color.main_color));
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is read from the adapter's current data, so before the first response
                // arrives (adapter still null) the add screen always opens. For example, with 3
                // cards a toast appears, and with 2 cards AddNewCardActivity starts with request
                // code 100.
                if(adapter != null && adapter.getData().size()>=3){
                    ToastTools.showToast("最多添加三张银行卡");
                }else {
                    startActivityForResult(new Intent(MyBankCardActivity.this,AddNewCardActivity.class),100);
                }

            }
        });

        // getMyBankCardPresenter is only assigned in initVariables, so that method must have run
        // before this call.
        getMyBankCardPresenter.getMyBankCard();
    }

    @Override
    protected void initVariables() {
        super.initVariables();

        // The presenter reports back through this activity's GetMyBankCardListener methods.
        getMyBankCardPresenter = new GetMyBankCardPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    public void getMyBankCardSuccess(MyBankCardResponse response) {
        setAdapter(response);
    }
    /**
     * Each response builds a new adapter and replaces the old one, so a reload shows the fresh
     * list instead of adding to it.
     */
    private void setAdapter(MyBankCardResponse response) {
        adapter = new MyBankCardAdapter(R.layout.item_my_bank_card, response.getData().getList());
        rvBankCard.setLayoutManager(new LinearLayoutManager(this));
        rvBankCard.setAdapter(adapter);
        // The tapped position indexes the same response list the adapter was built from. That
        // card's id, name, number and icon go to the unbind screen, which starts with request code
        // 101.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            Intent intent = new Intent(activity, UnbindBankCardActivity.class);
            intent.putExtra("bankId",response.getData().getList().get(position).getId());
            intent.putExtra("bankName",response.getData().getList().get(position).getBank_name());
            intent.putExtra("bankNumber",response.getData().getList().get(position).getBank_number());
            intent.putExtra("bankIcon",response.getData().getList().get(position).getBank_icon());
            startActivityForResult(intent,101);
        });
        // With an empty list, the adapter shows an inflated placeholder with its empty layout made
        // visible and a "no bank card available" message.
        if(response.getData().getList().size()==0){
            View view = getLayoutInflater().inflate(R.layout.rv_empty_view, null);
            adapter.setEmptyView(view);
            LinearLayout linearLayout = view.findViewById(R.id.ll_empty);
            linearLayout.setVisibility(View.VISIBLE);
            TextView tvEmptyComtent = view.findViewById(R.id.tv_empty_comtent);
            tvEmptyComtent.setText("当前暂无可用银行卡");
        }
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a successful add (100) or unbind (101) both lead to
        // a refetch.
        if(resultCode==RESULT_OK){
            getMyBankCardPresenter.getMyBankCard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        getMyBankCardPresenter = null;
    }



}
