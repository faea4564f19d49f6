/*
 * Shows a paged list of account records, optionally narrowed to one month, and fetches each page
 * through BillingRecordPresenter. The "type" intent extra picks the query: 2 uses warehouseRecord,
 * any other value uses accountRecord. Pull-to-refresh, the month picker and load-more all change
 * the shared page state and then call loadData. The presenter answers through onSuccess, which
 * replaces or appends rows, or through basicFailure, which turns the spinners off and rolls back a
 * failed load-more.
 */
package com.lib.jiabao_w.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.AccountRecordResponse;
import cn.com.zenvifen.repository.Injection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.stetho.common.LogUtil;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.BillingRecordListener;
import com.lib.jiabao_w.presenter.BillingRecordPresenter;
import com.lib.jiabao_w.tool.TimeUtils;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.adapter.BillignRecordAdapter;
import com.lib.jiabao_w.widget.SelectTime;
import com.lib.jiabao_w.widget.TitleBar;

public class BillingRecordActivity extends MutualBaseActivity implements BillingRecordListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvWithDate)
    TextView tvWithDate;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    BillignRecordAdapter billignRecordAdapter;
    BillingRecordPresenter billingRecordPresenter;
    Unbinder unbinder;
    /**
     * One-based page to request next; set to 1 by refresh and month selection, raised by
     * load-more, lowered again when a load-more fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private int type = 0;
    /**
     * Page count from the latest response, which onLoadMoreRequested compares against page.
     */
    private int totalPage;
    /**
     * Stays null until a month is picked, then holds "year-month" with no zero padding, so picker
     * month 4 becomes "-5" at the end.
     */
    private String my_month = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_billing_record);
        unbinder = ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent; only 2 changes the title and the query in
        // loadData.
        type = getIntent().getIntExtra("type", 0);

        if (type != 1) {
            titleBar.setTitle("交易记录");
            tvWithDate.setText("全部交易记录");
            tvEmpty.setText("暂无交易记录");
        }

        if (type == 2) {
            titleBar.setTitle("累计收益");
            tvWithDate.setText("全部交易记录");
            tvEmpty.setText("暂无交易记录");
        } else {
            titleBar.setTitle("交易记录");
            tvWithDate.setText("全部交易记录");
            tvEmpty.setText("暂无交易记录");
        }


        // The adapter gets type too, so the same value that picks the query is passed to the rows.
        billignRecordAdapter = new BillignRecordAdapter(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        billignRecordAdapter.setOnLoadMoreListener(this, recyclerView);
        // Stops BaseQuickAdapter from firing load-more when the first page does not fill the
        // screen.
        billignRecordAdapter.disableLoadMoreIfNotFullPage();
        recyclerView.setAdapter(billignRecordAdapter);

        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectTime.show();
            }
        });

        titleBar.setRigntTextViewColor(getResources().getColor(R.color.color_333333));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more stays off while the refresh runs so it cannot bump page during the
                // reload; onSuccess and basicFailure turn it back on.
                billignRecordAdapter.setEnableLoadMore(false);
                page = 1;
                loadData();
            }
        });

        mSelectTime = new SelectTime(this);
        mSelectTime.setOnFinishListener(new SelectTime.OnFinishListener() {
            @Override
            public void onComplete(int year, int month) {

                LogUtil.e("asdfasfa:%s", TimeUtils.getWith0Time(year, (month + 1)));
                // A new month starts again at page 1, so onSuccess replaces the list rather than
                // appending to the old month's rows.
                page = 1;
                my_month = year + "-" + (month + 1);

                loadData();
                if (type != 1) {
                    tvWithDate.setText(year + "年" + (month + 1) + "月" + "交易记录");
                } else {
                    tvWithDate.setText(year + "年" + (month + 1) + "月" + "交易记录");
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared because the binding's unbind throws if it runs a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (billingRecordPresenter != null) {
            billingRecordPresenter = null;
        }
    }


    private SelectTime mSelectTime;


    @Override
    public void onLoadMoreRequested() {
        // With totalPage 3, pages 1 and 2 request the next page and page 3 ends load-more; swipe
        // refresh is off meanwhile so it cannot reset page under a running request.
        if (page < totalPage) {
            mSwipeRefreshLayout.setEnabled(false);
            page++;
            loadData();
        } else {
            billignRecordAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        billingRecordPresenter = new BillingRecordPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (type == 2) {
            billingRecordPresenter.warehouseRecord(my_month, page, pageSize);
        } else {
            billingRecordPresenter.accountRecord(my_month, page, pageSize);
        }
    }

    @Override

    public void onSuccess(AccountRecordResponse response) {
        totalPage = response.getTotalPage();
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        billignRecordAdapter.setEnableLoadMore(true);
        // The empty view shows only when the first page has no rows; an empty later page leaves
        // the existing list visible.
        if (page == 1 && response.getData().getList().size() <= 0) {
            ll_empty_view.setVisibility(View.VISIBLE);
        } else {
            ll_empty_view.setVisibility(View.GONE);
        }

        // Page 1 replaces the adapter data, so a refresh or month change drops earlier rows; later
        // pages are appended.
        if (page == 1) {
            billignRecordAdapter.setNewData(response.getData().getList());

        } else {
            billignRecordAdapter.addData(response.getData().getList());
        }
        billignRecordAdapter.notifyDataSetChanged();
        billignRecordAdapter.loadMoreComplete();
    }


    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
        // The views are unbound in onDestroy while a request can still fail afterwards.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        billignRecordAdapter.setEnableLoadMore(true);
        // Rolling page back makes the next load-more ask for the same page again: a failed page 3
        // sets page to 2, and the retry requests 3.
        if (page > 1) {
            page--;
            billignRecordAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
