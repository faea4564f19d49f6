/*
 * Binds OrderCategory entries into adapter_accounting_info rows. In this adapter the total view
 * holds the quantity and the amount view holds the unit price, the reverse of the recycle detail
 * adapter. An optional merchant line appears only when brokeName has text.
 */
package com.lib.jiabao_w.modules.order.adapter

import cn.com.zenvifen.httpclient.network.model.OrderCategory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool

/**
 * 订单详情Adapter
 */
class RecyclingResultsAdapter(data: List<OrderCategory>) :
    BaseQuickAdapter<OrderCategory, BaseViewHolder>(R.layout.adapter_accounting_info, data) {
    override fun convert(helper: BaseViewHolder, item: OrderCategory) {
        //产品名称
        helper.setText(R.id.expenses, item.categoryName)

        //产品重量
        helper.setText(
            R.id.total,
            "x" + (if (item.weight.isEmpty()) {
                // Falls back to num only when weight is an empty string: weight "" with num 3
                // shows "x3", while weight "2.5" shows "x2.5".
                item.num
            } else {
                item.weight
            }).toString()
        )

        //产品单价
        helper.setText(R.id.amount, CurrencyTool.changeF2y(item.price))

        //实际金额
        helper.setText(R.id.money, CurrencyTool.changeF2y(item.actualAmount))

        // Both branches set visibility, because a recycled row that showed a merchant must be
        // hidden again for an item without one.
        if(item.brokeName.isEmpty()){
            helper.setGone(R.id.merchant,false)
        }else{
            helper.setText(R.id.merchant,item.brokeName)
            helper.setGone(R.id.merchant,true)
        }
    }
}
