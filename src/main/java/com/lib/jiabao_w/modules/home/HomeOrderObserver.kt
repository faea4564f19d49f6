/*
 * Renders the home fragment's new-order list on each data change, switching between the order
 * RecyclerView and the empty layout. Every non-empty emission builds a fresh horizontal
 * HomeBulNewOrderAdapter. It wires the adapter's btn_one child click either to the fragment's
 * reserveViewModel or to the reservation detail screen, chosen by order type and the stored
 * is_operator flag. It reads fragmentView, reserveViewModel and requireContext from the fragment,
 * so data must arrive only while the fragment is attached and its view exists.
 */
package com.lib.jiabao_w.modules.home

import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.BulNewOrderData
import cn.com.zenvifen.httpclient.network.model.BulNewOrderInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.adapter.HomeBulNewOrderAdapter
import com.lib.jiabao_w.modules.order.detail.ReservationOrderDetailStatusActivity
import com.obrinia.common.util.SpEditor

internal class HomeOrderObserver(val fragment: V2HomeFragment): Observer<BulNewOrderData> {

    override fun onChanged(bulNewOrderData: BulNewOrderData?) {
        // The flag is read once per emission and captured by the click listener, so a later change
        // to the stored flag takes effect only on the next emission.
        val is_operator = SpEditor.getInstance(fragment.requireContext()).loadIntInfo("is_operator")
        // A null value throws at !!, while a null list is treated as empty.
        val beans: List<BulNewOrderInfo> = bulNewOrderData!!.list ?: emptyList()
        if (beans.isEmpty()) {
            fragment.fragmentView.findViewById<RecyclerView>(R.id.order_recyclerview).setVisibility(View.GONE)
            fragment.fragmentView.findViewById<LinearLayout>(R.id.empty_layout).setVisibility(View.VISIBLE)
        } else {
            val adapter = HomeBulNewOrderAdapter(R.layout.item_home_order_list)
            fragment.fragmentView.findViewById<RecyclerView>(R.id.order_recyclerview).setLayoutManager(LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false))
            fragment.fragmentView.findViewById<RecyclerView>(R.id.order_recyclerview).adapter = adapter
            adapter.setNewData(bulNewOrderData.list)
            adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    i: Int
                ) {
                    val bean = baseQuickAdapter.getData()[i] as BulNewOrderInfo
                    if (view.id == R.id.btn_one) {
                        bean.serial?.let {
                            // Types "3" and "8" call actionOrderReception(serial, 0) whatever the
                            // operator flag is. Items without a serial do nothing on click.
                            if (bean.orderType == "3" || bean.orderType == "8") {
                                fragment.reserveViewModel.actionOrderReception(it, 0)
                            } else {
                                // For other types, an operator flag of 1 opens the detail activity
                                // with 1 and true. Any other flag value calls actionOrderReception
                                // with the serial only.
                                if (is_operator == 1) {
                                    bean.serial?.let {
                                        if (bean.orderType == "3" || bean.orderType == "8") {
                                            ReservationOrderDetailStatusActivity.actionStart(fragment.requireContext(), it, 0, true)
                                        } else {
                                            ReservationOrderDetailStatusActivity.actionStart(fragment.requireContext(), it, 1, true)
                                        }
                                    }
                                } else {
                                    fragment.reserveViewModel.actionOrderReception(it)
                                }
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged()
            fragment.fragmentView.findViewById<RecyclerView>(R.id.order_recyclerview).setVisibility(View.VISIBLE)
            fragment.fragmentView.findViewById<LinearLayout>(R.id.empty_layout).setVisibility(View.GONE)
        }
    }

}
