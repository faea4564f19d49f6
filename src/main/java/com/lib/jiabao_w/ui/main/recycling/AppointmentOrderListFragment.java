/*
 * Shows the user's appointment orders as a paged list. The presenter fetches a page and calls back
 * onSuccess with the response, which replaces the list on page 1 or appends to it for later pages.
 * Loads start when the fragment becomes visible, on resume, after a DefaultResponse, or when the
 * adapter asks for more; visibility is tracked in the fragment's own flag rather than the
 * framework's. The presenter exists from initVariables until onDestroyView, which unsubscribes it
 * and clears it.
 */
package com.lib.jiabao_w.ui.main.recycling;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.repository.Injection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.fragment.AbstractMutualBaseFragment;
import com.lib.jiabao_w.listener.OrderListListener;
import com.lib.jiabao_w.presenter.OrderListPresenter;
import com.lib.jiabao_w.ui.adapter.AppointmentOrderListAdapter;

import java.util.Objects;

public class AppointmentOrderListFragment extends AbstractMutualBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OrderListListener {

    private static final int CODE_SELECTYEARMONTHACTIVITY=0;
    private static final int CODE_WITHDRAWACTIVITY=1;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    AppointmentOrderListAdapter orderListAdapter;
    private Unbinder unbinder;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One-based page counter; every full refresh resets it to 1 and only load-more advances it.
     */
    private int page=1;
    private int pageSize=20;
    OrderListPresenter presenter;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    /**
     * Page count from the last response; load-more stops once page reaches it.
     */
    private int totalPage;
    private String status;
    private long fleetTransportPassId;
    private String ak = "YOUR_AK";

    /**
     * Backs the overridden visibility hint; it stays false until setUserVisibleHint reports the
     * fragment as shown.
     */
    private boolean isVisible;

    public static AppointmentOrderListFragment newInstance() {
        AppointmentOrderListFragment fragment = new AppointmentOrderListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View initView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_order_list, container, false);
        unbinder = ButterKnife.bind(this,view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Objects.requireNonNull(getActivity());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable=ContextCompat.getDrawable(getActivity(),R.drawable.shape_recycleview_item_dirvider_height);
        // requireNonNull on the drawable makes a missing divider resource fail here instead of
        // inside the decoration.
        itemDecoration.setDrawable(Objects.requireNonNull(drawable));
        recyclerView.addItemDecoration(itemDecoration);
        orderListAdapter = new AppointmentOrderListAdapter(getActivity());
        recyclerView.setAdapter(orderListAdapter);

        return view;
    }

    @Override
    public void onSuccess(DefaultResponse response) {
        // A DefaultResponse restarts from the first page; loadData sends the request only while
        // the fragment is visible.
        page=1;
        loadData();
    }

    @Override
    protected void initVariables() {
        super.initVariables();

        this.presenter=new OrderListPresenter(this, Injection.provideUserRepository(getActivity()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is already cleared in onDestroyView
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }

    public void callPhone(String phoneNum){
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+phoneNum));
        startActivity(intent);
    }
    @Override
    public void onResume() {
        super.onResume();
        updateData(status);
    }
    @Override
    protected void loadData() {
        System.out.println("=========appoint==========================="+getUserVisibleHint());
        // Skips the request while hidden, so load-more and reloads from a hidden tab send nothing.
        if(getUserVisibleHint()){
            presenter.appointOrderList(page,pageSize);
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // Example: with totalPage 3, requests go to pages 2 and 3, then further calls do nothing.
        if (page < totalPage) {
            // Pull-to-refresh is disabled while a later page loads so it cannot reset page
            // mid-request; onSuccess re-enables it.
            mSwipeRefreshLayout.setEnabled(false);
            page++;
            loadData();
        }
    }

    public void updateData(String status){
        this.page=1;
        // Unlike loadData, this requests page 1 without checking visibility.
        showLoadingProgress();

        presenter.appointOrderList(page,pageSize);
    }

    @Override
    public void onSuccess(BrokeListResponse value) {
    }
    @Override
    public void onSuccess(AppointMentListResponse value) {
        totalPage = value.getTotalPage();
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        // The empty view shows only when the first page comes back empty; an empty later page
        // leaves the existing rows visible.
        if(page == 1 && value.getData().getList().size() <= 0){
            ll_empty_view.setVisibility(View.VISIBLE);
        }else {
            ll_empty_view.setVisibility(View.GONE);
        }

        // Page 1 replaces the adapter's rows and later pages append to them; notifyDataSetChanged
        // redraws the whole list either way.
        if (page == 1) {
            orderListAdapter.setDataList(value.getData().getList());
        } else {
            orderListAdapter.addAll(value.getData().getList());
        }
        orderListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        if (presenter != null) {
            presenter.unSubscribe();
        }
        // Nulling the presenter makes setUserVisibleHint skip refreshes after the view is gone.
        this.presenter=null;
    }

    @Override
    public void basicFailure(String prompt) {
        Toast.makeText(getActivity(), prompt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        isVisible=isVisibleToUser;
        // The presenter check skips refreshes requested before initVariables has created it.
        if(isVisibleToUser && presenter != null){
            updateData(status);
        }
    }
    @Override
    public boolean getUserVisibleHint(){
        return isVisible;
    }
}
