/*
 * Stores the chosen filter type on the fragment's view model and reloads the bill list from page
 * one.
 */
package com.lib.jiabao_w.modules.bill.fragment

/**
 * description ：账单记录 筛选
 */
class BillRecordFilterCallback(private val fragment: BillRecordFragment) :
        (String) -> Unit {
    override fun invoke(type: String) {
        fragment.viewModel.mFilterType = type
        fragment.refresh()
    }
}
