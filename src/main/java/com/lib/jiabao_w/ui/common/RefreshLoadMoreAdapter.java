/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture and a BaseQuickAdapter load-more trigger
 * to one listener, so a list screen handles both through a single pair of callbacks. The
 * constructor registers both library listeners at once. Each one forwards to whatever
 * OnRefreshLoadMoreListener is set afterwards. That listener then calls finishRefresh or
 * finishLoadMore to stop the matching progress indicator.
 */
package com.lib.jiabao_w.ui.common;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.jiabao_w.R;

public class RefreshLoadMoreAdapter {
    private BaseQuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private int mPreLoadNumber = 2;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public RefreshLoadMoreAdapter(RecyclerView recyclerView, BaseQuickAdapter adapter, SwipeRefreshLayout swipeRefreshLayout) {
        this.mRecyclerView = recyclerView;
        this.mAdapter = adapter;
        this.mSwipeRefreshLayout = swipeRefreshLayout;

        // The adapter asks for more data while two items are still left before the end of the
        // list, not only when the last row appears.
        adapter.setPreLoadNumber(mPreLoadNumber);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more request that arrives before a listener is set is dropped here.
                if (mOnRefreshLoadMoreListener != null)
                    mOnRefreshLoadMoreListener.onLoadMore(RefreshLoadMoreAdapter.this);
            }
        }, this.mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The same guard applies to pull-to-refresh: without a listener the gesture
                // reaches nobody.
                if (mOnRefreshLoadMoreListener != null)
                    mOnRefreshLoadMoreListener.onRefresh(RefreshLoadMoreAdapter.this);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_green);
    }

    /**
     * The anonymous listeners read this field only when they fire, so setting it after
     * construction still takes effect.
     */
    private OnRefreshLoadMoreListener mOnRefreshLoadMoreListener;

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        this.mOnRefreshLoadMoreListener = onRefreshLoadMoreListener;
    }

    /**
     * Hides the refresh spinner that the user's pull gesture turned on.
     */
    public void finishRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Tells the adapter that this page has arrived, so a later scroll to the end can request the
     * next page.
     */
    public void finishLoadMore() {
        mAdapter.loadMoreComplete();
    }

    public interface OnRefreshLoadMoreListener {
        void onRefresh(RefreshLoadMoreAdapter adapter);

        void onLoadMore(RefreshLoadMoreAdapter adapter);
    }
}
