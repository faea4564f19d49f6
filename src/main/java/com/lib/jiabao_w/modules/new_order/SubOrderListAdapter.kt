/*
 * Binds order rows for a RecyclerView. The init block maps item types 1 to 4 to row layouts, and
 * types 1 and 3 share one layout. convert branches on order_type: "1" and "3" fill a clearance row
 * that holds a nested sub-order list, "2" fills a row whose status widgets are driven by
 * setStatusView, and "4" fills a row with a styled price and weight and a Glide-loaded icon. The
 * status pills come from two setViewBackground overloads that share the same 0–3 index-to-color
 * mapping. The setTotalSpan overloads and getDayWeek build styled amount text and relative day
 * labels for callers.
 */
package com.lib.jiabao_w.modules.new_order

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.TotalOrderInfo

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.detail.ClearedOrderDetailStatusActivity
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.tool.DensityUtil
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import net.lucode.hackware.magicindicator.buildins.UIUtil

class SubOrderListAdapter constructor(data: MutableList<TotalOrderInfo>) :
    BaseMultiItemQuickAdapter<TotalOrderInfo, BaseViewHolder>(data) {
    /**
     * The base adapter reads each item's type and inflates the layout registered for it here; any
     * other type is not registered in this block.
     */
    init {
        //实际清运
        addItemType(1, R.layout.clear_order_list_item)
        //智能回收
        addItemType(2, R.layout.smart_clear_order_list_item)
        //厨余垃圾
        addItemType(3, R.layout.clear_order_list_item)
        //换洗店衣物回收
        addItemType(4, R.layout.adapter_device_order_list_item)
    }

    /**
     * 86,400,000 ms; getDayWeek compares whole-date differences against this exact value and its
     * negative.
     */
    val DAY = (24 * 60 * 60 * 1000).toLong()

    /**
     * 获取星期几
     */
    fun getDayWeek(t2: String?): String {
        // A null date gives an empty string and skips all parsing.
        if (t2 == null) return ""
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Formatting the current time and parsing it back drops the clock time, so t1 is midnight
        // today in the default zone; t2 also parses to a midnight, so equal dates give t3 = 0.
        val t1 = sdf.parse(sdf.format(Date(System.currentTimeMillis()))).time
        // Worked example: with today 2-digit dates apart by one, t2 of yesterday gives t3 = DAY
        // and the yesterday label, tomorrow gives -DAY and the tomorrow label; parse throws
        // ParseException, uncaught here, when t2 does not start with yyyy-MM-dd.
        val t3 = t1 - sdf.parse(t2).time
        var result = ""
        result = if (t3 == 0L) "今天" else {
            if (t3 == DAY) "昨天" else {
                if (t3 == -DAY) "明天" else {
                    // Any other difference falls back to a weekday name taken from the parsed
                    // date's DAY_OF_WEEK.
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(sdf.parse(t2).time)
                    getWeek(calendar[Calendar.DAY_OF_WEEK])
                }
            }
        }
        return result
    }

    private fun getWeek(week: Int): String {
        var re = ""
        // Calendar numbers Sunday as 1 through Saturday as 7; any value outside 1–7 leaves the
        // empty string.
        when (week) {
            1 -> re = "周日"
            2 -> re = "周一"
            3 -> re = "周二"
            4 -> re = "周三"
            5 -> re = "周四"
            6 -> re = "周五"
            7 -> re = "周六"
        }
        return re
    }

    /**
     *设置合计金额
     */

    fun setTotalSpan(
        totalDesc: String = "总计:",
        totalAmount: String,
        context: Context
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // The amount passes through CurrencyTool.changeF2y before the unit is appended, so span
        // offsets follow the converted text. For example, with "总计:" (3 chars) and a converted
        // "12.50", tempStr is 8 long: the amount span covers 3..8 and the unit span covers 8..9.
        val tempStr = totalDesc + CurrencyTool.changeF2y(totalAmount)
        builder.append("${tempStr}元")
        // If a span range raises StringIndexOutOfBoundsException, the trace is printed and the
        // builder is returned with only the spans already applied.
        try {
            builder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_20_primary),
                totalDesc.length,
                tempStr.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_size12_gray),
                tempStr.length,
                "${tempStr}元".length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return builder
    }

    fun setTotalSpan(
        context: Context,
        strText: String = "合计:",
        strText2: String = "元",
        totalAmount: String?
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // totalAmount is inserted unconverted; a null amount becomes the four-character text
        // "null" through the string template and gets the amount style like any other value.
        val tempStr = strText + "${totalAmount}"
        builder.append(tempStr + strText2)
        try {
            // The amount style spans from the end of the label to the end of the amount, and the
            // suffix in strText2 gets the 12-size gray style after it.
            builder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_20_primary),
                strText.length,
                tempStr.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_size12_gray),
                tempStr.length,
                (tempStr + strText2).length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return builder
    }

    fun setTotalSpan(
        context: Context,
        strText: String,
        unit: String?
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // The value comes first, followed by its unit with no separator; a null unit appends the
        // text "null".
        val tempStr = strText + "${unit}"
        builder.append("${tempStr}")
        try {
            if (strText.toDouble() == 0.00) {
                builder.setSpan(
                    TextAppearanceSpan(context, R.style.style_text_size15_c6666),
                    0,
                    strText.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            } else {
                builder.setSpan(
                    TextAppearanceSpan(context, R.style.style_text_15_c3333),
                    0,
                    strText.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }


            // The unit part always gets the 12-size gray style, whichever branch styled the value.
            builder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_size12_gray),
                (strText).length,
                tempStr.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return builder
    }

    private fun setLocationSpan(context: Context, totalAmount: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // The span starts at index 3, just past the two-character prefix and its space, and ends
        // before " km", so only the distance text is enlarged.
        val tempStr = "距你 $totalAmount"
        builder.append("$tempStr km")
        try {
            builder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_20_333),
                3,
                tempStr.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return builder
    }

    override fun convert(helper: BaseViewHolder, item: TotalOrderInfo?) {
        // A null item binds nothing, and an order_type outside the listed values leaves the row's
        // views as they were inflated or recycled.
        item?.let {
            when (item.order_type) {
                "1","3" -> {
                    helper.setText(R.id.tvTag, item.order_type_label)
                    //构建重量price
                    helper.setText(R.id.tvPriceInfo, CurrencyTool.changeF2y(item.amount, true))
                    //构建地址
                    val view: TextView = helper.getView(R.id.tvAddress)
                    view.text = item.block_name
                    // The width is set after a post so that the layout params exist. Text longer
                    // than 12 characters is capped at 140dp; otherwise the width goes back to
                    // wrap-content, which also resets a recycled row that was capped before.
                    view.post {
                        val params = view.layoutParams as ConstraintLayout.LayoutParams
                        if (view.text.length > 12) {
                            params.width =
                                UIUtil.dip2px(mContext, 140.0)
                        } else {
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        view.layoutParams = params
                    }
                    helper.setText(R.id.tvSortingStation, item.sorting_name)
                    helper.setText(R.id.tvOrdertime, item.created_at)
                    // sub_list must be non-null. The address view is hidden whenever the row has
                    // sub-orders and shown when the list is empty.
                    if (item.sub_list!!.isNotEmpty()) {
                        view.visibility = View.GONE
                    } else {
                        view.visibility = View.VISIBLE
                    }
                    helper.setText(R.id.tvPriceInfo1, item.weight)
                    val recyclerView = helper.getView<RecyclerView>(R.id.sub_recyclerView)
                    //构建state状态
                    val order_status = helper.getView<BLTextView>(R.id.tvOrderStatus)
                    order_status.text = item.status_label
                    // Status "6" gets the actual-earnings subtitle and pill index 2; "0", "2", "5"
                    // and "7" get the expected-earnings subtitle with indices 3, 1, 4 and 1 (4
                    // falls into the default color case). Any other status leaves the subtitle and
                    // pill colors from the previous bind of this holder.
                    when (item.status) {
                        "0" -> {
                            helper.setText(R.id.subTitle, "预计收益：")
                            setViewBackground(order_status, item.status_label.toString(), 3)
                        }
                        "2" -> {
                            helper.setText(R.id.subTitle, "预计收益：")
                            setViewBackground(order_status, item.status_label.toString(), 1)
                        }
                        "5" -> {
                            helper.setText(R.id.subTitle, "预计收益：")
                            setViewBackground(order_status, item.status_label.toString(), 4)
                        }
                        "6" -> {
                            helper.setText(R.id.subTitle, "实际收益：")
                            setViewBackground(order_status, item.status_label.toString(), 2)
                        }
                        "7" -> {
                            helper.setText(R.id.subTitle, "预计收益：")
                            setViewBackground(order_status, item.status_label.toString(), 1)
                        }
                    }
                    // A fresh nested adapter and layout manager are created on every bind. A tap
                    // on any sub-row opens the detail screen with the parent item's serial, which
                    // must be non-null, whichever sub-order was tapped.
                    val adapter =
                        SubClearOrderListAdapter(
                            R.layout.sub_clear_order_list_item)
                    recyclerView.layoutManager = LinearLayoutManager(mContext)
                    recyclerView.adapter = adapter
                    adapter.setNewData(item.sub_list)
                    adapter.setOnItemClickListener { adapter, view, position ->
                        ClearedOrderDetailStatusActivity.actionStart(mContext,item.serial!!)
                    }
                }
                "2" -> {
                    //构建状态
                    helper.setText(R.id.tvTag, item.order_type_label)
                    //构建司机&&车牌
                    helper.setText(R.id.tvName, "${item.car_number} | ${item.driver_name}")
                    //构建物品类型&&件数&&重量信息
                    helper.setText(R.id.tvGoodsInfo, "共${item.package_num}个 | ${item.weight}公斤")
                    //支付件数重量
                    helper.setText(R.id.tvWeight, "${item.pay_package_num}个/${item.pay_weight}")
                    // An empty or null impurity weight, or exactly "0.0" with a count of "0",
                    // shows the none label in dark gray. Anything else shows count/weight in red;
                    // for example, weight "0" with count "0" fails the string match and renders
                    // "0个/0公斤" in red.
                    if (!TextUtils.isEmpty(item.impurity_weight)) {
                        if (item.impurity_weight == "0.0" && item.impurity_package_num == "0") {
                            helper.setText(R.id.tvPackageInfo, "无")
                            helper.setTextColor(
                                R.id.tvPackageInfo, ContextCompat.getColor(
                                    mContext, R.color.color_333333
                                )
                            )
                        } else {
                            //包裏丢失件数重量
                            helper.setText(
                                R.id.tvPackageInfo,
                                "${item.impurity_package_num}个/${item.impurity_weight}公斤"
                            )
                            helper.setTextColor(
                                R.id.tvPackageInfo, ContextCompat.getColor(
                                    mContext, R.color.color_E51810
                                )
                            )
                        }
                    } else {
                        helper.setText(R.id.tvPackageInfo, "无")
                        helper.setTextColor(
                            R.id.tvPackageInfo, ContextCompat.getColor(
                                mContext, R.color.color_333333
                            )
                        )
                    }
                    //构建price
                    helper.setText(R.id.tvPriceInfo, CurrencyTool.changeF2y(item.amount, true))
                    //构建地址
                    val view: TextView = helper.getView(R.id.tvAddress)
                    view.text = item.block_name
                    // Same width rule as the clearance branch: over 12 characters caps at 140dp,
                    // otherwise wrap-content.
                    view.post {
                        val params = view.layoutParams as ConstraintLayout.LayoutParams
                        if (view.text.length > 12) {
                            params.width =
                                UIUtil.dip2px(mContext, 140.0)
                        } else {
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        view.layoutParams = params
                    }
                    helper.setText(R.id.tvSortingStation, item.sorting_name)
                    helper.setText(R.id.tvOrdertime, item.created_at)
                    // Each status passes a label, a subtitle, a pill color index and four
                    // visibility flags to setStatusView. Statuses "7", "8" and "6" also pass the
                    // unpaid and lost counts, which must be non-null. Every status not listed,
                    // including unknown values, is rendered as cancelled with index 3.
                    when (item.status) {
                        //状态
                        "7" -> {
                            //待确认
                            setStatusView(helper, "待确认", "实际收益：", 1, true, true, false, true, item.waiting_pay_num!!, item.lose_package_num!!)
                        }
                        "2" -> {
                            //预约中
                            setStatusView(helper,  "预约中", "预计收益：",1, false, false, false, false)
                        }
                        "1" -> {
                            //待取货
                            setStatusView(helper, "待取货", "预计收益：", 4, true, true, true, false)
                        }
                        "8" -> {
                            //待结算
                            setStatusView(helper,  "待结算", "预计收益：",4, true, true, true, false, item.waiting_pay_num!!, item.lose_package_num!!)
                        }
                        "6" -> {
                            //已结算
                            setStatusView(helper, "已结算", "实际收益：",  2, true, true, false, true, item.waiting_pay_num!!, item.lose_package_num!!)

                        }
                        else -> {
                            //已取消
                            setStatusView(helper, "已取消", "预计收益：", 3,false, false, false, false)
                        }
                    }
                }
                "4" -> {
                    // The device-recycling branch fills fixed text fields first; it does not touch
                    // the address width logic or the nested list.
                    helper.setText(R.id.tvOrdertime, item.created_at)
                    helper.setText(R.id.tvSubclassName, item.second_name ?: "")
                    helper.setText(R.id.tvName, item.serial)
                    //                //构建地址
                    helper.setText(R.id.tvSortingStation, item.sorting_name)
                    // Price and weight are written only when non-empty, so an empty value leaves
                    // the text from the previous bind. The converted price must parse as a number
                    // for setTotalSpan.
                    if (!TextUtils.isEmpty(item.price)) {
                        helper.setText(
                            R.id.tvPrice,
                            setTotalSpan(mContext, "${CurrencyTool.changeF2y(item.price).toString()}", "元/公斤")
                        )
                    }
                    if (!TextUtils.isEmpty(item.weight)) {
                        helper.setText(
                            R.id.tvWeight,
                            setTotalSpan(mContext, "${item.weight}", "公斤")
                        )
                    }
                    // The total amount is plain converted text with no span.
                    helper.setText(
                        R.id.tvPriceInfo,
                        "${CurrencyTool.changeF2y(item.amount)}"
                    )
                    //构建state
                    when (item.status) {
                        "2" -> {
                            //未完成
                            setViewBackground(helper.getView(R.id.tvOrderStatus), "未完成", 1)
                        }
                        "4" -> {
                            //待结算
                            setViewBackground(helper.getView(R.id.tvOrderStatus), "待结算")
                        }
                        "5" -> {
                            //已取消
                            setViewBackground(helper.getView(R.id.tvOrderStatus), "已取消", 3)
                        }
                        else -> {
                            //已结算
                            setViewBackground(helper.getView(R.id.tvOrderStatus), "已结算",2)
                        }
                    }
                    // The launcher icon is used both as the placeholder and on load error, and the
                    // request is tied to mContext through Glide.with.
                    val view = helper.getView<ImageView>(R.id.img_recovery_pic)
                    Glide.with(mContext).load(item.icon)
                        .apply(RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                        .into(view)
                }

                else -> {}
            }
        }
    }

    /**
     * Index 1 gives red text on FEF3F2, 2 gives colorPrimary on backgroundPrimary1, 3 gives 999999
     * on f2f2f2, and anything else gives 333333 on f5f5f5.
     */
    private fun setViewBackground(view: BLTextView, statusName: String, index: Int = 0) {
        val bgColor = when (index) {
            1 -> ContextCompat.getColor(mContext, R.color.color_FEF3F2)
            2 -> ContextCompat.getColor(mContext, R.color.backgroundPrimary1)
            3 -> ContextCompat.getColor(mContext, R.color.color_f2f2f2)
            //0
            else -> ContextCompat.getColor(mContext, R.color.color_f5f5f5)
        }
        val textColor = when (index) {
            1 -> ContextCompat.getColor(mContext, R.color.color_E51810)
            2 -> ContextCompat.getColor(mContext, R.color.colorPrimary)
            3 -> ContextCompat.getColor(mContext, R.color.color_999999)
            // 0
            else -> ContextCompat.getColor(mContext, R.color.color_333333)
        }

        view.setTextColor(textColor)
        // This overload also writes the label and a 13dp horizontal, 5dp vertical padding, so
        // pills keep the same size across recycled rows.
        view.text = statusName
        view.setPadding(UIUtil.dip2px(mContext, 13.0),UIUtil.dip2px(mContext, 5.0),UIUtil.dip2px(mContext, 13.0),
            UIUtil.dip2px(mContext, 5.0))
        // A new rounded drawable with a 20-unit corner radius is built on every call and replaces
        // the view's background.
        val drawableBuilder = DrawableCreator.Builder()
            .setCornersRadius(DensityUtil.dip2px(20f))
            .setSolidColor(bgColor)
            .build()

        view.background = drawableBuilder
    }

    /**
     * Applies the same color mapping but leaves the text and padding alone; setStatusView writes
     * the label through the holder before calling it.
     */
    private fun setViewBackground(view: BLTextView, textBg: Int = 0) {
        val bgColor = when (textBg) {
            1 -> ContextCompat.getColor(mContext, R.color.color_FEF3F2)
            2 -> ContextCompat.getColor(mContext, R.color.backgroundPrimary1)
            3 -> ContextCompat.getColor(mContext, R.color.color_f2f2f2)
            //0
            else -> ContextCompat.getColor(mContext, R.color.color_f5f5f5)
        }
        val textColor = when (textBg) {
            1 -> ContextCompat.getColor(mContext, R.color.color_E51810)
            2 -> ContextCompat.getColor(mContext, R.color.colorPrimary)
            3 -> ContextCompat.getColor(mContext, R.color.color_999999)
            // 0
            else -> ContextCompat.getColor(mContext, R.color.color_333333)
        }

        view.setTextColor(textColor)
        val drawableBuilder = DrawableCreator.Builder()
            .setCornersRadius(DensityUtil.dip2px(20f))
            .setSolidColor(bgColor)
            .build()

        view.background = drawableBuilder
    }

    private fun setStatusView(
        helper: BaseViewHolder,
        orderStatus: String,
        text3: String,
        textBg: Int = 0,
        address: Boolean,
        toImg: Boolean,
        driver: Boolean,
        accountContainer: Boolean,
        setPackNum: String = "",
        losePackNum: String = ""
    ) {
        // The label is set before the colors are applied; the background overload used here does
        // not set text.
        val order_status = helper.getView<BLTextView>(R.id.tvOrderStatus)
        helper.setText(R.id.tvOrderStatus, orderStatus)
        helper.setText(R.id.subTitle, text3)
        setViewBackground(order_status, textBg)
        // The branch is chosen by comparing the label string, so the call sites must pass exactly
        // this text to get the unpaid-count layout.
        if (orderStatus == "待确认") {
            helper.setGone(R.id.tvStatus, true)
            helper.setText(R.id.tvPriceLabel, "未支付")
            helper.setText(R.id.tvPrice, "${setPackNum}个")
            // A count of "0" is shown in gray and any other string in red.
            if (setPackNum == "0") {
                helper.setTextColor(
                    R.id.tvPrice, ContextCompat.getColor(
                        mContext, R.color.color_999999
                    )
                )
            } else {
                helper.setTextColor(
                    R.id.tvPrice, ContextCompat.getColor(
                        mContext, R.color.color_E51810
                    )
                )
            }
        } else {
            // All other labels show the lost-package count. When the caller relies on the default
            // "", the text is just the unit and it is colored red, because "" is not "0".
            helper.setGone(R.id.tvStatus, false)
            helper.setText(R.id.tvPriceLabel, "包裹丢失")
            helper.setText(R.id.tvPrice, "${losePackNum}个")
            if (losePackNum == "0") {
                helper.setTextColor(
                    R.id.tvPrice, ContextCompat.getColor(
                        mContext, R.color.color_999999
                    )
                )
            } else {
                helper.setTextColor(
                    R.id.tvPrice, ContextCompat.getColor(
                        mContext, R.color.color_E51810
                    )
                )
            }
        }
        // The four flags go to setGone in parameter order: sorting station, toImg, driver name and
        // account container.
        helper.setGone(R.id.tvSortingStation, address)
        helper.setGone(R.id.toImg, toImg)
        helper.setGone(R.id.tvName, driver)
        helper.setGone(R.id.accountContainer, accountContainer)

    }

}
