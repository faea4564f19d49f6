package com.lib.jiabao_w.widget.searchbox.custom;

public interface IOnItemClickListener {
    void onItemClick(String keyword);
}
