/*
 * Confirms the print dialog. It looks up the row at the position captured when the dialog was
 * built and, if that row is a GoodsChild, hands it to the warehouse activity's print; otherwise
 * nothing is printed.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.app.Dialog

import cn.com.zenvifen.httpclient.network.model.GoodsChild

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Prints the label of the package at position on the connected printer.
 */
internal class PrintLabelConfirm(
    private val listener: PointWarehouseInitDataClickListener,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int
) : (Dialog, Boolean) -> Boolean {
    override fun invoke(dialog: Dialog, flag: Boolean): Boolean {
        (adapter.data[position] as? GoodsChild)?.let { listener.observer.activity.print(it) }
        return false
    }
}
