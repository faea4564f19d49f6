/*
 * Binds recycling appointment rows. Each bind hides the four action views, fills the address,
 * visit time, contact and a joined scrap summary, then lets the numeric status choose the badge
 * background, the badge text and the one action view to show. Taps on tv_Orders and img_call_phone
 * go to a listener of this adapter's nested interface, which the host registers with
 * setOnItemChildClickListener. If no listener is registered, those taps do nothing.
 */
package com.lib.jiabao_w.modules.order.adapter

import android.view.View
import android.widget.TextView

import cn.com.zenvifen.httpclient.network.model.RecyclingOrderResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

/**
 * Only a layout id is given here, and rows come from data supplied to the base adapter later.
 */
class AppointOrderAdapter(layoutId: Int) :
    BaseQuickAdapter<RecyclingOrderResponse.DataBean.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: RecyclingOrderResponse.DataBean.ListBean?) {
        // All four action views are hidden first, so a recycled row never keeps a button from
        // another status. The status branch below turns on at most one of them.
        helper.setGone(R.id.tv_input_code, false)
        helper.setGone(R.id.tv_Orders, false)
        helper.setGone(R.id.tv_cancel, false)
        helper.setGone(R.id.tv_cancel_complted, false)

        helper.setText(R.id.tv_block_name, item!!.block_name)
        helper.setText(R.id.tv_address, item.address)
        helper.setText(R.id.tv_visiting_day,item.visiting_day+" "+item.visiting_period)
        helper.setText(R.id.tv_contact, item.contact)
        helper.setText(R.id.tv_telephone, item.recycling_phone)

        val scraps: List<String> = item.scraps
        var text = ""
        // Joins scrap names with 、, so ["a","b","c"] gives "a、b、c". One name gives just that name,
        // and an empty list leaves the text empty.
        for (i in scraps.indices) {
            text =
                if (i == 0) scraps[i] else text + "、" + scraps[i]
        }
        helper.setText(R.id.tv_scrap_info, text)
        // Prefixing "" makes setText receive text built from scraps_count.
        helper.setText(R.id.tv_waste_number1, "" + item.scraps_count)
        helper.setText(R.id.tv_waste_price1, item.actual_amount)

        val tv_order_status = helper.getView<TextView>(R.id.tv_order_status)
        // Statuses 3 and 4 render identically. Statuses 5 and 6 show tv_cancel_complted carrying
        // the same label as the badge. Any other value leaves all four actions hidden.
        when (item.status) {   // 状态值：1=待接单,2=待上门,3/4=待支付,5=已取消,6=已完成
            1 -> {
                tv_order_status.background = mContext.resources.getDrawable(R.drawable.shape_waiting_order_bg)
                helper.setText(R.id.tv_order_status, "待接单")
                helper.setGone(R.id.tv_Orders, true)
            }
            2 -> {
                tv_order_status.background = mContext.resources.getDrawable(R.drawable.shape_waiting_for_door_bg)
                helper.setText(R.id.tv_order_status, "待上门")
                helper.setGone(R.id.tv_input_code, true)
            }
            3 -> {
                tv_order_status.background = mContext.resources.getDrawable(R.drawable.shape_waiting_order_bg)
                helper.setText(R.id.tv_order_status, "待支付")
                helper.setGone(R.id.tv_cancel, true)
            }
            4 -> {
                tv_order_status.background = mContext.resources.getDrawable(R.drawable.shape_waiting_order_bg)
                helper.setText(R.id.tv_order_status, "待支付")
                helper.setGone(R.id.tv_cancel, true)
            }
            5 -> {
                tv_order_status.background =
                    mContext.resources.getDrawable(R.drawable.shape_cancelled_bg)
                helper.setText(R.id.tv_order_status, "已取消")
                helper.setGone(R.id.tv_cancel_complted, true)
                helper.setText(R.id.tv_cancel_complted, "已取消")
            }
            6 -> {
                tv_order_status.background =
                    mContext.resources.getDrawable(R.drawable.shape_completed_bg)
                helper.setText(R.id.tv_order_status, "已完成")
                helper.setGone(R.id.tv_cancel_complted, true)
                helper.setText(R.id.tv_cancel_complted, "已完成")

            }
        }

        // The listener is reattached on every bind. helper.position is read when the tap happens,
        // so it gives the row's position at that moment.
        helper.setOnClickListener(R.id.tv_Orders, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (null != mOnItemChildClickListener) {
                    mOnItemChildClickListener!!.onItemChildClick(v, helper.position)
                }
            }
        })
        //打电话
        helper.setOnClickListener(R.id.img_call_phone, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (null != mOnItemChildClickListener) {
                    mOnItemChildClickListener!!.onItemChildClick(v, helper.position)
                }
            }
        })

    }

    /**
     * This adapter's own callback type. The taps forwarded above reach only a listener of this
     * type, registered through the setter below.
     */
    interface OnItemChildClickListener {
        fun onItemChildClick(view: View?, position: Int)
    }

    private var mOnItemChildClickListener: OnItemChildClickListener? = null

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        mOnItemChildClickListener = listener
    }
}
