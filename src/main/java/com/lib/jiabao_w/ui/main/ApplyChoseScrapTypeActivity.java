/*
 * Shows the scrap categories loaded through AppointSortingPresenter in a list and hands the user's
 * selection back to the caller. The adapter reports the whole current selection as a Map through
 * its callback, and that Map is kept in hashMap. When the list request succeeds, onSuccess
 * replaces the adapter's data. Leaving by the title bar's back button or the system back key turns
 * hashMap into JSON with Gson, puts it in the "map" extra and finishes with RESULT_OK.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;
import cn.com.zenvifen.repository.Injection;

import com.google.gson.Gson;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.AppointSortingListener;
import com.lib.jiabao_w.presenter.AppointSortingPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.ApplyChoseScrapTypeAdapter;
import com.lib.jiabao_w.widget.TitleBar;

import java.util.Map;

public class ApplyChoseScrapTypeActivity extends MutualBaseActivity implements AppointSortingListener{

    private AppointSortingPresenter appointSortingPresenter;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ApplyChoseScrapTypeAdapter applyChoseScrapTypeAdapter;

    Unbinder unbinder;
    /**
     * Raw Map from the adapter callback. It stays null until the first selection, and in that case
     * Gson writes the JSON text "null", which the caller decodes back to a null map.
     */
    Map hashMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // The presenter receives this activity as its listener, so the list arrives in onSuccess
        // and errors arrive in basicFailure.
        appointSortingPresenter = new AppointSortingPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_apply_chose_scrap_type);
        unbinder = ButterKnife.bind(this);
        titleBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("map", new Gson().toJson(hashMap));
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        applyChoseScrapTypeAdapter = new ApplyChoseScrapTypeAdapter();
        applyChoseScrapTypeAdapter.setListener(new ApplyChoseScrapTypeAdapter.ClickCallbackListener() {
            @Override
            public void callback(Map map) {
              // Each callback replaces the stored selection rather than merging into it, so the
              // last map the adapter reported is the one returned.
              hashMap = map;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(applyChoseScrapTypeAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The category list is requested with the argument "0", and the list stays empty until
        // onSuccess fills it.
        appointSortingPresenter.categoryWasteList("0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set only once initView has bound the views, so it can still be null here.
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the result is always RESULT_OK, even with no
        // selection, the same as the title bar back button.
        Intent intent = new Intent();
        intent.putExtra("map", new Gson().toJson(hashMap));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onSuccess(CategoryWasteListResponse categoryWasteListResponse) {
        applyChoseScrapTypeAdapter.setNewData(categoryWasteListResponse.getData().getList());
    }
}
