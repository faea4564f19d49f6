/*
 * Opens a detail screen for a tapped bill row. Rows whose category name contains 提现 open the
 * withdrawal result screen by serial, and every other row opens the receipt screen with the whole
 * record.
 */
package com.lib.jiabao_w.modules.bill.fragment

import android.view.View
import cn.com.zenvifen.httpclient.network.model.BillInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.modules.order.detail.ReceiptActivity
import com.lib.jiabao_w.modules.withdrawal.WithdrawalResultActivity

class BillRecordItemClickListener(val observer: BillRecordObserver):BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // The cast assumes every adapter item is a BillInfo; any other item type would throw a
        // ClassCastException.
        val data: BillInfo = adapter.data.get(i) as BillInfo
        if (data.categoryName.contains("提现")){
            WithdrawalResultActivity.actionStart(observer.fragment.requireContext(), data.serial)
        }else{
            data?.let { ReceiptActivity.actionStart(observer.fragment.requireContext(), it) }
        }

    }
}
