package com.lib.jiabao_w.modules.bill.fragment

import android.view.Gravity
import android.view.View

/**
 * description ：账单记录 筛选按钮
 */
class BillRecordFilterClickListener(private val fragment: BillRecordFragment) : View.OnClickListener {
    /**
     * The first tap builds the filter popup (which shows itself); later taps show the same one.
     */
    override fun onClick(v: View) {
        val filter = fragment.viewModel.popWindowFilter ?: return
        if (filter.popupWindow == null) {
            filter.setFilterPopWindows(BillRecordFilterCallback(fragment))
        } else {
            filter.popupWindow?.showAtLocation(
                fragment.requireActivity().window.decorView.rootView, Gravity.BOTTOM, 0, 0
            )
        }
    }
}
