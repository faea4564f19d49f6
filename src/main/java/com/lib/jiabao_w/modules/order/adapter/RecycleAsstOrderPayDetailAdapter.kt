/*
 * Binds recycle category records to payment rows with the same four text fields as the order
 * detail rows, plus a selection icon. The icon is chosen from item.select each time a row is
 * bound. Taps on llRecycle are reported through the adapter's child-click callback, not the item
 * click.
 */
package com.lib.jiabao_w.modules.order.adapter

import cn.com.zenvifen.httpclient.network.model.RecycleAsstCategoryInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool

/**
 *  回收助手支付详情 (废品回收)
 */
class RecycleAsstOrderPayDetailAdapter(data: List<RecycleAsstCategoryInfo>) :
    BaseQuickAdapter<RecycleAsstCategoryInfo, BaseViewHolder>(
        R.layout.adapter_order_pay, data
    ) {
    /**
     * Stays null until setUpDateListener is called; it can also be assigned directly since it is
     * public.
     */
    var listener: UpDateListener? = null

    override fun convert(helper: BaseViewHolder, item: RecycleAsstCategoryInfo) {
        helper.setText(R.id.expenses, item.secondName)
        helper.setText(R.id.total, CurrencyTool.changeF2y(item.price, true))
        helper.setText(R.id.amount, "x" + item.weight)
        helper.setText(R.id.money, CurrencyTool.changeF2y(item.amount,true))
        // Registers llRecycle so taps reach the host's OnItemChildClickListener with this row's
        // position.
        helper.addOnClickListener(R.id.llRecycle)
        // The icon reflects select only when convert runs, so a changed flag shows only after that
        // row is notified.
        if (!item.select) {
            helper.setImageResource(R.id.select, R.mipmap.ic_order_unselect)
        } else {
            helper.setImageResource(R.id.select, R.mipmap.ic_order_select)
        }
    }

    /**
     * 创建一个新的方法，用于设置数据更新后的回调方法
     */
    fun setUpDateListener(listener: UpDateListener) {
        this.listener = listener
    }

    /**
     * 数据更新后，通过接口回调通知刷新总价
     */
    interface UpDateListener {
        fun upDateTotalPrice()
    }
}
