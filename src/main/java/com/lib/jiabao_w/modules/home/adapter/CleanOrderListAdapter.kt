/*
 * Binds order rows that come in two shapes, told apart by whether createdAt is set. Rows without
 * createdAt show category, weight and total price. Unless their status is "0", they also show
 * vehicle, sorting center and serial, with a label icon picked by status. Rows with createdAt show
 * three weights, a payment section chosen by payType and a status label. tvCloseOrder and
 * tvCheckDetail are registered as child click targets for the adapter's item-child listener, and
 * setTotalSpan builds the styled reference total.
 */
package com.lib.jiabao_w.modules.home.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import cn.com.zenvifen.httpclient.network.model.Order
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R

/**
 * One layout serves both order shapes, so each branch sets the visibility of the views it toggles.
 */
class CleanOrderListAdapter :
    BaseQuickAdapter<Order, BaseViewHolder>(R.layout.recycle_item_clean_order_list) {

    /**
     * A null item still registers the two child clicks but binds nothing else.
     */
    override fun convert(helper: BaseViewHolder, item: Order?) {
        helper.addOnClickListener(R.id.tvCloseOrder)
        helper.addOnClickListener(R.id.tvCheckDetail)

        item?.let { order ->
            if (order.createdAt.isNullOrEmpty()) {
                helper.setText(R.id.tvOrderName, order.cateName ?: "")
                helper.setText(
                    R.id.tvOrderWeight,
                    "运单重量：${order.totalWeight ?: ""} 公斤"
                )
                helper.setText(
                    R.id.tvOrderTotalPrice,
                    "运单总价：${order.totalPrice ?: ""} 元"
                )
                // In BaseViewHolder.setGone, true means VISIBLE and false means GONE, so net
                // weight is hidden for this shape.
                helper.setGone(R.id.tvOrderNetWeight, false)

                // Status "0" shows the close button and hides the update time; any other value,
                // null included, takes the else branch.
                when (order.status) {
                    "0" -> {
                        helper.setImageResource(R.id.label, R.mipmap.ic_clean_order_label)
                        helper.setGone(R.id.tvCloseOrder, true)
                        helper.setGone(R.id.tvUpdatedAt, false)
                    }
                    else -> {
                        // Non-"0" statuses hide the close button and vertical divider and fill in
                        // vehicle, sorting center and serial.
                        helper.setGone(R.id.tvCloseOrder, false)
                        helper.setGone(R.id.line_vertical, false)
                        helper.setText(R.id.tvCleanCar, "清运车辆：${order.carNumber ?: ""}")
                        helper.setText(R.id.tvSortingStation, "分拣中心：${order.sortname ?: ""}")
                        helper.setText(R.id.tvCleanOrderNumber, "运单编号：${order.serial ?: ""}")

                        // Status "4" hides the update time and "5" shows it with updatedAt; other
                        // values change neither the label nor the time.
                        when (order.status ?: "") {

                            "4" -> {
                                helper.setImageResource(R.id.label, R.mipmap.ic_clean_order_wait_label)
                                helper.setGone(R.id.tvUpdatedAt, false)
                            }

                            "5" -> {
                                helper.setImageResource(R.id.label, R.mipmap.ic_clean_order_complete)
                                helper.setText(R.id.tvUpdatedAt, "订单时间：${order.updatedAt}")
                                helper.setGone(R.id.tvUpdatedAt, true)
                            }

                            else -> {}
                        }
                    }
                }

            } else {
                // Here the same text views carry other fields: tvCleanCar shows actualWeight and
                // tvOrderWeight shows totalWeight, and null weights print 0 rather than an empty
                // string.
                helper.setText(R.id.tvOrderName, order.parentCategoryName ?: "")
                helper.setText(R.id.tvSubclassName, order.categoryName ?: "")
                helper.setText(R.id.tvSortingStation, "分拣中心：${order.sortingName ?: ""}")
                helper.setText(R.id.tvCleanOrderNumber, "订单编号：${order.serial ?: ""}")
                helper.setText(R.id.tvCleanCar, "皮重：${order.actualWeight ?: 0} 公斤")
                helper.setText(R.id.tvOrderWeight, "毛重：${order.totalWeight ?: 0} 公斤")
                helper.setText(R.id.tvOrderNetWeight, "净重：${order.weight ?: 0} 公斤")
                helper.setGone(R.id.tvOrderNetWeight, true)
                helper.setText(R.id.tvUpdatedAt, "订单时间：${order.createdAt ?: ""}")

                // Any payType other than "0", null included, hides bottomLayout and shows
                // rabbitPayOrder and the impurity weight.
                if (order.payType != "0") {
                    helper.setGone(R.id.bottomLayout, false)
                    helper.setGone(R.id.rabbitPayOrder, true)

                    helper.setGone(R.id.tvOrderImpurityWeight, true)
                    helper.setText(R.id.tvOrderTotalPrice, "单价：${order.price ?: ""} 元/公斤")
                    helper.setText(R.id.tvOrderImpurityWeight, "杂质重量：${order.impurityWeight ?: ""} 公斤")
                    helper.setText(R.id.tvRpNumber, "${order.payAmount}元")
                    // "1" shows the amount in orange; "3" and every other value show fixed text in
                    // color_333333.
                    when (order.payType) {
                        "1" -> {
                            helper.setText(R.id.tvApNumber, "${order.payAmount}元")
                            helper.setTextColor(
                                R.id.tvApNumber,
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.orange
                                )
                            )
                        }
                        "3" -> {
                            helper.setText(R.id.tvApNumber, "现金支付")
                            helper.setTextColor(
                                R.id.tvApNumber,
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_333333
                                )
                            )
                        }
                        else -> {
                            helper.setText(R.id.tvApNumber, "暂无")
                            helper.setTextColor(
                                R.id.tvApNumber,
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_333333
                                )
                            )
                        }
                    }
                } else {
                    // payType "0" instead shows the styled reference total and reveals
                    // bottomLayout.
                    helper.setText(R.id.tvOrderTotalPrice, "单价：${order.price} 元/公斤")
                    helper.setText(R.id.tvPayTotal, setTotalSpan(order.payAmount ?: ""))
                    helper.setGone(R.id.bottomLayout, true)
                }

                // Both payType paths then show the total and hide the close button, vertical
                // divider and detail button.
                helper.setGone(R.id.tvPayTotal, true)
                helper.setGone(R.id.tvCloseOrder, false)
                helper.setGone(R.id.line_vertical, false)
                helper.setGone(R.id.tvCheckDetail, false)
                // Status "3" and "4" get their own labels; any other value, null included, gets
                // ic_order_not_weigh.
                when (order.status) {
                    "3" -> helper.setImageResource(R.id.label, R.mipmap.ic_clean_order_complete)
                    "4" -> helper.setImageResource(R.id.label, R.mipmap.ic_order_wait_to_pay)
                    else -> helper.setImageResource(R.id.label, R.mipmap.ic_order_not_weigh)
                }
            }
        }

    }

    // Styles the amount part of the "参考总价…元" text.
    private fun setTotalSpan(str: String): SpannableStringBuilder {
        // An empty amount displays as "0", so "" yields "参考总价0元".
        val dataText = str.let {
            if (str.isEmpty()) {
                "0"
            } else {
                str
            }
        }
        val s = "参考总价${dataText}元"
        val style = SpannableStringBuilder().apply {
            append(s)
            // The span starts after the four-character prefix and stops before the final
            // character; for "12.5" it covers indices 4 to 8, only the amount.
            setSpan(
                TextAppearanceSpan(mContext, R.style.style_text_primary),
                4,
                "参考总价$dataText".length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

        }
        return style
    }

}
