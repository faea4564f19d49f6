// Stand-in for LRecyclerView (not served by any registry): told a tapped row and its index among the wrapped adapter's items.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
