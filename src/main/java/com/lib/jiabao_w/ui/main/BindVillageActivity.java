/*
 * Searches blocks by name inside a region bundle received from the caller and shows the matches
 * ten per page. The search button, the Enter key, pull-to-refresh and loadData all lead to
 * getVillageData, which passes the current name, region and page to the presenter. onSuccess sends
 * the response to setAdapter, where refreshStatus decides the case: 1 rebuilds the list from the
 * first page and 2 appends a further page. Tapping a row ends the activity and returns that
 * block's id and name as an OK result.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.SearchVillageBean;
import cn.com.zenvifen.repository.Injection;

import com.blankj.utilcode.util.ToastUtils;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.BindVillageListener;
import com.lib.jiabao_w.presenter.BindVillagePresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.MySearchVillageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索并选择小区的页面
 */
public class BindVillageActivity extends MutualBaseActivity implements BindVillageListener, View.OnKeyListener {
    @BindView(R.id.et_village_name)
    EditText etVillageName;
    @BindView(R.id.rv_search_village)
    RecyclerView rvSearchVillage;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_all_village)
    TextView tvAllVillage;
    @BindView(R.id.empty_view_iv)
    ImageView emptyViewIv;
    @BindView(R.id.empty_view_msg)
    TextView emptyViewMsg;
    @BindView(R.id.empty_view_normal)
    LinearLayout emptyViewNormal;
    @BindView(R.id.search)
    ImageView search;
    /**
     * Last submitted query; it starts empty, so the first request from loadData sends an empty
     * name, and pull-refresh reuses this value instead of the field's current text.
     */
    private String mEtName = "";
    private MySearchVillageAdapter adapter;
    private int mSelectPosition = -1;
    /**
     * The adapter keeps this same list, so case 2 can append to it and notify without handing the
     * adapter new data.
     */
    private List<SearchVillageBean.DataBean.ListBean> mData = new ArrayList<>();

    /**
     * 1 means the next response replaces the list and rebuilds the adapter; 2 means it is
     * appended.
     */
    private int refreshStatus = 1;
    private int mPage = 1;
    private int mPageNum = 10;

    /**
     * Passed unchanged to the presenter on every request; null if the caller put no "region"
     * extra.
     */
    private Bundle region;
    BindVillagePresenter bindVillagePresenter;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        bindVillagePresenter = new BindVillagePresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_bind_village);
        unbinder = ButterKnife.bind(this);
        getDataFrom();
        refreshLayout.setOnRefreshListener(() -> {
            //下拉刷新
            refreshStatus = 1;
            mPage = 1;
            getVillageData();
        });

        etVillageName.setFocusable(true);
        etVillageName.setFocusableInTouchMode(true);
        etVillageName.requestFocus();
        etVillageName.findFocus();

        etVillageName.setOnKeyListener(this);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check uses the trimmed text, but the stored query keeps the text as typed,
                // spaces included.
                String trim = etVillageName.getText().toString().trim();
                if (trim == null || trim.equals("")) {
                    ToastUtils.showLong("请输入搜索内容");
                } else {
                    mEtName = etVillageName.getText().toString();
                    mPage = 1;
                    refreshStatus = 1;
                    getVillageData();
                }
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter searches, so one press does not start two requests.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

            String trim = etVillageName.getText().toString().trim();
            if (trim == null || trim.equals("")) {
                ToastUtils.showLong("请输入搜索内容");
            } else {
                mEtName = etVillageName.getText().toString();
                mPage = 1;
                refreshStatus = 1;
                getVillageData();
            }


        }


        // Returning false lets the EditText still handle the key itself.
        return false;
    }

    @Override
    protected void loadData() {
        super.loadData();
        getVillageData();
    }


    /**
     * 接收上一个页面传递过来的数据
     */
    private void getDataFrom() {
        Intent intent = getIntent();
        region = intent.getBundleExtra("region");
    }

    private void getVillageData() {
        bindVillagePresenter.getAddressAllBlock(mEtName, region, mPage, mPageNum);
    }


    /**
     * 设置适配器数据
     */
    private void setAdapter(SearchVillageBean t) {
        // Case 1 also registers the click and load-more listeners, and case 2 depends on the
        // adapter that case 1 created.
        switch (refreshStatus) {
            case 1:
                // An empty first page hides the list and shows the empty view with its message.
                if (t.getData().getList().size() > 0) {
                    mData = t.getData().getList();
                    rvSearchVillage.setVisibility(View.VISIBLE);
                    emptyViewNormal.setVisibility(View.GONE);
                    // A new adapter is built for each first page, so its listeners are attached
                    // again below.
                    adapter = new MySearchVillageAdapter(R.layout.itemview_search_village, mData);
                    rvSearchVillage.setAdapter(adapter);
                    rvSearchVillage.setLayoutManager(new LinearLayoutManager(BindVillageActivity.this));

                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        mSelectPosition = position;
                        //标记选中的item
                        adapter.setmPosition(mSelectPosition);
                        adapter.notifyDataSetChanged();

                        SearchVillageBean.DataBean.ListBean block =
                                (SearchVillageBean.DataBean.ListBean) adapter1.getData().get(position);
                        //返回选中的小区信息
                        Intent intent = new Intent();
                        intent.putExtra("block_id", block.getId());
                        intent.putExtra("block_name", block.getBlock());
                        // -1 is Activity.RESULT_OK; the caller reads "block_id" and "block_name"
                        // from the intent.
                        setResult(-1, intent);
                        finish();
                    });
                    // With totalPage 3, pages 1 and 2 enable load-more and page 3 disables it.
                    if (mPage < t.getTotalPage()) {
                        adapter.setEnableLoadMore(true);
                        adapter.setOnLoadMoreListener(() -> {
                            mPage++;
                            refreshStatus = 2;
                            getVillageData();
                        });
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    rvSearchVillage.setVisibility(View.GONE);
                    emptyViewNormal.setVisibility(View.VISIBLE);
                    emptyViewMsg.setText("暂无该小区信息");
                }
                break;
            case 2:
                adapter.loadMoreComplete();
                // Appends into the list the adapter shares, then notifies.
                mData.addAll(t.getData().getList());
                adapter.notifyDataSetChanged();
                if (mPage < t.getTotalPage()) {
                    adapter.setEnableLoadMore(true);
                    adapter.setOnLoadMoreListener(() -> {
                        mPage++;
                        refreshStatus = 2;
                        getVillageData();
                    });
                } else {
                    adapter.setEnableLoadMore(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
        refreshLayout.setRefreshing(false);
        // Only a failed load-more lowers mPage, so the next scroll retries the same page; the
        // adapter check covers a failure before any adapter exists.
        if (refreshStatus == 2 && adapter != null) {
            mPage--;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(SearchVillageBean response) {
        refreshLayout.setRefreshing(false);
        setAdapter(response);
    }
}
