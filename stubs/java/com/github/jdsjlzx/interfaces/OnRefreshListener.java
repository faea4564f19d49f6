// Stand-in for LRecyclerView (not served by any registry): asked to reload when the list is pulled down at its top.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
