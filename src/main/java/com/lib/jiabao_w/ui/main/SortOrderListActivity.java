/*
 * Shows a paged list of sort orders that can be filtered by status, with pull-to-refresh and
 * load-more. Requests go through the presenter, and its results return to onSuccess or
 * basicFailure. A result for page 1 replaces the list, and a result for a later page appends to
 * it. page, totalPage and orderTips are the shared state: orderTips picks which presenter call
 * upData makes, page counts from 1, and totalPage, taken from each response, limits load-more. A
 * title click opens a bottom popup whose choices set the filter and reload from page 1, and
 * tapping a row opens the details screen for that row.
 */
package com.lib.jiabao_w.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.SortOrderListResponse;
import cn.com.zenvifen.repository.Injection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.SortOrderListListener;
import com.lib.jiabao_w.presenter.SortOrderListPresenter;
import com.lib.jiabao_w.ui.adapter.SortingOrderListAdapter;
import com.lib.jiabao_w.widget.TitleBar;
import com.obrinia.common.util.DtLog;

import java.util.Objects;

/**
 * 集中点  订单列表
 */
public class SortOrderListActivity extends MutualBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SortOrderListListener, PopupWindow.OnDismissListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    SortingOrderListAdapter orderListAdapter;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    SortOrderListPresenter sortOrderListPresenter;
    @BindView(R.id.ll_content_view)
    LinearLayout llContentView;
    Unbinder unbinder;
    /**
     * Page of the latest request, starting at 1; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Rows per request, passed with every presenter call.
     */
    private int pageSize = 20;
    private PopupWindow mPopupWindow;

    /**
     * 1 已取消 2 待完成 3 已完成 0全部
     */
    private int orderTips;
    /**
     * Page count from the most recent response; it is 0 until the first success, so a load-more
     * before then ends the list at once.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // The activity passes itself as the SortOrderListListener that receives onSuccess and
        // basicFailure.
        sortOrderListPresenter =
                new SortOrderListPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_sort_order_list);

        unbinder = ButterKnife.bind(this);

        titleBar.setTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title acts as the filter control: tapping it opens the status popup.
                initSortPopWindow();
            }
        });
        orderListAdapter = new SortingOrderListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Makes the adapter call onLoadMoreRequested when the list is scrolled to its end.
        orderListAdapter.setOnLoadMoreListener(this, recyclerView);
        orderListAdapter.disableLoadMoreIfNotFullPage();
        DividerItemDecoration decoration = new DividerItemDecoration(Objects.requireNonNull(context), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.shape_recycleview_item_dirvider_height)));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(orderListAdapter);
        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data; the detail screen receives only
                // the row's serial, under the key "serial".
                SortOrderListResponse.DataBean.ListBean itemData = (SortOrderListResponse.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(context, SortOrderDetailsActivity.class);
                intent.putExtra("serial", itemData.getSerial());
                startActivity(intent);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off while page 1 reloads, so scrolling cannot request a next
                // page in the meantime; onSuccess and basicFailure turn it back on.
                orderListAdapter.setEnableLoadMore(false);
                page = 1;
                upData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the return from a detail screen, refetches from page 1 with
        // the current filter, so the response replaces the list.
        page = 1;
        upData();
    }


    /**
     * Requests the current page of the list chosen by orderTips: 1 calls sortingCancelList, 2
     * sortingUnfinishedList and 3 sortingFinishList, while 0 or any other value falls through to
     * sortingAllList.
     */
    private void upData() {
        switch (orderTips){
            case 1:
                sortOrderListPresenter.sortingCancelList(page, pageSize);
                break;
            case 2:
                sortOrderListPresenter.sortingUnfinishedList(page, pageSize);
                break;
            case 3:
                sortOrderListPresenter.sortingFinishList(page, pageSize);
                break;
            default:
                sortOrderListPresenter.sortingAllList(page, pageSize);
                break;
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Asks for the full list whatever orderTips holds, using the current value of page.
        sortOrderListPresenter.sortingAllList(page, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unbind throws if it runs twice, so the reference is cleared once it has been used.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (sortOrderListPresenter != null) {
            sortOrderListPresenter = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with totalPage 3, load-more requests pages 2 and 3, and at page 3 the adapter
        // is told there is no more data. Swipe refresh is disabled while a next page loads, so a
        // refresh cannot reset page mid-request.
        if (page < totalPage) {
            mSwipeRefreshLayout.setEnabled(false);
            page++;
            upData();
        } else {
            orderListAdapter.loadMoreEnd();
        }
    }


    @Override
    public void onSuccess(SortOrderListResponse carListResponse) {
        // This success path stops the spinner and turns swipe and load-more back on.
        // basicFailure does the same and also steps back a failed load-more page.
        totalPage = carListResponse.getData().getTotal_page();
        // 1、处理刷新产生的问题
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        orderListAdapter.setEnableLoadMore(true);

        // 2、处理页面没有信息所要展示的内容
        if (page == 1 && carListResponse.getData().getList().size() <= 0) {
            // Reached only for an empty first page; an empty later page leaves the rows already
            // shown visible.
            ll_empty_view.setVisibility(View.VISIBLE);
        } else {
            ll_empty_view.setVisibility(View.GONE);
        }

        // 3、适配器添加新数据
        if (page == 1) {
            // Because page 1 replaces the data, refresh, resume and a filter change all discard
            // the previous rows; later pages append to them.
            orderListAdapter.setNewData(carListResponse.getData().getList());
        } else {
            orderListAdapter.addData(carListResponse.getData().getList());
        }

        orderListAdapter.notifyDataSetChanged();

        // 4、设置加载更多结束
        orderListAdapter.loadMoreComplete();
    }


    @Override
    public void basicFailure(String errorMessage) {
        // The message is shown even when the views are already gone.
        DtLog.showMessage(context, errorMessage);
        // The views are unbound in onDestroy while a request can still fail afterwards.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        orderListAdapter.setEnableLoadMore(true);
        // Only a failed load-more steps back: if page 3 fails, page returns to 2 and the next
        // load-more asks for page 3 again. A failed page 1 leaves page at 1.
        if (page > 1) {
            page--;
            orderListAdapter.loadMoreComplete();
        }
    }

    @SuppressLint("InflateParams")
    private void initSortPopWindow() {
        // Leaving early while a popup is showing means repeated title taps neither stack popups
        // nor dim the window again.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        //设置背景透明度
        backgroundAlpha(0.6f);

        // A new popup is built on a title click unless one is already showing. onDismiss drops the reference.
        mPopupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置 popupWindow 焦点
        mPopupWindow.setFocusable(false);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置点击外部不可取消
        mPopupWindow.setOutsideTouchable(false);
        // Inflated with no parent; the popup's own width and height, set above, size the content.
        View mView = getLayoutInflater().inflate(R.layout.dialog_sort_bottom_select, null);
        //设置contentView
        mPopupWindow.setContentView(mView);
        //加载动画设置
        mPopupWindow.setAnimationStyle(R.style.popupAnimation);
        //设置窗口消失监听
        mPopupWindow.setOnDismissListener(this);
        //在底部显示
        mPopupWindow.showAtLocation(llContentView, Gravity.BOTTOM, 0, 0);
        //获取mView中的控件
        LinearLayout selectAll = mView.findViewById(R.id.select_all);
        LinearLayout select_unfinished = mView.findViewById(R.id.select_unfinished);
        LinearLayout select_completed = mView.findViewById(R.id.select_completed);
        LinearLayout select_cancelled = mView.findViewById(R.id.select_cancelled);
        LinearLayout cancel = mView.findViewById(R.id.cancel);
        //设置监听事件
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice dismisses the popup first, which restores the window alpha through
                // onDismiss. It then sets page to 1 and stores the filter, so later refreshes,
                // resumes and load-more requests use it.
                mPopupWindow.dismiss();
                page = 1;
                orderTips =0;
                // Calls the presenter directly, making the same request that upData would make for
                // orderTips 0.
                sortOrderListPresenter.sortingAllList(page, pageSize);
            }
        });
        select_cancelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                page = 1;
                orderTips=1;
                sortOrderListPresenter.sortingCancelList(page, pageSize);
            }
        });
        select_unfinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                orderTips=2;
                page = 1;
                sortOrderListPresenter.sortingUnfinishedList(page, pageSize);
            }
        });
        select_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                page = 1;
                orderTips=3;
                sortOrderListPresenter.sortingFinishList(page, pageSize);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing alpha on the window's attributes dims the whole activity window: 0.6 while the
        // popup is shown and 1 once it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 弹窗消失时恢复背景透明度
     */
    @Override
    public void onDismiss() {
        // Runs on every dismissal, including those from the choice handlers. Clearing mPopupWindow
        // lets the next title click pass the isShowing check and build a new popup.
        backgroundAlpha(1f);
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }
}
