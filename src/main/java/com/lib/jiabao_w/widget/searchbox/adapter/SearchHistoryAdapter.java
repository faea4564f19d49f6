/*
 * Shows a list of sorting items in a RecyclerView, each row giving the item's name and its price
 * followed by a yuan-per-kilogram suffix, and hands the tapped item's name to a registered click
 * listener. The caller supplies the list, and the adapter reads it by position on every bind and
 * count.
 */
package com.lib.jiabao_w.widget.searchbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenvifen.httpclient.network.model.SortingListResponse;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.searchbox.custom.IOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyViewHolder> {

    private Context context;
    //定义接口
    private IOnItemClickListener iOnItemClickListener;
    private List<SortingListResponse.DataBean.ListBean> resultData = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, so it must not be null (getItemCount calls size
     * on it), and changes to it show only after the usual RecyclerView notify calls.
     */
    public SearchHistoryAdapter(Context context, List<SortingListResponse.DataBean.ListBean> historys) {
        this.context = context;
        this.resultData = historys;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        myViewHolder.txt_name.setText(resultData.get(position).getName());
        myViewHolder.txt_type.setText(resultData.get(position).getPrice() + "元/公斤");
        // A new click handler is set on each bind because rows are recycled; it reads the listener
        // field at click time, so a listener registered after binding still gets clicks.
        myViewHolder.itemView.setOnClickListener(v -> {
            if (iOnItemClickListener != null) {
                iOnItemClickListener.onItemClick(resultData.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return resultData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name;
        TextView txt_type;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_type = (TextView) itemView.findViewById(R.id.txt_type);
        }
    }

    public void setOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }
}
