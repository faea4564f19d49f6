/*
 * Binds recycle-order rows in a multi-layout RecyclerView list. The init block maps item types 1,
 * 2, 3, 4, 8 and 9 to layouts, and convert fills each reused row: it branches first on orderType,
 * then on status, and sets texts, images, visibility and child click targets. Helper methods build
 * styled spans for amounts, counts and distances, mask phone numbers, and turn a yyyy-MM-dd visit
 * date into a relative-day or weekday label. Values read from SpEditor under STATUS, is_operator
 * and ID change what a row shows. Child clicks are only registered here, so whatever
 * OnItemChildClickListener is set on the adapter handles them.
 */
package com.lib.jiabao_w.modules.new_order.v2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.RecycleOrderInfo

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.orders.adapter.ReserveListItemAdapter
import com.lib.jiabao_w.modules.order.detail.ReservationOrderDetailStatusActivity
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.tool.DensityUtil
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.obrinia.common.util.SpEditor

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 回收订单列表适配器：支持多种类型的回收订单展示
 * 根据 itemType 选择布局，根据订单类型填充内容
 */
class RecallOrderListAdapter(data: MutableList<RecycleOrderInfo>) :
    BaseMultiItemQuickAdapter<RecycleOrderInfo, BaseViewHolder>(data) {
    /**
     * The product is 86,400,000, which fits in an Int before widening. getDayWeek compares a date
     * difference against exactly +DAY or -DAY to choose the labels "昨天" and "明天".
     */
    val DAY = (1000 * 60 * 60 * 24).toLong()//一天的毫秒值

    /**
     * 初始化：注册各种订单类型的 viewType 对应的布局
     */
    init {
        // BaseMultiItemQuickAdapter inflates the layout registered for the item's type, so every
        // type the data can carry needs an entry here. Types 4 and 8 share one layout, so the ids
        // convert touches for order types 4 and 8 must exist in it.
        addItemType(1, R.layout.position_recall_order_list_item)
        addItemType(2, R.layout.adapter_recycle_recall_asst_order_list)
        addItemType(3, R.layout.adapter_recall_reservation_item)
        addItemType(4, R.layout.adapter_recall_reservation_complete_item)
        addItemType(8, R.layout.adapter_recall_reservation_complete_item)
        addItemType(9, R.layout.adapter_recall_street_recycling)
    }

    /**
     * 设置每条订单的具体 UI 内容
     */
    override fun convert(helper: BaseViewHolder, item: RecycleOrderInfo?) {
        // A null item binds nothing. An orderType not listed below reaches the empty else, which
        // leaves the reused row's views as the previous binding set them.
        item?.let { itemInfo ->
            when (itemInfo.orderType) {
                "9" -> {
                    // The named totalAmount argument selects the four-parameter setTotalSpan
                    // overload, so the text reads "回收合计", then the value CurrencyTool.changeF2y
                    // returns, then "元", with only the amount styled.
                    helper.setText(R.id.tvTotalPrice, setTotalSpan(mContext, totalAmount = CurrencyTool.changeF2y(itemInfo.totalAmount)))
                    helper.setText(R.id.tvSerial, "编号:" + itemInfo.serial)
                    helper.setText(R.id.tvUserName, itemInfo.customerName)
                    helper.setText(R.id.tvDate, itemInfo.createdTime)
                    // customerPhone must be non-null here, because the !! operator throws before
                    // any masking happens.
                    helper.setText(R.id.phone, maskPhoneNumberWithUnderline(" " + itemInfo.customerPhone!!))
                    // Registering the phone view routes its taps to the adapter's item-child click
                    // listener instead of handling them in this adapter.
                    helper.addOnClickListener(R.id.phone)
                    // getView is wrapped in ?.let, so a layout without rvDetails skips the nested
                    // list. When the view exists, the layout manager is set again on every bind.
                    helper.getView<RecyclerView>(R.id.rvDetails)?.let { rvDetails ->
                        rvDetails.layoutManager = LinearLayoutManager(mContext)
                        // A null categoryList leaves rvDetails without an adapter.
                        rvDetails.adapter = null
                        itemInfo.categoryList?.let {
                            rvDetails.adapter = ReserveListItemAdapter(it)
                        }
                    }
                }

                "1" -> {
                    helper.setText(R.id.txt_uname, itemInfo.customerName)
                    // Same precondition as the other branches: a null customerPhone throws here.
                    helper.setText(R.id.txt_phone, maskPhoneNumberWithUnderline(itemInfo.customerPhone!!))
                    helper.addOnClickListener(R.id.txt_phone)
                    helper.setText(R.id.tv_second_name, itemInfo.categoryName)
                    helper.setText(R.id.txt_waste_recycle_address, itemInfo.blockName)
                    helper.setText(R.id.txt_waste_recycle_order_time, itemInfo.createdTime)
                    helper.setText(R.id.txt_waste_recycle_order_number, itemInfo.serial)
                    helper.setText(R.id.txt_waste_recycle_merchant, "回收商户：" + itemInfo.brokeName)
                    helper.setText(R.id.tv_waste_number2, itemInfo.weight + "公斤")
                    // The amount format depends on the int stored under "STATUS". When it is 1,
                    // the amount goes through changeF2y and the styled total span. Otherwise the
                    // raw totalAmount string is shown as is, next to the "元" unit set below.
                    if (SpEditor.getInstance(mContext).loadIntInfo("STATUS") == 1) {
                        helper.setText(R.id.tv_waste_price2, setTotalSpan(mContext, totalAmount = CurrencyTool.changeF2y(itemInfo.totalAmount)))
                    } else {
                        helper.setText(R.id.tv_waste_price2, itemInfo.totalAmount)
                    }
                    helper.setText(R.id.unit, "元")
                    // Glide shows the default head image while loading and also when icon fails to
                    // load, so the row never keeps a previous row's avatar after a failure.
                    Glide.with(mContext).load(itemInfo.icon)
                        .apply(RequestOptions().placeholder(R.mipmap.ic_recycling_normal_user_head).error(R.mipmap.ic_recycling_normal_user_head))
                        .into(helper.getView<ImageView>(R.id.civHead))
                }

                "2" -> {
                    helper.setText(R.id.tvUserName, itemInfo.customerName)
                    helper.setText(R.id.tvDate, itemInfo.createdTime)
                    helper.setText(R.id.fast, itemInfo.weight + "公斤(预估重量)")
                    helper.setText(R.id.address, itemInfo.blockName)
                    helper.setText(R.id.tv_express_num2, itemInfo.categoryName)
                    helper.setText(R.id.tvPriceInfo, setTotalSpan(mContext, totalAmount = CurrencyTool.changeF2y(itemInfo.totalAmount)))
                    // The two-argument call resolves to the setTotalSpan overload that styles only
                    // the first character. A null number passes null, which the TextView shows as
                    // empty.
                    helper.setText(R.id.tvNumber, itemInfo.number?.let { setTotalSpan(mContext, it) })
                    Glide.with(mContext).load(itemInfo.avatar)
                        .apply(RequestOptions().placeholder(R.mipmap.ic_recycling_normal_user_head).error(R.mipmap.ic_recycling_normal_user_head))
                        .into(helper.getView<ImageView>(R.id.ivHead))
                    // Every status case sets the visibility of all four views tvConfirm,
                    // tv_express_num2, clBottom and fast, so a reused holder never keeps another
                    // row's visibility. For example, status "6" shows clBottom, tv_express_num2
                    // and fast and hides tvConfirm. Only status "8" registers the tvConfirm click.
                    when (itemInfo.status) {
                        "8" -> { // 待支付
                            helper.setText(R.id.tvOrderStatus, "待支付")
                            helper.setTextColor(R.id.tvOrderStatus, ContextCompat.getColor(mContext, R.color.color_FB4343))
                            helper.addOnClickListener(R.id.tvConfirm)
                            helper.setGone(R.id.tvConfirm, true)
                            helper.setGone(R.id.tv_express_num2, true)
                            helper.setGone(R.id.clBottom, true)
                            helper.setGone(R.id.fast, true)
                        }

                        "6" -> { // 已完成
                            helper.setText(R.id.tvOrderStatus, "已完成")
                            helper.setTextColor(R.id.tvOrderStatus, ContextCompat.getColor(mContext, R.color.color_999999))
                            helper.setGone(R.id.tvConfirm, false)
                            helper.setGone(R.id.clBottom, true)
                            helper.setGone(R.id.tv_express_num2, true)
                            helper.setGone(R.id.fast, true)
                        }

                        "2" -> { // 待取件
                            helper.setText(R.id.tvOrderStatus, "待取件")
                            helper.setTextColor(R.id.tvOrderStatus, ContextCompat.getColor(mContext, R.color.color_green))
                            helper.setGone(R.id.tv_express_num2, true)
                            helper.setGone(R.id.tvConfirm, false)
                            helper.setGone(R.id.clBottom, false)
                            helper.setGone(R.id.fast, false)
                        }

                        else -> { // 已取消
                            helper.setText(R.id.tvOrderStatus, "已取消")
                            helper.setTextColor(R.id.tvOrderStatus, ContextCompat.getColor(mContext, R.color.color_999999))
                            helper.setGone(R.id.tvConfirm, false)
                            helper.setGone(R.id.clBottom, false)
                            helper.setGone(R.id.fast, false)
                            helper.setGone(R.id.tv_express_num2, false)
                        }
                    }
                }

                "3", "4", "8" -> {  // 上门、大件、一键预约订单
                    // Statuses "4", "6" and "13" use the settlement/completed layout path. Every
                    // other status falls to the else path, which handles visit times, operator
                    // checks and the accept/transfer buttons.
                    when (itemInfo.status) {
                        "4", "6", "13" -> {  // 待结算 / 已完成
                            helper.setText(R.id.tvUserName, itemInfo.customerName)  // 用户名
                            helper.getView<CircleImageView>(R.id.civHead)?.let { imageView ->
                                Glide.with(mContext).load(itemInfo.avatar).apply(RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into(imageView)
                            }
                            val rvDetails: RecyclerView? = helper.getView(R.id.rvDetails)
                            if (rvDetails != null) {
                                rvDetails.layoutManager = LinearLayoutManager(mContext)
                                rvDetails.adapter = null
                                itemInfo.categoryList?.let {
                                    val itemAdapter = ReserveListItemAdapter(it)
                                    rvDetails.adapter = itemAdapter
                                    // Tapping a row of the nested list opens the detail screen
                                    // with this order's serial. The flag is 1 for orderType "4"
                                    // and 0 otherwise. A null serial makes the tap do nothing.
                                    itemAdapter.setOnItemClickListener { _, _, _ ->
                                        itemInfo.serial?.let { serlial ->
                                            ReservationOrderDetailStatusActivity.actionStart(mContext, serlial, if (itemInfo.orderType == "4") 1 else 0)
                                        }
                                    }
                                }
                            }
                            // The tag text follows orderType. Type "3" shows "一键" when
                            // isOneClickOrder is "1" and "上门" otherwise. Type "8" always shows
                            // "一键". Type "4" shows the receiver name and item count and hides
                            // tvUserName.
                            if (itemInfo.orderType == "3") {
                                helper.setText(R.id.tvDate, itemInfo.customerName)
                                if (itemInfo.isOneClickOrder == "1") {
                                    helper.setText(R.id.tvTag, "一键")  // 一键下单标签
                                } else {
                                    helper.setText(R.id.tvTag, "上门")  // 普通上门标签
                                }
                            } else if (itemInfo.orderType == "8") {
                                helper.setText(R.id.tvDate, itemInfo.customerName)
                                helper.setText(R.id.tvTag, "一键")
                            } else {
                                helper.setGone(R.id.tvReceiver, true)  // 显示接单人信息
                                helper.setText(R.id.tvDate, itemInfo.customerName)
                                helper.setText(R.id.tvReceiver, "接单人：" + itemInfo.recyclingName)
                                helper.setText(R.id.tvTotalNum, ", " + itemInfo.item_count + "件")
                                helper.setGone(R.id.tvUserName, false)  // 隐藏用户名
                                helper.setText(R.id.tvTag, "大件")  // 大件标签
                            }
                            // Each status this branch can reach ("4", "6" or "13") hides
                            // tvUserName, so after this step tvUserName is always gone in this
                            // branch. Statuses "4" and "13" share the code-1 badge; "6" uses code
                            // 3.
                            when (itemInfo.status) {// 按状态设置状态标签
                                "4", "13" -> {
                                    setViewBackground(helper.getView(R.id.tvStatus), "待结算", 1)
                                    helper.setGone(R.id.tvUserName, false)  // 隐藏用户名
                                }

                                "6" -> { // 已完成
                                    setViewBackground(helper.getView(R.id.tvStatus), "已完成", 3)
                                    helper.setGone(R.id.tvUserName, false)  // 隐藏用户名
                                }
                            }
                            helper.setText(R.id.tvTotalPrice, setTotalSpan(mContext, totalAmount = CurrencyTool.changeF2y(itemInfo.totalAmount)))  // 金额
                        }

                        else -> {
                            // Type "3" hides the whole clReceiver block. Types "4" and "8" show
                            // tvReceiver here, and the type switch below may hide it again, as it
                            // does for "8".
                            if (itemInfo.orderType == "3") {
                                helper.setGone(R.id.clReceiver, false)
                            } else {
                                helper.setGone(R.id.tvReceiver, true)
                                helper.setText(R.id.tvReceiver, "接单人：" + itemInfo.recyclingName)
                            }

                            // 读取 is_operator 标记
                            val isOperator = SpEditor.getInstance(mContext).loadIntInfo("is_operator")

                            helper.setText(R.id.tvUserName, itemInfo.customerName)
                            helper.setText(
                                R.id.tvDate, itemInfo.visitingPeriod
                                    ?: "") // 预约时间
                            // tvToDay is only set when visitingDay is non-empty, so otherwise it
                            // keeps whatever text the holder had. Status "5" shows the raw date
                            // string. Any other status gets the relative label from getDayWeek,
                            // whose ParseException on a malformed date is not caught.
                            if ((itemInfo.visitingDay?.length ?: 0) > 0) {
                                val visitDay = if (itemInfo.status != "5") {
                                    getDayWeek(itemInfo.visitingDay)
                                } else {
                                    itemInfo.visitingDay ?: ""
                                }
                                helper.setText(R.id.tvToDay, visitDay)  // 预约日期
                            }
                            // customerPhone must be non-null here, because the !! operator throws
                            // before any masking happens.
                            helper.setText(R.id.phone, maskPhoneNumberWithUnderline(itemInfo.customerPhone!!))
                            helper.addOnClickListener(R.id.phone)
                            helper.setText(R.id.address, itemInfo.address ?: "")  // 客户地址
                            helper.setText(R.id.tvElevator, itemInfo.isElevatorLable)  // 电梯
                            // This switch sets visibility per order type. The status switch
                            // further below runs after it and overrides any view it also sets.
                            when (itemInfo.orderType) {
                                "8" -> { // 一键预约
                                    helper.setText(R.id.tvTag, "一键")
                                    helper.setGone(R.id.tvReceiver, false)  // 隐藏接单人信息
                                    helper.setGone(R.id.clBottom, false)
                                    helper.setGone(R.id.waitOrder, true)
                                    helper.setGone(R.id.timeBack1, true)
                                    helper.setGone(R.id.fast, false)
                                    helper.setGone(R.id.tvEstimate, false)
                                    helper.setGone(R.id.tvElevator, true)
                                    helper.setGone(R.id.tv_express_num2, false)
                                    helper.setGone(R.id.tvUserName, true)
                                }

                                "3" -> { // 上门预约
                                    helper.setText(R.id.tvTag, "上门")
                                    helper.setText(R.id.fast, itemInfo.weight + "公斤")
                                    helper.setText(R.id.tvEstimate, "(预估重量)")
                                    helper.setGone(R.id.tvEstimate, true)
                                    helper.setGone(R.id.tvReceiver, false)  // 隐藏接单人信息
                                    helper.setGone(R.id.clBottom, true)
                                    helper.setGone(R.id.waitOrder, false)
                                    helper.setGone(R.id.timeBack1, true)
                                    helper.setGone(R.id.fast, true)
                                    helper.setGone(R.id.tvEstimate, true)
                                    helper.setGone(R.id.tvElevator, true)
                                    helper.setGone(R.id.tv_express_num2, true)
                                    helper.setGone(R.id.tvUserName, true)
                                }

                                else -> {  // 大件预约
                                    helper.setText(R.id.tvTag, "大件")  // 大件标签
                                    helper.setGone(R.id.tvReceiver, true)  // 显示接单人信息
                                    helper.setText(R.id.tvReceiver, "接单人：" + itemInfo.recyclingName)

                                    helper.setText(R.id.fast, itemInfo.item_count.toString() + "件")  // 件数
                                    helper.setText(R.id.tvEstimate, "(预约数量)")
                                    helper.setGone(R.id.tvEstimate, true)
                                    helper.setGone(R.id.clBottom, true)
                                    helper.setGone(R.id.waitOrder, false)
                                    helper.setGone(R.id.totalMoney1, false)
                                    helper.setGone(R.id.timeBack1, true)
                                    helper.setGone(R.id.fast, true)
                                    helper.setGone(R.id.tvEstimate, true)
                                    helper.setGone(R.id.tvElevator, true)
                                    helper.setGone(R.id.tv_express_num2, true)
                                    helper.setGone(R.id.tvUserName, true)
                                }
                            }
                            // These texts are set for every type, whether or not the views above
                            // were shown, so a later status branch can reveal them already filled.
                            helper.setText(R.id.timeBack1, setLocationSpan(mContext, itemInfo.distance))  // 距离信息
                            helper.setText(R.id.tv_express_num2, itemInfo.categoryName)  // 分类名称
                            helper.setText(R.id.tvUserName, itemInfo.customerName)  // 用户名
                            helper.setText(R.id.distinct, if (itemInfo.arriveStatus == "0") "我已到达" else "开始回收") // 按到达状态显示按钮文字
                            //非自己接单
                            if (isOperator == 1) {
                                val tempRecyclingId: String =
                                    SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID")
                                if (itemInfo.recyclingId != tempRecyclingId) {
                                    helper.setGone(R.id.distinct, false)
                                    helper.setGone(R.id.tvOrderStatus, false)
                                } else {
                                    helper.setGone(R.id.distinct, true)
                                    helper.setGone(R.id.tvOrderStatus, true)
                                    val textView = helper.getView<BLTextView>(R.id.tvOrderStatus)
                                    setViewBackground(textView, "待上门", 2)
                                    helper.setText(R.id.distinct, if (itemInfo.arriveStatus == "0") "我已到达" else "开始回收") // 按到达状态显示按钮文字
                                }
                            }

                            //绑定按钮事件
                            helper.addOnClickListener(R.id.transf)  // 接单/转单按钮
                            helper.addOnClickListener(R.id.distinct)  // 到达/开始按钮
                            // All three child ids registered here (transf, distinct, tvUserName)
                            // are delivered to the adapter's item-child click listener.
                            helper.addOnClickListener(R.id.tvUserName)  // 用户名点击

                            // The status switch runs last, so it wins over the type switch for
                            // shared views. For example, orderType "3" with status "5": the type
                            // switch shows clBottom and tvUserName, then this switch hides both
                            // and shows a grey "已取消" badge.
                            when (itemInfo.status) {//订单状态
                                "5" -> { // 已取消
                                    helper.setGone(R.id.clBottom, false)
                                    helper.setGone(R.id.waitOrder, false)
                                    helper.setGone(R.id.tvUserName, false)
                                    helper.setGone(R.id.phone, false)
                                    helper.setGone(R.id.timeBack1, false)

                                    helper.setText(R.id.tvOrderStatus, "已取消")
                                    helper.setGone(R.id.tvOrderStatus, true)

                                    val textView = helper.getView<BLTextView>(R.id.tvOrderStatus)
                                    setViewBackground(textView, "已取消", 3)
                                }

                                "2" -> {  // 待上门
                                    helper.setGone(R.id.clBottom, true)
                                    helper.setGone(R.id.waitOrder, false)
                                    helper.setGone(R.id.timeBack1, true)
                                    helper.setGone(R.id.tvOrderStatus, true)
                                    helper.setGone(R.id.phone, true)

                                    val textView2 =
                                        helper.getView<BLTextView>(R.id.tvOrderStatus)
                                    setViewBackground(textView2, "待上门", 2)

                                    // A null totalAmount skips the span and passes null, which
                                    // leaves totalMoney1 empty but still visible. The
                                    // three-argument call with a String first resolves to the
                                    // setTotalSpan overload that runs changeF2y itself.
                                    helper.setText(
                                        R.id.totalMoney1,
                                        itemInfo.totalAmount?.let { setTotalSpan("预估费用", it, mContext) }
                                    )  // 预估费用
                                    helper.setGone(R.id.totalMoney1, true)
                                    helper.setText(
                                        R.id.distinct,
                                        if (itemInfo.arriveStatus == "0") "我已到达" else "开始回收"
                                    )  // 按钮显示
                                }

                                else -> {
                                    helper.setGone(R.id.tvReceiver, false)
                                    helper.setGone(R.id.tvUserName, false)
                                    helper.setGone(R.id.phone, false)
                                    helper.setGone(R.id.clBottom, false)

                                    // A statusBtn value other than "1", "2", "5" or "8" leaves the
                                    // transf text as the reused holder last had it.
                                    when (itemInfo.statusBtn) {
                                        "1" -> helper.setText(R.id.transf, "接单")  // 状态1按钮文字
                                        "2" -> helper.setText(R.id.transf, "抢单")  // 状态2按钮文字
                                        "5" -> helper.setText(R.id.transf, "派单")  // 状态5按钮文字
                                        "8" -> helper.setText(R.id.transf, "转单")  // 状态8按钮文字
                                    }

                                    helper.setGone(R.id.waitOrder, true)
                                    helper.setGone(R.id.timeBack1, true)
                                    helper.setText(
                                        R.id.timeBack1,
                                        setLocationSpan(mContext, itemInfo.distance)
                                    )

                                    // All three cases show totalMoney and clear its compound
                                    // drawables (0 means no drawable on each side). They differ
                                    // only in prefix: "预估费用" for types "3" and "8", "预估收入" for the
                                    // rest.
                                    when (itemInfo.orderType) {
                                        "3" -> { // 上门预约
                                            helper.setGone(R.id.totalMoney, true)
                                            helper.getView<TextView>(R.id.totalMoney).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                0,
                                                0,
                                                0,
                                                0
                                            )
                                            helper.setText(
                                                R.id.totalMoney,
                                                itemInfo.totalAmount?.let { setTotalSpan("预估费用", it, mContext) }
                                            )  // 预估费用
                                        }

                                        "8" -> {
                                            helper.setGone(R.id.totalMoney, true)
                                            helper.getView<TextView>(R.id.totalMoney).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                0,
                                                0,
                                                0,
                                                0
                                            )
                                            helper.setText(R.id.totalMoney, itemInfo.totalAmount?.let { setTotalSpan("预估费用", it, mContext) })

                                        }

                                        else -> { // 大件预约
                                            helper.setGone(R.id.totalMoney, true)
                                            helper.getView<TextView>(R.id.totalMoney).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                0,
                                                0,
                                                0,
                                                0
                                            )
                                            helper.setText(
                                                R.id.totalMoney,
                                                itemInfo.totalAmount?.let { setTotalSpan("预估收入", it, mContext) }
                                            )  // 预估收入
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    // 辅助方法：获取今天/昨天/明天或星期几
    fun getDayWeek(t2: String?): String {
        // A null date returns the empty string without touching the formatter.
        var s = ""
        if (t2 != null) {
            //转换格式
            val sdfInput = SimpleDateFormat("yyyy-MM-dd")
            //获取当前系统时间
            val t3 = System.currentTimeMillis()
            // Formatting the current time and parsing it back truncates it to midnight in the
            // default time zone. That makes rt1 directly comparable with the parsed visit date,
            // which also has no time part.
            val todayStr = sdfInput.format(Date(t3))
            val tStr: Date = sdfInput.parse(todayStr)
            val rt1: Long = tStr.getTime()

            // Parsing throws ParseException when t2 does not begin with a yyyy-MM-dd date. It is
            // not caught here, so it propagates out of convert.
            var d2 = sdfInput.parse(t2)
            val rt2: Long = d2.getTime()
            // Example: if t2 is the day after today, rt1 - rt2 is -86,400,000, which equals -DAY,
            // so the label is "明天". A date two days away matches none of the three cases and gets
            // a weekday name instead.
            if (rt1 - rt2 == 0L) {
                s = "今天"
            } else if (rt1 - rt2 == DAY) {

                s = "昨天"
            } else if (rt1 - rt2 == -DAY) {
                s = "明天"
            } else {
                // The date is parsed again into a Calendar only to read DAY_OF_WEEK for getWeek.
                val c = Calendar.getInstance()
                d2 = sdfInput.parse(t2)
                c.setTime(d2)
                // 星期几，取值与 Calendar.SUNDAY … Calendar.SATURDAY 一致
                val x = c.get(Calendar.DAY_OF_WEEK)
                s = getWeek(x)
            }
        }
        return s
    }


    /**
     * 格式化订单价格显示：设置金额单位和颜色
     * @param context 上下文
     * @param strText 前缀文字，默认"回收合计"
     * @param strText2 单位，默认"元"
     * @param totalAmount 金额字符串
     * @return 格式化后的富文本
     */
    fun setTotalSpan(
        context: Context,
        strText: String = "回收合计",
        strText2: String = "元",
        totalAmount: String?
    ): SpannableStringBuilder {
        // Example: with the defaults and a totalAmount of "12.50", the text is "回收合计12.50元". The
        // span runs from index 4 to 9, which covers only "12.50" and leaves the prefix and the
        // unit unstyled.
        val stringBuilder = SpannableStringBuilder()
        val str = "${strText}${totalAmount}"
        stringBuilder.append(str + strText2)
        try {
            // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at the span's end take the style,
            // but not text inserted at its start. Only StringIndexOutOfBoundsException is caught.
            // In that case the trace is printed and the builder is returned with plain text.
            stringBuilder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_26_red),
                strText.length, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return stringBuilder
    }

    /**
     * Only the first character gets style_text_16_2font, whatever the length of strText. With the
     * default "#", the whole string is styled.
     */
    fun setTotalSpan(
        context: Context,
        strText: String = "#",
    ): SpannableStringBuilder {

        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("$strText")
        try {
            stringBuilder.setSpan(TextAppearanceSpan(context, R.style.style_text_16_2font), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return stringBuilder
    }

    /**
     * Sets the badge's text color from textViewBgSource: 1 red, 2 colorPrimary, 3 grey 999999, any
     * other value 333333. It then writes statusName and applies a padding of 13, 5, 6 and 5 dp
     * (left, top, right, bottom), converted to pixels. It does not set a background.
     */
    private fun setViewBackground(
        view: BLTextView,
        statusName: String,
        textViewBgSource: Int = 0,
    ) {

        when (textViewBgSource) {
            1 -> {//0:默认，1:待结算，2:待上门，3:已完成/已取消
                ContextCompat.getColor(mContext, R.color.color_FEF3F2)
            }

            2 -> {
                ContextCompat.getColor(mContext, R.color.backgroundPrimary1)

            }

            3 -> {
                ContextCompat.getColor(mContext, R.color.color_f2f2f2)
            }

            else -> {
                ContextCompat.getColor(mContext, R.color.color_f5f5f5)
            }
        }
        when (textViewBgSource) {
            1 -> {//0:默认，1:待结算，2:待上门，3:已完成/已取消
                view.setTextColor(ContextCompat.getColor(mContext, R.color.red))
            }

            2 -> {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))

            }

            3 -> {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
            }

            else -> {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            }
        }

        view.text = statusName
        view.setPadding(
            UIUtil.dip2px(mContext, 13.0),
            UIUtil.dip2px(mContext, 5.0),
            UIUtil.dip2px(mContext, 6.0),
            UIUtil.dip2px(mContext, 5.0)
        )

    }

    // 掩码手机号中间4位并加下划线
    fun maskPhoneNumberWithUnderline(phoneNumber: String): SpannableString {
        // Only an input of exactly 11 characters is masked. Any other length, including a number
        // with an added space or prefix, is returned unchanged and without underline.
        if (phoneNumber.length != 11) {
            return SpannableString(phoneNumber) // 长度不为11时，原样返回
        }

        // 隐藏中间4位并添加下划线
        val prefix = phoneNumber.substring(0, 3) // 前三位
        // Example: the 11-character input abcdefghijk keeps "abc" and "hijk" and becomes
        // "abc****hijk". Characters at indices 3 to 6 are replaced.
        val suffix = phoneNumber.substring(7) // 后四位
        val maskedPhone = "$prefix****$suffix" // 中间用****替代

        val spannable = SpannableString(maskedPhone)

        // 添加下划线样式
        val underlineSpan = UnderlineSpan()
        // The underline spans the whole masked string, so the entire number looks like a tappable
        // link.
        spannable.setSpan(underlineSpan, 0, maskedPhone.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable // 返回带下划线的手机号
    }

    /**
     * 格式化数值显示：数值为0时用浅色样式，单位用小号灰色
     * @param context 上下文
     * @param strText 数值字符串
     * @param unit 单位
     * @return 格式化后的富文本
     */
    fun setTotalSpan(
        context: Context,
        strText: String,
        unit: String?
    ): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        val str = strText + unit
        stringBuilder.append(str)
        try {
            if (strText.toDouble() == 0.0) {
                stringBuilder.setSpan(
                    TextAppearanceSpan(context, R.style.style_text_size15_c6666),
                    0, strText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            } else {
                stringBuilder.setSpan(
                    TextAppearanceSpan(context, R.style.style_text_15_c3333),
                    0, strText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            stringBuilder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_size12_gray),
                strText.length, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }

        return stringBuilder
    }

    /**
     * 格式化回收金额显示（分转元）：设置金额单位和颜色
     * @param totalDesc 前缀文字，默认"总计"
     * @param totalAmount 金额（分，会转换为元）
     * @param context 上下文
     */
    fun setTotalSpan(
        totalDesc: String = "总计",
        totalAmount: String,
        context: Context
    ): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        // The amount is converted with CurrencyTool.changeF2y before styling, so callers pass the
        // raw amount. Example: if changeF2y returns "12.5" for the prefix "预估费用", the text is
        // "预估费用12.5元". The span covers indices 4 to 8, just "12.5".
        val str = "${totalDesc}${CurrencyTool.changeF2y(totalAmount)}"
        stringBuilder.append(str +"元")
        try {
            stringBuilder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_26_red),
                totalDesc.length, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }

        return stringBuilder
    }

    /**
     * 格式化距离显示：设置距离数字的样式
     * @param context 上下文
     * @param totalAmount 距离值
     * @return 格式化后的富文本
     */
    private fun setLocationSpan(context: Context, totalAmount: String?): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        // The prefix "距你 " is three characters, so the span from index 3 to str.length covers only
        // the distance value. Example: distance "1.2" gives "距你 1.2 km", with the style on indices
        // 3 to 6 and " km" left plain.
        val str = "距你 $totalAmount"
        stringBuilder.append("$str km")
        try {
            stringBuilder.setSpan(
                TextAppearanceSpan(context, R.style.style_text_20_333),
                3, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return stringBuilder
    }

    /**
     * Fills a status header: text, hint, a colored badge through the two-argument
     * setViewBackground, and the visibility of the address, image, driver and account views. For
     * "待确认" it shows llPackNum with setPackNum and the label "未支付". For any other status it hides
     * llPackNum and writes losePackNum with "包裹丢失". A count of "0" is grey and any other value is
     * red. Example: setPackNum "3" shows "3个" in color_E51810.
     */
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
        losePackNum: String = "",
    ) {
        val status = helper.getView<BLTextView>(R.id.tvOrderStatus)
        helper.setText(R.id.tvOrderStatus, orderStatus)
        helper.setText(R.id.hint, text3)
        setViewBackground(status, textBg)
        helper.setGone(R.id.llAddress, address)
        helper.setGone(R.id.toImg, toImg)

        helper.setGone(R.id.driver, driver)
        helper.setGone(R.id.accountContainer, accountContainer)


        if (orderStatus == "待确认") {
            helper.setGone(R.id.llPackNum, true)

            helper.setText(R.id.tv_reclaim_settle_ravel_cost, "未支付")
            helper.setText(R.id.tv_reclaim_settle_order_number, "$setPackNum". plus("个"))
            if (setPackNum == "0") {
                helper.setTextColor(
                    R.id.tv_reclaim_settle_order_number, ContextCompat.getColor(
                        mContext!!, R.color.color_999999
                    )
                )
            } else {
                helper.setTextColor(
                    R.id.tv_reclaim_settle_order_number, ContextCompat.getColor(
                        mContext!!, R.color.color_E51810
                    )
                )
            }
        } else {
            helper.setGone(R.id.llPackNum, false)

            helper.setText(R.id.tv_reclaim_settle_ravel_cost, "包裹丢失")
            helper.setText(R.id.tv_reclaim_settle_order_number, "$losePackNum". plus("个"))
            if (losePackNum == "0") {
                helper.setTextColor(
                    R.id.tv_reclaim_settle_order_number, ContextCompat.getColor(
                        mContext!!, R.color.color_999999
                    )
                )
            } else {
                helper.setTextColor(
                    R.id.tv_reclaim_settle_order_number, ContextCompat.getColor(
                        mContext!!, R.color.color_E51810
                    )
                )
            }
        }

    }

    private fun setViewBackground(
        view: BLTextView,
        textViewBgSource: Int = 0,
    ) {


        // The fill color and the text color are both chosen from the same code. Example: code 2
        // gives a backgroundPrimary1 fill with colorPrimary text. Code 1 uses color_E51810 for
        // text here, while the three-argument overload uses R.color.red.
        val color = when (textViewBgSource) {

            1 -> {//0:默认，1:待结算，2:待上门，3:已完成/已取消
                ContextCompat.getColor(mContext!!, R.color.color_FEF3F2)
            }

            2 -> {
                ContextCompat.getColor(mContext!!, R.color.backgroundPrimary1)
            }

            3 -> {
                ContextCompat.getColor(mContext!!, R.color.color_f2f2f2)
            }

            else -> {
                ContextCompat.getColor(mContext!!, R.color.color_f5f5f5)

            }
        }
        when (textViewBgSource) {
            1 -> {//0:默认，1:待结算，2:待上门，3:已完成/已取消
                view.setTextColor(ContextCompat.getColor(mContext, R.color.color_E51810))
            }

            2 -> {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))

            }

            3 -> {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
            }

            else -> {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            }
        }
        // A new drawable with 20 dp corner radius and the chosen solid fill replaces the view's
        // background on every call, so the badge color always follows the latest code.
        view.setBackground(
            DrawableCreator.Builder().setCornersRadius(DensityUtil.dip2px(20f).toFloat())
                .setSolidColor(color).build()
        )
    }

    /**
     * Expects Calendar.DAY_OF_WEEK values, where 1 is Sunday and 7 is Saturday. Any other number
     * returns the empty string.
     */
    private fun getWeek(week: Int): String {
        var s = ""
        when (week) {
            1 -> s = "周日"
            2 -> s = "周一"
            3 -> s = "周二"
            4 -> s = "周三"
            5 -> s = "周四"
            6 -> s = "周五"
            7 -> s = "周六"
        }
        return s
    }


}
