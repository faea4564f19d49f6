/*
 * Shows category prices in two panes: the left list holds top-level categories and the right list
 * holds the children of the selected one. loadData sends the presenter the id taken from the
 * intent extra "id". onSuccess fills the left list and shows the first category's children on the
 * right. Tapping a left row swaps the right list to that row's children and marks the row as
 * current in both adapters.
 */
package com.lib.jiabao_w.ui.main;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.CategoryWasteListener;
import com.lib.jiabao_w.presenter.CategoryWastePresenter;
import com.lib.jiabao_w.ui.adapter.MyRecycleLeftAdapter;
import com.lib.jiabao_w.ui.adapter.MyRecycleRightAdapter;
import com.lib.jiabao_w.widget.TitleBar;
import com.obrinia.common.util.DtLog;

import java.util.List;

/**
 * 废品
 */
public class SortingScrapPriceActivity extends MutualBaseActivity implements CategoryWasteListener {

    public MyRecycleLeftAdapter myRecycleLeftAdapter;
    public MyRecycleRightAdapter myRecycleRightAdapter;
    @BindView(R.id.recycle_left)
    RecyclerView recycleLeft;
    @BindView(R.id.recycle_right)
    RecyclerView recycleRight;
    CategoryWastePresenter categoryWastePresenter;
    Unbinder unbinder;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Read from the intent extra "id" in initView; it stays null if that extra is absent.
     */
    private String customer_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        categoryWastePresenter = new CategoryWastePresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_scrap_price);
        unbinder = ButterKnife.bind(this);
        customer_id = getIntent().getStringExtra("id");

        titleBar.getRightText().setVisibility(View.GONE);

        recycleLeft.setLayoutManager(new LinearLayoutManager(this));
        myRecycleLeftAdapter = new MyRecycleLeftAdapter(R.layout.recycle_left_item);
        myRecycleLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryWasteListResponse.DataBean.ListBean itemData = (CategoryWasteListResponse.DataBean.ListBean) adapter.getData().get(position);
                // Both adapters receive the tapped position, and the full redraw of the left list
                // rebinds both the previous and the new current row.
                myRecycleRightAdapter.setSelectPosition(position);
                myRecycleRightAdapter.setNewData(itemData.getChildren());
                myRecycleLeftAdapter.setCurrentPos(position);
                myRecycleLeftAdapter.notifyDataSetChanged();
            }
        });
        recycleLeft.setAdapter(myRecycleLeftAdapter);

        myRecycleRightAdapter = new MyRecycleRightAdapter();
        myRecycleRightAdapter.setdisplay(false);
        recycleRight.setLayoutManager(new LinearLayoutManager(context));
        // Only the right pane gets divider lines.
        recycleRight.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleRight.setAdapter(myRecycleRightAdapter);

    }

    @Override
    protected void loadData() {
        super.loadData();
        categoryWastePresenter.getSortingDetail(customer_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (categoryWastePresenter != null) {
            categoryWastePresenter = null;
        }
    }

    @Override
    public void basicFailure(String errorMessage) {
        DtLog.showMessage(context, errorMessage);
    }

    @Override
    public void onSuccess(CategoryWasteListResponse carListResponse) {
        // A response with null data changes nothing on screen.
        if (carListResponse.getData() != null) {
            myRecycleLeftAdapter.setNewData(carListResponse.getData().getList());
            List<CategoryWasteListResponse.DataBean.ListBean> list = carListResponse.getData().getList();
            try {
                // The right pane is filled only when at least one category exists; a
                // NullPointerException, for example from a null list, is caught and leaves the
                // right pane as it was.
                if (list.size() > 0) {
                    myRecycleRightAdapter.setNewData(list.get(0).getChildren());
                }
            } catch (NullPointerException e) {
            }
        }
    }
}
