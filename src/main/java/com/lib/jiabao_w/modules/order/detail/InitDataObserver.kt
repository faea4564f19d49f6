/*
 * Renders a reservation order's detail screen from each ReserveOrderDetailBo the observed LiveData
 * delivers, by writing titles, visibility, spans and click listeners straight into the views of
 * the owning ReservationOrderDetailStatusActivity. The activity's type (0 or 1) picks the page
 * title and whether weight or item count is shown, and order_type "2" then overrides that header.
 * The order's status string picks which bottom action bar is visible and which handler its buttons
 * get. Click handlers are separate listener classes that receive this observer and the order
 * record. After the status layout, the activity fills its user, reservation and order sections,
 * and cancel and change-time handlers are attached.
 */
package com.lib.jiabao_w.modules.order.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.utils.SpannableStringBuilderUtils
import com.lib.jiabao_w.viewmodels.bo.ReserveOrderDetailBo
import com.obrinia.common.util.SpEditor

/**
 * Keeps the activity as a public property, so onChanged and the listeners it creates (each handed
 * this observer) can reach the screen's views, viewModel and helpers.
 */
class InitDataObserver<T>(
    val activity: ReservationOrderDetailStatusActivity
) : Observer<ReserveOrderDetailBo> {


    /**
     * Runs on every emission. Each call sets only the views of the branches it enters, so a view
     * changed by an earlier emission keeps that state unless a later branch sets it again. Nothing
     * happens when u.get() returns null.
     */
    override fun onChanged(u: ReserveOrderDetailBo) {

        // Read once per emission. A stored value of 1 turns on the extra handling in the status
        // "1" and "2" branches; any other value leaves the default buttons.
        val operator = SpEditor.getInstance(activity).loadIntInfo("is_operator")
        u.get()?.let {
            // Copies the record id onto the activity as serialId on every non-null emission,
            // before any branching.
            activity.serialId = it.id
            // Types other than 0 and 1 leave the title and clSendOrder as they were.
            if (activity.type == 0) {
                activity.findViewById<TextView>(R.id.title_name).text = "上门回收"
                activity.findViewById<ConstraintLayout>(R.id.clSendOrder).visibility = View.GONE

            } else if (activity.type == 1) {
                activity.findViewById<TextView>(R.id.title_name).text = "大件家具"
                activity.findViewById<ConstraintLayout>(R.id.clSendOrder).visibility = View.VISIBLE
            }

          // When the activity is flagged for dispatching, the assignable users are requested from
          // its view model, whatever the type or status.
          if (activity.isSendOrder){
              activity.viewModel.assignUserList()
          }
            //大件才设置请求接口结果
            if (activity.type == 1){
                // Passes the record's assignLog to the activity, which builds the dispatch record
                // section from it.
                activity.recyclingSendOrderRecordContent(it.assignLog)
            }

            // This runs after the type block, so for order_type "2" it overrides the title and the
            // clSendOrder visibility set for type 1. The status 6/4/13 branch later resets the
            // title for type 0 and has to apply this header again.
            if (it.order_type == "2") {//一键回收单状态
                activity.findViewById<ConstraintLayout>(R.id.remark).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvMode).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvModeInfo).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvCategory).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvWeightInfo).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvWeight).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvPicture).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.llPictureList).visibility = View.GONE
                activity.findViewById<TextView>(R.id.title_name).text = "一键回收"
                activity.findViewById<ConstraintLayout>(R.id.clSendOrder).visibility = View.GONE
            }


            // Statuses not listed here skip this block entirely. The bottom bars and accounting
            // section then keep whatever the layout or an earlier emission left.
            when (it.status) {
                //待分配
                "0" -> {
                    // Status "0": bottomView is visible, but btnOrders and bottomBar inside it are
                    // hidden, so only the dispatch bar offers an action.
                    activity.findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.bottomView)
                        .findViewById<TextView>(R.id.btnOrders).visibility = View.GONE
                   activity.findViewById<View>(R.id.bottomView)
                        .findViewById<ConstraintLayout>(R.id.bottomBar).visibility = View.GONE
                    //底部展示派单
                    activity.findViewById<ConstraintLayout>(R.id.bottomSendOrderBar).visibility =
                        View.VISIBLE
                    activity.findViewById<ConstraintLayout>(R.id.clAccountingContent).visibility =
                        View.GONE
                    // btnOrderTak gets the order-reception handler, and tapping the whole dispatch
                    // bar opens the assignee list.
                    activity.findViewById<View>(R.id.bottomView)
                        .findViewById<TextView>(R.id.btnOrderTak)
                        .setOnClickListener(OrderReceptionClickListener(this, it))

                    activity.findViewById<ConstraintLayout>(R.id.bottomSendOrderBar)
                        .setOnClickListener(ShowAssignUserListClickListener(this))


                    activity.findViewById<TextView>(R.id.titleName).text = "待分配"

                }
                //待接单的
                "1" -> {
                    // Status "1": btnOrders is the only visible action and is bound to the
                    // reception handler below.
                    activity.findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
                    activity.findViewById<ConstraintLayout>(R.id.bottomSendOrderBar).visibility =
                        View.GONE
                    activity.findViewById<View>(R.id.bottomView)
                        .findViewById<TextView>(R.id.btnOrders).visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.bottomView)
                        .findViewById<ConstraintLayout>(R.id.bottomBar).visibility = View.GONE
                    activity.findViewById<ConstraintLayout>(R.id.clAccountingContent).visibility =
                        View.GONE

                    activity.findViewById<View>(R.id.bottomView)
                        .findViewById<TextView>(R.id.btnOrders)
                        .setOnClickListener(OrderReceptionClickListener(this, it))

                    activity.findViewById<TextView>(R.id.titleName).text = "待接单"

                    //登录者为机构就展示转单按钮
                    if (operator == 1) {
                        // A view holds one click listener, so for operator 1 this replaces the
                        // reception handler set just above. The same button then shows the
                        // transfer label and opens the second assignee list instead.
                        activity.findViewById<View>(R.id.bottomView)
                            .findViewById<TextView>(R.id.btnOrders).text = "转单"
                        activity.findViewById<View>(R.id.bottomView)
                            .findViewById<TextView>(R.id.btnOrders)
                            .setOnClickListener(ShowAssignUserListSecondClickListener(this))
                    }
                }
                //待上门
                "2" -> {
                    // The label comes from u.getArriveStatus(), so it is recomputed on each
                    // emission. The handler receives the current record.
                    activity.findViewById<View>(R.id.bottomView)
                        .findViewById<TextView>(R.id.btnHandle).text = u.getArriveStatus()
                    activity.findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.bottomView)
                        .findViewById<TextView>(R.id.btnOrders).visibility = View.GONE
                    activity.findViewById<ConstraintLayout>(R.id.clAccountingContent).visibility =
                        View.GONE
                    activity.findViewById<ConstraintLayout>(R.id.bottomSendOrderBar).visibility =
                        View.GONE
                    activity.findViewById<View>(R.id.bottomView)
                        .findViewById<ConstraintLayout>(R.id.bottomBar).visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.bottomView)
                        .findViewById<TextView>(R.id.btnHandle)
                        .setOnClickListener(ArriveOrVerifyClickListener(this, it))

                    activity.findViewById<TextView>(R.id.titleName).text = "待上门"

                    //登录者为机构时
                    if (operator == 1) {
                        // For type 0 the bar stays visible for any operator. For other types, an
                        // operator whose stored ID differs from assignUserId loses the whole
                        // bottom bar. Example: type 1, assignUserId "12" and stored ID "7" hides
                        // it, while equal IDs keep it.
                        if (activity.type != 0) {
                            //未指派给当前登录者的订单隐藏底部操作栏
                            val userId = SpEditor.getInstance(MainApplication.mContext)
                                .loadStringInfo("ID")

                            if (it.assignUserId != userId) {
                                // bottomBar is hidden too, so it stays hidden if a later emission
                                // only makes bottomView visible again.
                                activity.findViewById<View>(R.id.bottomView).visibility = View.GONE
                                activity.findViewById<View>(R.id.bottomView)
                                    .findViewById<ConstraintLayout>(R.id.bottomBar).visibility =
                                    View.GONE
                            }
                        }
                    }
                }
                //已取消
                "5" -> {
                    // Cancelled orders lose the address icon, and its click handler is replaced
                    // with EmptyClickListener. tvReason is made visible only in this branch, and
                    // nothing in this observer hides it again.
                    activity.findViewById<TextView>(R.id.titleName).text = "已取消"
                    activity.findViewById<View>(R.id.bottomView).visibility = View.GONE
                    activity.findViewById<ConstraintLayout>(R.id.remark).visibility = View.GONE
                    activity.findViewById<ConstraintLayout>(R.id.clAccountingContent).visibility =
                        View.GONE
                    activity.findViewById<TextView>(R.id.tvUserAddressInfo)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    activity.findViewById<TextView>(R.id.tvUserAddressInfo)
                        .setOnClickListener(EmptyClickListener)
                    activity.findViewById<TextView>(R.id.tvReason).text = "取消原因：${it.cancelReason}"
                    activity.findViewById<TextView>(R.id.tvReason).visibility = View.VISIBLE
                }

                // 已完成、待结算
                "6", "4", "13" -> {
                    // Statuses 6, 4 and 13 share this accounting layout. The nested when below
                    // then splits 6 from 4 and 13 for the title and the payment rows.
                    activity.findViewById<TextView>(R.id.tvUserAddressInfo)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    activity.findViewById<TextView>(R.id.tvUserAddressInfo)
                        .setOnClickListener(SecondEmptyClickListener)
                    activity.findViewById<ConstraintLayout>(R.id.clAccountingContent).visibility =
                        View.VISIBLE
                    activity.findViewById<ConstraintLayout>(R.id.clBottomInfo).visibility =
                        View.VISIBLE
                    // Type 0 shows the total weight in kilograms. Type 1 shows the item count and
                    // the floor-fee row. A null weight or itemCount is passed as an empty string.
                    if (activity.type == 0) {
                        activity.findViewById<TextView>(R.id.tvTabThreeName).text =
                            activity.setTotalSpan(activity, "重量", "(公斤)")
                        activity.findViewById<TextView>(R.id.allNum).text =
                            SpannableStringBuilderUtils.set14And9TotalSpan(
                                activity,
                                "共",
                                it.weight?:"",
                                "公斤"
                            )
                        activity.findViewById<LinearLayout>(R.id.clFloorFee).visibility = View.GONE
                        activity.findViewById<TextView>(R.id.tvMode).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tvModeInfo).visibility = View.VISIBLE
                        // For status 6, this total is replaced further down by the variant with
                        // the total label.
                        activity.findViewById<TextView>(R.id.totalNumber).text =
                            u.setTotalSpan(context = activity)
                        activity.findViewById<TextView>(R.id.title_name).text = "上门回收"

                        // Applies the one-click header again, because the title was just reset to
                        // the door-to-door one, and hides the mode rows that were just shown.
                        if (it.order_type == "2") {
                            activity.findViewById<TextView>(R.id.title_name).text = "一键回收"
                            activity.findViewById<TextView>(R.id.tvMode).visibility = View.GONE
                            activity.findViewById<TextView>(R.id.tvModeInfo).visibility = View.GONE
                        }
                    } else if (activity.type == 1) {
                        activity.findViewById<TextView>(R.id.title_name).text = "大件家具"
                        activity.findViewById<TextView>(R.id.tvTabThreeName).text =
                            activity.setTotalSpan(activity, "数量", "(件)")
                        activity.findViewById<TextView>(R.id.allNum).text =
                            SpannableStringBuilderUtils.set14And9TotalSpan(
                                activity,
                                "共",
                                it.itemCount?:"",
                                "件"
                            )
                        activity.findViewById<LinearLayout>(R.id.clFloorFee).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tvMode).visibility = View.GONE
                        activity.findViewById<TextView>(R.id.tvModeInfo).visibility = View.GONE
                        // The floor-fee span is built from the item count (empty string when null)
                        // and storeyFeeLabel.
                        activity.findViewById<TextView>(R.id.tvFloor).text =
                            SpannableStringBuilderUtils
                                .setFloorFeeTotalSpan(activity, it.itemCount ?: "", it.storeyFeeLabel)
                        // isElevator "0" selects the no-elevator wording; any other value, null
                        // included, selects the elevator wording. Example: isElevator "0" with
                        // storey 5 gives a label beginning 无电梯5层.
                        activity.findViewById<TextView>(R.id.tvFeeInfo).text =
                            SpannableStringBuilderUtils
                                .setABCTotalSpan("${if (it.isElevator == "0") "无电梯" else "有电梯"}${it.storey}层,楼层费",
                                    activity,
                                    "${it.storeyFee}",
                                    "元",
                                    style = R.style.style_text_size15_c3333)
                        activity.findViewById<TextView>(R.id.tvFeeInfo).text =
                            activity.setTotalSpan(activity, it.storeyFee, "元")
                        activity.findViewById<TextView>(R.id.totalNumber).text =
                            u.setTotalSpan("预计收益:", activity)
                    }
                    // Re-checks the same status to separate awaiting settlement (4, 13), where the
                    // payment rows are hidden, from finished (6), where they are shown.
                    when (it.status) {
                        "4", "13" -> {
                            activity.findViewById<TextView>(R.id.titleName).text =
                                "待结算"
                            activity.findViewById<TextView>(R.id.tvPayMode).visibility = View.GONE
                            activity.findViewById<TextView>(R.id.tvPayModeInfo).visibility =
                                View.GONE
                            activity.findViewById<TextView>(R.id.tvPayTime).visibility = View.GONE
                            activity.findViewById<TextView>(R.id.tvPayTimeInfo).visibility =
                                View.GONE
                        }
                        "6" -> {
                            activity.findViewById<TextView>(R.id.titleName).text = "已完成"
                            activity.findViewById<TextView>(R.id.tvPayMode).visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.tvPayModeInfo).visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.tvPayTime).visibility = View.VISIBLE
                            // Finished orders hide bottomView, so the cancel and change-time
                            // handlers attached later sit on hidden views.
                            activity.findViewById<View>(R.id.bottomView).visibility = View.GONE
                            activity.findViewById<TextView>(R.id.tvPayTimeInfo).visibility =
                                View.VISIBLE

                            activity.findViewById<TextView>(R.id.tvPayModeInfo).text =
                                u.get()!!.payType
                            // Type 0 gets the total label and other types the total-earnings
                            // label, replacing the total set in the type block.
                            activity.findViewById<TextView>(R.id.totalNumber).text =
                                u.setTotalSpan(
                                    if (activity.type == 0) "总计:" else "总收益:",
                                    activity
                                )
                        }
                    }

                    //展示分类

                    activity.recyclingContent(it.categoryList)
                    // Runs for all three statuses after the category list is filled: the table
                    // gets price and subtotal headers, and the standalone category and weight rows
                    // are hidden.
                    activity.findViewById<TextView>(R.id.tvTabTwoName).text =
                        activity.setTotalSpan(activity, "单价", "(元)")
                    activity.findViewById<TextView>(R.id.tvTabFourName).text =
                        activity.setTotalSpan(activity, "小计", "(元)")
                    activity.findViewById<TextView>(R.id.tvCategory).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.tvCategoryInfo).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.tvWeightInfo).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.tvWeight).visibility = View.GONE
                }
            }


            // The three section fillers run for every non-null record after the status layout,
            // whatever the status, so they see serialId and every view change already made.
            activity.userContent(it)
            activity.reserveContent(it)
            // The cancel and modify-time handlers that follow are attached for every status,
            // including ones whose bottomView was hidden above. Each gets the current record.
            activity.orderContent(it)


            //取消订单
            activity.findViewById<View>(R.id.bottomView).findViewById<TextView>(R.id.tvCancelOrder)
                .setOnClickListener(
                    CancelReasonClickListener(this, it)
                )
            //修改时间
            activity.findViewById<View>(R.id.bottomView).findViewById<TextView>(R.id.tvModifyTime)
                .setOnClickListener(
                    ReserveTimeClickListener(this, it)
                )
        }
    }


}
