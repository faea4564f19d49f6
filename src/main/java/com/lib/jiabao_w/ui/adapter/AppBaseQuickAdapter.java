/*
 * Extends BaseQuickAdapter so that the first child of the empty-view container is shown only while
 * the list has no data items, and is hidden otherwise. Every constructor registers a data observer
 * on the adapter itself, and each structural change it hears ends in setEmptyVisiable, which
 * compares getItemCount with getEmptyViewCount. Every override that installs or reconfigures the
 * empty view calls initEmptyView afterwards to capture that child and hide it until the next data
 * change.
 */
package com.lib.jiabao_w.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * AppBaseQuickAdapter:
 * 根据数据变化显示或隐藏emptyview的第一个子view
 */
public abstract class AppBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {


    /**
     * First child of the empty-view container; it is null until an empty view is set, and while it
     * is null setEmptyVisiable does nothing.
     */
    private View mEmptyView;

    public AppBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
        addObserver();
    }

    public AppBaseQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        addObserver();
    }

    public AppBaseQuickAdapter(List data) {
        super(data);
        addObserver();
    }

    private void addObserver() {
        // Runs in the constructor body after field initializers, so observer is already assigned
        // here.
        registerAdapterDataObserver(observer);
    }

    //数据源监听registerAdapterDataObserver
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() { // 监听列表是否有变化，动态改变空布局是否显示
            setEmptyVisiable();
        }

        // Item content changes do not alter the count, so these callbacks leave visibility alone.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) { // 监听列表追加数据
            // Insertions, removals and moves all go through the same visibility check as
            // onChanged.
            onChanged();
            setEmptyVisiable();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) { // 监听列表移除数据
            onChanged();
            setEmptyVisiable();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { // 监听列表移动数据
            onChanged();
            setEmptyVisiable();
        }
    };

    private void initEmptyView() {
        View emptyLayout = getEmptyView();
        if (emptyLayout != null) {
            // getEmptyView must return a ViewGroup here, or the cast throws ClassCastException;
            // its child, not the container, is what gets toggled.
            mEmptyView = ((ViewGroup) emptyLayout).getChildAt(0);
            if (mEmptyView != null) {
                // Hidden right away, because initEmptyView does not look at the item count; the
                // next data change decides visibility.
                mEmptyView.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = mEmptyView.getLayoutParams();
            }
        }
    }

    @Override
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        super.setEmptyView(layoutResId, viewGroup);
        // super runs first so getEmptyView already returns the new container when initEmptyView
        // reads its child.
        initEmptyView();
    }

    @Override
    public void setEmptyView(int layoutResId) {
        super.setEmptyView(layoutResId);
        initEmptyView();
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        initEmptyView();
    }

    @Override
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        super.setHeaderAndEmpty(isHeadAndEmpty);
        initEmptyView();
    }

    @Override
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        super.setHeaderFooterEmpty(isHeadAndEmpty, isFootAndEmpty);
        initEmptyView();
    }



    private void setEmptyVisiable() {
        if (mEmptyView != null) {
            // The child shows only when getItemCount minus getEmptyViewCount is exactly zero; for
            // example, a count of 1 with one empty view gives 0 and shows it, while 3 with 0 gives
            // 3 and hides it.
            if (getItemCount() - getEmptyViewCount() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }
}
