/*
 * Binds GoodsChild entries into two row layouts chosen by itemType. Type 1 rows show a name and a
 * value; type 3 rows show one package's name, pack time, code, unit price and quantity. The print
 * button on package rows follows BtPrintHelper2.connectPrintState as it is when the row binds, so
 * rows must be rebound when that state changes. Taps on delete and print go to the adapter's
 * item-child click listener.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.zenvifen.httpclient.network.model.GoodsChild
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.bluetooth.BtPrintHelper2
import com.lib.jiabao_w.tool.CurrencyTool

class PointPackageAdapter(data: MutableList<GoodsChild>) :
    BaseMultiItemQuickAdapter<GoodsChild, BaseViewHolder>(data) {
    /**
     * Item types other than 1 and 3 match no branch and get no text bound.
     */
    override fun convert(helper: BaseViewHolder, item: GoodsChild) {
        when (item.itemType) {
            1 -> {
                helper.setText(R.id.productName, item.firstName)
                helper.setText(
                    R.id.totalMoney,
                    "价值:" + CurrencyTool.changeF2y(item.price, true) + "元"
                )
            }

            3 -> {
                helper.setBackgroundColor(
                    R.id.itemView, ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
                helper.setText(R.id.name, item.secondName)
                helper.setText(R.id.packageTime, "打包时间:" + item.packTime)
                helper.setText(R.id.packageId, item.showPackCode)
                helper.setText(R.id.price, CurrencyTool.changeF2y(item.price, true))
                // Any type other than "0", including null, is shown per piece. Only "0" switches
                // the unit and the quantity suffix to kilograms; for example, weight 12 with type
                // "0" shows x12公斤.
                if (item.type != "0") {
                    helper.setText(R.id.rightUnit, "元/件")
                    helper.setText(R.id.weight, "x" + item.weight + "件")
                } else {
                    helper.setText(R.id.rightUnit, "元/公斤")
                    helper.setText(R.id.weight, "x" + item.weight + "公斤")
                }
                // Only state 2 enables printing; any other state dims the button to 30% and
                // disables it, so its click cannot fire.
                if (BtPrintHelper2.connectPrintState.value == 2) {
                    helper.getView<TextView>(R.id.print).alpha = 1f
                    helper.getView<TextView>(R.id.print).isEnabled = true
                } else {
                    helper.getView<TextView>(R.id.print).alpha = 0.3f
                    helper.getView<TextView>(R.id.print).isEnabled = false
                }
                helper.setGone(R.id.deleteTextView, true)
                helper.setGone(R.id.print, true)
                // Registering these ids routes taps on the two buttons to the adapter's item-child
                // click listener, which tells them apart by view id.
                helper.addOnClickListener(R.id.deleteTextView)
                helper.addOnClickListener(R.id.print)
            }
        }
    }

    /**
     * Registers a layout for each itemType that convert handles.
     */
    init {
        addItemType(1, R.layout.adapter_warehouse_goods_head)
        addItemType(3, R.layout.adapter_cleared_detail)
    }
}
