/*
 * Shows a paged list of serial records from OrderListPresenter.brokeOrderList, with
 * pull-to-refresh and scroll-to-end loading. The field page tracks the page to request, and
 * totalPage from each response limits how far load-more goes. onSuccess replaces the adapter data
 * for page 1 and appends it for later pages. Visibility is kept in isVisible by the
 * setUserVisibleHint override, so loadData fetches only while visible. Becoming visible reloads
 * from page 1 once the presenter exists; the presenter is built in initVariables and dropped in
 * onDestroyView.
 */
package com.lib.jiabao_w.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.AppointMentListResponse;
import cn.com.zenvifen.httpclient.network.model.BrokeListResponse;
import cn.com.zenvifen.repository.Injection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.fragment.AbstractMutualBaseFragment;
import com.lib.jiabao_w.listener.OrderListListener;
import com.lib.jiabao_w.presenter.OrderListPresenter;
import com.lib.jiabao_w.ui.adapter.BrokeOrderListAdapter;

import java.util.Objects;

public class BrokeOrderListFragment extends AbstractMutualBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OrderListListener {

    /**
     * Assigned in initVariables and set to null in onDestroyView; setUserVisibleHint checks for
     * null before using it.
     */
    OrderListPresenter presenter;

    private Unbinder unbinder;

    //  适配器
    BrokeOrderListAdapter orderListAdapter;

    /**
     * Stays 0 until the first successful response, so a load-more before then ends at once.
     */
    private int totalPage;
    /**
     * 1-based page number sent with each request; only onLoadMoreRequested advances it, and the
     * refresh paths reset it to 1.
     */
    private int page = 1;
    private int pageSize = 20;

    private String status;
    /**
     * Backs the getUserVisibleHint override, so loadData follows the last value passed to
     * setUserVisibleHint.
     */
    private boolean isVisible;

    private static final int CODE_SELECTYEARMONTHACTIVITY = 0;
    private static final int CODE_WITHDRAWACTIVITY = 1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static BrokeOrderListFragment newInstance(){
        BrokeOrderListFragment fragment = new BrokeOrderListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broke_order_list,container,false);
        unbinder = ButterKnife.bind(this, view);

        // Passing recyclerView makes this fragment's onLoadMoreRequested the callback when the
        // list is scrolled to its end.
        orderListAdapter = new BrokeOrderListAdapter(R.layout.adapter_item_broke_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(orderListAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                Objects.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_recycleview_item_dirvider_height);
        // Fails early with NullPointerException if the divider drawable cannot be resolved.
        Objects.requireNonNull(drawable);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        orderListAdapter.disableLoadMoreIfNotFullPage();
        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is only given getSerial() lists in onSuccess.
                BrokeListResponse.DataBean.SerialBean serialBean = (BrokeListResponse.DataBean.SerialBean) adapter.getData().get(position);
            }
        });

        //  设置下拉刷新进度条的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Blocks load-more while page is reset to 1; onSuccess enables it again.
                orderListAdapter.setEnableLoadMore(false);
                updateData(status);
            }
        });

        return view;
    }

    @Override
    protected void initVariables() {
        super.initVariables();

        presenter = new OrderListPresenter(this,
                Injection.provideUserRepository(getActivity()));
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
    protected void loadData() {
        // When hidden, nothing is requested and no progress is shown.
        if(getUserVisibleHint()){
            presenter.brokeOrderList(page, pageSize);
        }
    }

    public void refreshTabData() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with totalPage 3 and page 2, page becomes 3 and is fetched; the next call at
        // page 3 ends load-more. Pull-to-refresh is disabled so a refresh can't reset page while
        // the next page is loading.
        if(page < totalPage){
            mSwipeRefreshLayout.setEnabled(false);
            page ++;
            loadData();
        }else{
            orderListAdapter.loadMoreEnd();
        }
    }

    /**
     * Unlike loadData, this requests page 1 whether or not the fragment is visible, and it shows
     * loading progress.
     */
    public void updateData(String status){
        page = 1;
        presenter.brokeOrderList(page, pageSize);
        showLoadingProgress();
    }

    @Override
    public void onSuccess(AppointMentListResponse response) {

    }

    @Override
    public void onSuccess(BrokeListResponse response) {
        // Undoes the disabling done by the refresh and load-more paths.
        totalPage = response.getTotalPage();
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        orderListAdapter.setEnableLoadMore(true);

        // The empty view appears only when the first page has no items; a null serial list would
        // throw NullPointerException here.
        if(page == 1 && response.getData().getSerial().size() <= 0){
            ll_empty_view.setVisibility(View.VISIBLE);
        }else{
            ll_empty_view.setVisibility(View.GONE);
        }

        if(page == 1) {
            orderListAdapter.setNewData(response.getData().getSerial());
        }else{
            orderListAdapter.addData(response.getData().getSerial());
        }
        orderListAdapter.notifyDataSetChanged();

        // Ends the pending load-more so the adapter can ask for the next page.
        orderListAdapter.loadMoreComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Prevents setUserVisibleHint from starting a request after the views are unbound.
        presenter = null;
    }

    @Override
    public void basicFailure(String message) {
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; unlike updateData, this fetches only while visible and shows no
        // progress.
        if(resultCode == Activity.RESULT_OK){
            page = 1;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        // A hint that arrives before initVariables has created the presenter only records
        // visibility.
        if(isVisibleToUser && (presenter!=null)){
            updateData(status);
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return isVisible;
    }
}
