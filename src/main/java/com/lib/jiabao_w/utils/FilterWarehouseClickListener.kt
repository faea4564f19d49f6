/*
 * Resets the warehouse filter. It clears the FilterAdapter selection, reports "0" to the callback
 * and redraws the list with no row selected.
 */
package com.lib.jiabao_w.utils

import android.view.View
import com.lib.jiabao_w.modules.home.warehouse.record.FilterAdapter
import kotlin.jvm.internal.Ref

internal class FilterWarehouseClickListener(
    private val adapter: Ref.ObjectRef<Any?>,
    private val block: (String) ->
    Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        (adapter.element as FilterAdapter).selectPosition = -1
        // The callback runs after the selection is cleared but before the redraw.
        block.invoke("0")
        (adapter.element as FilterAdapter).notifyDataSetChanged()
    }

}
