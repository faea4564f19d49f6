/*
 * Binds each BillInfo into an adapter_bill_record_item row through BaseQuickAdapter's convert, one
 * call per visible item.
 */
package com.lib.jiabao_w.modules.bill.adapter

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.BillInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

/**
 * One bill record: what it was, when, and the amount (expenses start with "-").
 */
class BillRecordListAdapter(data: List<BillInfo>) :
    BaseQuickAdapter<BillInfo, BaseViewHolder>(R.layout.adapter_bill_record_item, data) {
    override fun convert(helper: BaseViewHolder, item: BillInfo) {
        // An empty categoryName falls back to typeName, so a record with categoryName "" shows its
        // typeName instead.
        helper.setText(R.id.tv_record_name, if (item.categoryName.isEmpty()) item.typeName else item.categoryName)
        helper.setText(R.id.tv_record_created_at, item.createdAt)
        helper.setText(R.id.tv_deal_amount, item.dealAmount)
        // The colour is chosen from the amount's text: "-5.00" starts with "-" and is drawn in
        // color_333333, while "5.00" is drawn in red.
        helper.setTextColor(
            R.id.tv_deal_amount,
            ContextCompat.getColor(mContext, if (item.dealAmount.startsWith("-")) R.color.color_333333 else R.color.red)
        )
    }
}
