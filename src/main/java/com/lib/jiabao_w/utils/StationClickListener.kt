/*
 * Confirms a station choice. It passes the reasonList element at the adapter's selectPosition to
 * the callback, or shows a toast when no station is selected.
 */
package com.lib.jiabao_w.utils

import android.view.View
import com.lib.jiabao_w.modules.weigh.StationAdapter
import com.lib.jiabao_w.tool.ToastTools

internal class StationClickListener(
    private val stationAdapter: StationAdapter,
    private val inflate: View?,
    private val block: (Any) -> Unit,
    private val reasonList: List<Any>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A value of -1 means no selection. The else branch keeps reasonList[-1] from being read.
        if (stationAdapter.selectPosition == -1) {
            ToastTools.showToast("请选择点位")
        } else {
            // reasonList must match the adapter's rows in order.
            block.invoke(reasonList[stationAdapter.selectPosition])
        }
    }

}
