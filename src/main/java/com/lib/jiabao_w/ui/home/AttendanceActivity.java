/*
 * Shows a refreshable and paginated attendance list in a RecyclerView filled by AttendanceAdapter.
 * initView sets the layout, binds the views, fills the adapter and attaches a
 * RefreshLoadMoreAdapter. Its refresh and load-more callbacks, and the back and search buttons, do
 * nothing yet.
 */
package com.lib.jiabao_w.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.ui.adapter.AttendanceAdapter;
import com.lib.jiabao_w.ui.common.RefreshLoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttendanceActivity extends MutualBaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AttendanceAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, because the bound views must already exist in
        // the window.
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AttendanceActivity.this));
        // Twenty empty strings give the adapter twenty rows. Each row's content comes from the
        // adapter, not from these values.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            data.add("");
        }
        mAdapter = new AttendanceAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
        // The helper instance is not stored. Its listeners stay reachable through the adapter and
        // the SwipeRefreshLayout they were registered on. The empty callbacks never call
        // finishRefresh or finishLoadMore.
        new RefreshLoadMoreAdapter(mRecyclerView, mAdapter, mSwipeRefreshLayout)
                .setOnRefreshLoadMoreListener(new RefreshLoadMoreAdapter.OnRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(RefreshLoadMoreAdapter adapter) {
                    }

                    @Override
                    public void onLoadMore(RefreshLoadMoreAdapter adapter) {
                    }
                });
    }

    /**
     * Both ids are handled, but the branches take no action.
     */
    @OnClick({R.id.title_left_btn, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                break;
            case R.id.iv_search:
                break;
        }
    }
}
