// Stand-in for LRecyclerView (not served by any registry): asked for the next page when the list is scrolled to its end.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
