package com.lib.jiabao_w.modules.home.orders.adapter

import cn.com.zenvifen.httpclient.network.model.CategoryList

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool

/**
 * The categories of one order in the order list: name, quantity, unit price and amount.
 */
class ReserveListItemAdapter(data: List<CategoryList>) :
    BaseQuickAdapter<CategoryList, BaseViewHolder>(R.layout.adapter_accounting_info, data) {
    override fun convert(helper: BaseViewHolder, item: CategoryList) {
        helper.setText(R.id.expenses, item.categoryName)
        // An empty weight falls back to the piece count.
        helper.setText(R.id.total, "x" + (if (item.weight.isNullOrEmpty()) item.num ?: "" else item.weight))
        helper.setText(R.id.amount, CurrencyTool.changeF2y(item.price))
        helper.setText(R.id.money, CurrencyTool.changeF2y(item.actualAmount))
        helper.setGone(R.id.merchant, false)
    }
}
