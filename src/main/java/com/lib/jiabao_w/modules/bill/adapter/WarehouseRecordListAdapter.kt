/*
 * Binds warehouse records into the same row layout the bill list uses. The adapter starts without
 * data.
 */
package com.lib.jiabao_w.modules.bill.adapter

import cn.com.zenvifen.httpclient.network.model.WarehouseRecordItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

/**
 * One in/out-bound record of a point's warehouse; type "2" is out-bound.
 */
class WarehouseRecordListAdapter :
    BaseQuickAdapter<WarehouseRecordItem, BaseViewHolder>(R.layout.adapter_bill_record_item) {
    override fun convert(helper: BaseViewHolder, item: WarehouseRecordItem) {
        helper.setText(R.id.tv_record_name, item.secondName)
        helper.setText(R.id.tv_record_created_at, item.createdAt)
        // The sign comes from type: "2" gives "-" and any other value gives "+". A null weight
        // shows as "0", so type "2" with a null weight reads "-0kg".
        helper.setText(R.id.tv_deal_amount, (if (item.type == "2") "-" else "+") + (item.weight ?: "0") + "kg")
    }
}
