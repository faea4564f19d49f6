/*
 * Holds rows in mDataList and binds each position by handing its item to the subclass's
 * onBindItemHolder. Every row is inflated into a SuperViewHolder from the one layout getLayoutId
 * returns. setDataList replaces all rows and redraws the whole list, while addAll appends and
 * notifies only the inserted range, which suits paging.
 */
package com.lib.jiabao_w.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter whose rows all use getLayoutId(); subclasses fill a row from its item in onBindItemHolder.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    /**
     * Made once from the constructor's context and reused for every row.
     */
    private final LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, T item);

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so the layout's own params apply.
        return new SuperViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the live list, not a copy, so changing it directly needs a matching notify call.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the rows.
     */
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        // A null argument is treated as empty, leaving the adapter with no rows.
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows (a further page).
     */
    public void addAll(Collection<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: with 20 rows and 10 appended, positions 20 to 29 are reported as inserted.
        int lastIndex = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(lastIndex, list.size());
    }
}
