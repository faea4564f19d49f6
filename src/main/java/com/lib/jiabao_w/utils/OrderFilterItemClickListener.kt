/*
 * Applies an order-type filter picked from a popup list. It records the tapped row on
 * FilterAdapter, maps the tapped label to a type code, and sends the code and label to the
 * callback. It then closes the popup and redraws the list. The labels arrive through a Ref that
 * must hold a List of Strings when the tap happens.
 */
package com.lib.jiabao_w.utils

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.modules.home.warehouse.record.FilterAdapter
import kotlin.jvm.internal.Ref

internal class OrderFilterItemClickListener(
    private val filterAdapter: FilterAdapter,
    private val kt: PopupWindowUtilsKT,
    private val reasonList: Ref.ObjectRef<Any?>,
    private val block: (String, String) -> Unit
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // The selection is set before the match. A label that matches no branch still becomes the
        // selection, but it sends nothing to the callback.
        filterAdapter.selectPosition = i
        // Maps the selected label to its order type code
        when ((reasonList.element as List<*>)[i] as String) {
            "全部类型"->{
                block.invoke("0","全部类型")
            }
            "自助回收" -> {
                // The codes do not follow branch order. The first three branches send "0", "2" and
                // "1", and the rest send "9", "3", "8" and "4". Each label–code pair must stay in
                // step with whatever consumes the code.
                block.invoke("2","自助回收")
            }
            "站点回收" -> {
                block.invoke("1","站点回收")
            }
            "沿街回收"->{
                block.invoke("9","沿街回收")
            }
            "上门回收" -> {
                block.invoke("3","上门回收")
            }
            "一键回收"->{
                block.invoke("8","一键回收")
            }
            "大件回收"->{
                block.invoke("4","大件回收")
            }
        }
        // popupWindow must be non-null. The popup closes on every tap, whether or not the label
        // matched.
        kt.popupWindow!!.dismiss()
        filterAdapter.notifyDataSetChanged()
    }


}
