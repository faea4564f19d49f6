/*
 * Binds AccountingInfo rows for an order's goods list. Each row first gets the fields every type
 * shares: unit price, weight, icon and click target. Then order_type picks the name format and the
 * weight block's margin, while drive_status and item.status pick the status badge and the weight
 * labels. convert reads drive_status on every bind, so setDriveStatus only changes rows that are
 * bound after it is called. Views are recycled, so branches reset views that an earlier row may
 * have changed, such as tv_buy_price and tv_status. setStatusView shows the badge and gives it its
 * text, text color and rounded background.
 */
package com.lib.jiabao_w.modules.order.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.AccountingInfo

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.tool.DensityUtil
import com.lib.jiabao_w.tool.dip2px
import com.noober.background.drawable.DrawableCreator

/**
 * The list passed in becomes the base adapter's data, and every order type uses the
 * adapter_order_detail_list layout.
 */
class AccountingResultsAdapter( data: MutableList<AccountingInfo>) :
    BaseQuickAdapter<AccountingInfo, BaseViewHolder>(R.layout.adapter_order_detail_list, data) {

    /**
     * Order-level status read for types "1" and "3". Only "6" or "7" lets the per-item badge and
     * the actual-weight labels appear. With the empty default, those types hide the badge and
     * label weights as estimates.
     */
    var drive_status = ""

    /**
     * Only stores the value and does not rebind anything, so rows already on screen keep their old
     * badge until they are bound again.
     */
    fun setDriveStatus(status: String) {
        drive_status = status
    }

    /**
     * Shared fields are set first, then the row branches on order_type. Types other than "1", "2",
     * "3" and "5" get only the shared fields.
     */
    override fun convert(helper: BaseViewHolder, item: AccountingInfo) {

        // A typeCode of "0" appends the per-kilogram unit and any other value appends the
        // per-piece unit, so typeCode "0" yields 卖货单价：<amount>元/公斤.
        helper.setText(
            R.id.tv_sell_price,
            ("卖货单价：" + CurrencyTool.changeF2y(item.price, true) + if (item.typeCode == "0") "元/公斤" else "元/件")
        )
        helper.setText(R.id.tv_weight, item.weight)

        // Registers cl_body with the base adapter, so a tap on it reaches the item-child click
        // listener the host set on the adapter.
        helper.addOnClickListener(R.id.cl_body)

        // The same gray color is used while loading and on failure, so an empty or unloadable icon
        // URL leaves a gray fill.
        Glide.with(mContext).load(item.icon)
            .placeholder(R.color.gray_A2)
            .error(R.color.gray_A2)
            .into(helper.getView<ImageView>(R.id.iv_goods))

        // Hidden on every bind because only type "3" shows it. Without this, a recycled view from
        // a type "3" row would keep its buy price.
        helper.setGone(R.id.tv_buy_price, false)

        when (item.order_type) {
            "1" ->    //卖货单
            {
                helper.setText(R.id.tv_goods_name, item.first_name + "/" + item.cateName + "(" + item.packNum + ")")

                (helper.getView<LinearLayout>(R.id.ll_weight_info).layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    // A 66 dp top margin, also used by type "2". Type "3" uses 93 dp, and it is
                    // the only type that also shows tv_buy_price.
                    topMargin = dip2px(mContext, 66f)
                }.run {
                    // Assigning the params back, instead of only mutating them, makes the view
                    // request a new layout so the added rule and margin apply.
                    helper.getView<LinearLayout>(R.id.ll_weight_info).layoutParams = this
                }

                // This is the gate on drive_status. Any value other than "6" or "7", including the
                // empty default, hides the badge and labels the weight as an estimate whatever the
                // item status.
                if (drive_status != "6" && drive_status != "7") {
                    helper.setGone(R.id.tv_status, false)

                    if (item.typeCode == "0") {   //按公斤计算
                        helper.setText(R.id.tv_weight_tip, "预估重量：")
                        helper.setText(R.id.tv_weight_unit, "公斤")
                    } else {
                        helper.setText(R.id.tv_weight_tip, "预估件数：")
                        helper.setText(R.id.tv_weight_unit, "件")
                    }

                } else {
                    helper.setGone(R.id.tv_status, true)

                    // Statuses "12" and "6" label the weight as actual, while "8" still shows it
                    // as an estimate. Other statuses hide the badge and show estimate labels.
                    when (item.status) {
                        "12" ->   //待确认
                        {
                            setStatusView(helper, "待确认", "RED")

                            if (item.typeCode == "0") {   //按公斤计算
                                helper.setText(R.id.tv_weight_tip, "实际重量：")
                                helper.setText(R.id.tv_weight_unit, "公斤")
                            } else {
                                helper.setText(R.id.tv_weight_tip, "实际件数：")
                                helper.setText(R.id.tv_weight_unit, "件")
                            }
                        }
                        "8" ->   //待结算
                        {
                            setStatusView(helper, "待结算", "BLACK")

                            if (item.typeCode == "0") {   //按公斤计算
                                helper.setText(R.id.tv_weight_tip, "预估重量：")
                                helper.setText(R.id.tv_weight_unit, "公斤")
                            } else {
                                helper.setText(R.id.tv_weight_tip, "预估件数：")
                                helper.setText(R.id.tv_weight_unit, "件")
                            }
                        }

                        "6" ->   //已结算
                        {
                            // Example: drive_status "7", item status "6" and typeCode "1" give a
                            // blue 已结算 badge, the tip 实际件数： and the unit 件.
                            setStatusView(helper, "已结算", "BLUE")

                            if (item.typeCode == "0") {   //按公斤计算
                                helper.setText(R.id.tv_weight_tip, "实际重量：")
                                helper.setText(R.id.tv_weight_unit, "公斤")
                            } else {
                                helper.setText(R.id.tv_weight_tip, "实际件数：")
                                helper.setText(R.id.tv_weight_unit, "件")
                            }
                        }
                        else -> {
                            helper.setGone(R.id.tv_status, false)

                            if (item.typeCode == "0") {   //按公斤计算
                                helper.setText(R.id.tv_weight_tip, "预估重量：")
                                helper.setText(R.id.tv_weight_unit, "公斤")
                            } else {
                                helper.setText(R.id.tv_weight_tip, "预估件数：")
                                helper.setText(R.id.tv_weight_unit, "件")
                            }
                        }
                    }
                }
            }
            "2" ->   //预约单
            {
                helper.setText(R.id.tv_goods_name, item.first_name + "/" + item.cateName + "(" + item.packNum + ")")

                (helper.getView<LinearLayout>(R.id.ll_weight_info).layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = dip2px(mContext, 66f)
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }.run {
                    helper.getView<LinearLayout>(R.id.ll_weight_info).layoutParams = this
                }

                // Type "2" ignores drive_status and always shows a badge. Each listed code has its
                // own label and color, and any other value falls to the gray 已取消 badge.
                when (item.status) {
                    "2" ->   //预约中
                    {
                        setStatusView(helper, "预约中", "RED")
                    }
                    "1" -> {   //待取货
                        setStatusView(helper, "待取货", "BLACK")
                    }
                    "12" -> {   //待确认
                        setStatusView(helper, "待确认", "RED")
                    }
                    "17" -> {   //部分结算
                        setStatusView(helper, "部分结算", "RED")
                    }
                    "8" -> {   //待结算
                        setStatusView(helper, "待结算", "BLACK")
                    }
                    "6" -> {   //已结算
                        setStatusView(helper, "已结算", "BLUE")
                    }
                    "16" -> {   //已取货
                        setStatusView(helper, "已取货", "BLACK")
                    }
                    "15" -> {   //部分取货
                        setStatusView(helper, "部分取货", "RED")
                    }
                    else ->
                        setStatusView(helper, "已取消", "BLACK")
                }
            }
            "3" ->   //回收单
            {
                // Recycling rows leave packNum out of the name. This is the only type that shows
                // tv_buy_price, and it prices from frontend_price instead of price.
                helper.setText(R.id.tv_goods_name, item.first_name + "/" + item.cateName)
                helper.setGone(R.id.tv_buy_price, true)
                helper.setText(
                    R.id.tv_buy_price,
                    "回收单价：" + CurrencyTool.changeF2y(item.frontend_price, true) + if (item.typeCode == "0") "元/公斤" else "元/件",
                )

                (helper.getView<LinearLayout>(R.id.ll_weight_info).layoutParams as RelativeLayout.LayoutParams).apply {
                    // Larger than the 66 dp margin of types "1" and "2".
                    topMargin = dip2px(mContext, 93f)
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }.run {
                    helper.getView<LinearLayout>(R.id.ll_weight_info).layoutParams = this
                }

                // Same drive_status gate as type "1". Outside "6" and "7" the badge is hidden and
                // weights are shown as estimates.
                if (drive_status != "6" && drive_status != "7") {
                    helper.setGone(R.id.tv_status, false)

                    if (item.typeCode == "0") {   //按公斤计算
                        helper.setText(R.id.tv_weight_tip, "预估重量：")
                        helper.setText(R.id.tv_weight_unit, "公斤")
                    } else {
                        helper.setText(R.id.tv_weight_tip, "预估件数：")
                        helper.setText(R.id.tv_weight_unit, "件")
                    }

                } else {
                    // Unlike type "1", tv_status visibility is not toggled here. setStatusView
                    // makes it visible itself, and other statuses hide it.
                    when (item.status) {
                        "12" ->   //待确认
                        {
                            setStatusView(helper, "待确认", "RED")

                            if (item.typeCode == "0") {   //按公斤计算
                                helper.setText(R.id.tv_weight_tip, "实际重量：")
                                helper.setText(R.id.tv_weight_unit, "公斤")
                            } else {
                                helper.setText(R.id.tv_weight_tip, "实际件数：")
                                helper.setText(R.id.tv_weight_unit, "件")
                            }
                        }
                        "8" ->   //待结算
                        {
                            // Example: drive_status "6", item status "8" and typeCode "0" give a
                            // gray 待结算 badge, and the weight still reads 预估重量： in 公斤.
                            setStatusView(helper, "待结算", "BLACK")

                            if (item.typeCode == "0") {   //按公斤计算
                                helper.setText(R.id.tv_weight_tip, "预估重量：")
                                helper.setText(R.id.tv_weight_unit, "公斤")
                            } else {
                                helper.setText(R.id.tv_weight_tip, "预估件数：")
                                helper.setText(R.id.tv_weight_unit, "件")
                            }
                        }
                        "6" ->   //已结算
                        {
                            setStatusView(helper, "已结算", "BLUE")

                            if (item.typeCode == "0") {   //按公斤计算
                                helper.setText(R.id.tv_weight_tip, "实际重量：")
                                helper.setText(R.id.tv_weight_unit, "公斤")
                            } else {
                                helper.setText(R.id.tv_weight_tip, "实际件数：")
                                helper.setText(R.id.tv_weight_unit, "件")
                            }
                        }
                        else -> {
                            helper.setGone(R.id.tv_status, false)

                            if (item.typeCode == "0") {   //按公斤计算
                                helper.setText(R.id.tv_weight_tip, "预估重量：")
                                helper.setText(R.id.tv_weight_unit, "公斤")
                            } else {
                                helper.setText(R.id.tv_weight_tip, "预估件数：")
                                helper.setText(R.id.tv_weight_unit, "件")
                            }
                        }
                    }
                }
            }
            "5" ->   //此类型不做额外显示
            {
                // Clears what another type's row left in a recycled view.
                helper.setText(R.id.tv_goods_name, "")
                // Hidden directly because no setStatusView call runs for this type.
                helper.setGone(R.id.tv_status, false)
                helper.setText(R.id.tv_weight_tip, "")
                helper.setText(R.id.tv_weight_unit, "")
            }
        }
    }

    /**
     * Makes the badge visible, sets its text, then picks the text color and a 4 dp rounded fill by
     * colorType. A colorType other than "RED", "BLUE" or "BLACK" would keep the recycled view's
     * old color and background. Every call in this adapter passes one of those three.
     */
    private fun setStatusView(helper: BaseViewHolder, statusType: String, colorType: String) {
        val tv_status = helper.getView<TextView>(R.id.tv_status)
        tv_status.visibility = View.VISIBLE
        tv_status.text = statusType

        when (colorType) {
            "RED" -> {
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.v2_font_FE4A4B))
                // The corner radius is 4 dp converted to pixels, and the fill comes from a color
                // resource.
                tv_status.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(4f).toFloat())
                    .setSolidColor(ContextCompat.getColor(mContext, R.color.color_red_alpha))
                    .build()
            }
            "BLUE" -> {
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.v2_main_color))
                // Unlike the red and gray styles, this fill is parsed from a literal ARGB string
                // instead of a color resource.
                tv_status.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(4f).toFloat())
                    .setSolidColor(Color.parseColor("#0D145FC7"))
                    .build()
            }
            "BLACK" -> {
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.v2_font_7C7E80))
                tv_status.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(4f).toFloat())
                    .setSolidColor(ContextCompat.getColor(mContext, R.color.color_gray_bg))
                    .build()
            }
        }
    }
}
