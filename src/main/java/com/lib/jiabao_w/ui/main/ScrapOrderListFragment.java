/*
 * Shows a paged list of scrap orders in a RecyclerView with pull-to-refresh and load-more, working
 * through an OrderListPresenter that is created in initVariables. initView binds the views,
 * attaches the adapter and a divider, and routes a pull-to-refresh to updateData. The fragment
 * keeps its own visibility flag: when it becomes visible while a presenter exists, updateData
 * resets paging to page 1 and shows the loading progress. onDestroyView unbinds the views and
 * drops the presenter, so later visibility changes and onDestroy skip it.
 */
package com.lib.jiabao_w.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.WasteListResponse;
import cn.com.zenvifen.repository.Injection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.fragment.AbstractMutualBaseFragment;
import com.lib.jiabao_w.listener.OrderListListener;
import com.lib.jiabao_w.presenter.OrderListPresenter;
import com.lib.jiabao_w.ui.adapter.ScrapOrderListAdapter;

import java.util.Objects;

public class ScrapOrderListFragment extends AbstractMutualBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OrderListListener {
    private static final int CODE_SELECTYEARMONTHACTIVITY = 0;
    private static final int CODE_WITHDRAWACTIVITY = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    private Unbinder unbinder;
    private String status;

    /**
     * Backs the overridden getUserVisibleHint. Only setUserVisibleHint writes it, and the
     * superclass flag is never updated.
     */
    private boolean isVisible;

    private int totalPage;

    /**
     * Page index that starts at 1. updateData and an OK activity result reset it to 1, and
     * onLoadMoreRequested moves it forward one page at a time.
     */
    private int page = 1;
    private int pageSize = 20;

    ScrapOrderListAdapter orderListAdapter;
    OrderListPresenter presenter;

    @Override
    public void basicFailure(String prompt) {
        // Presenter errors appear as a short toast built from the prompt text.
        Toast.makeText(getActivity(), prompt, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        presenter = new OrderListPresenter(this, Injection.provideUserRepository(getActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has usually cleared the presenter already
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }

    @Override
    protected View initView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The bind must run before the next lines, because they use the recyclerView and
        // mSwipeRefreshLayout fields it fills in.
        View view = inflater.inflate(R.layout.fragment_broke_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setAdapter(orderListAdapter);
        // Objects.requireNonNull throws at once if the fragment has no activity or the divider
        // drawable cannot be resolved. Without it, a null would be handed to the decoration.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(Objects.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.shape_recycleview_item_dirvider_height)));
        recyclerView.addItemDecoration(itemDecoration);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateData(status);
            }
        });
        return view;
    }

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a bundle with no keys rather
     * than null.
     */
    public static ScrapOrderListFragment newInstance() {
        ScrapOrderListFragment orderListFragment = new ScrapOrderListFragment();
        Bundle args = new Bundle();
        orderListFragment.setArguments(args);
        return orderListFragment;
    }

    @Override
    protected void loadData() {
        getUserVisibleHint();
    }

    @Override
    public void onLoadMoreRequested() {
        // A page is requested only while page is below totalPage. With page 2 and totalPage 3,
        // page becomes 3 and loadData runs. A further request at page 3 does nothing.
        if (page < totalPage) {
            // Pull-to-refresh is switched off at the moment the next page is requested.
            mSwipeRefreshLayout.setEnabled(false);
            page++;
            loadData();
        }
    }

    public void updateData(String status) {
        this.page = 1;
        showLoadingProgress();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound view fields. A second unbind on the same binder would throw, so
        // this runs once per created view.
        unbinder.unbind();
        presenter = null;
    }


    public void refreshTabData() {


    }

    @Override
    public void onSuccess(WasteListResponse response) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here. Only a RESULT_OK reply resets paging to the first page,
        // and every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        // The presenter check skips the refresh before initVariables has run and after
        // onDestroyView has cleared it.
        if (isVisibleToUser && presenter != null) {
            updateData(status);
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return isVisible;
    }


}
