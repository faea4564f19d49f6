/*
 * Builds the app's bottom-sheet style PopupWindow dialogs (cancel reason, station choice, order
 * transfer, category switch, large-item detail, reservation time, several filters, weigh, pack and
 * environment switch) and returns each inflated content view to the caller. Every builder replaces
 * the shared popupWindow field, so only the most recently built window can be reached through it
 * or closed with closePopupWindow. Choices go back through the caller's lambda, usually followed
 * by a dismiss. The time picker shares currentPosition, childCurrentPosition and the two date
 * adapters with initTime and initRightAdapter, which update them from item clicks. Several
 * builders only configure the window, so the caller must show it.
 */
package com.lib.jiabao_w.utils

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.AssignUser
import cn.com.zenvifen.httpclient.network.model.BrokeListResponse
import cn.com.zenvifen.httpclient.network.model.LargeItem
import cn.com.zenvifen.httpclient.network.model.Reason
import cn.com.zenvifen.httpclient.network.model.ReserveTimeData

import com.blankj.utilcode.util.KeyboardUtils
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.warehouse.record.FilterAdapter
import com.lib.jiabao_w.modules.order.adapter.CancelReasonAdapter
import com.lib.jiabao_w.modules.order.adapter.LeftDateAdapter
import com.lib.jiabao_w.modules.order.adapter.RightDateAdapter
import com.lib.jiabao_w.modules.order.adapter.SendOrderUserAdapter
import com.lib.jiabao_w.modules.supplies.CategoryOptionsAdapter
import com.lib.jiabao_w.modules.supplies.selectData
import com.lib.jiabao_w.modules.weigh.StationAdapter
import com.lib.jiabao_w.modules.weigh.large.LargeDetailAdapter
import com.lib.jiabao_w.tool.ToastTools

open class PopupWindowUtilsKT(val context: Context) {

    /**
     * The window built by the last builder call. It is replaced without dismissing the previous
     * one, and callers that receive an unshown window show it through this field.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Index of the selected day in the time picker's list. It starts at 0, and the other list
     * builders reset it to 0. setTimePopWindows does not reset it, so a value left by an earlier
     * pick carries over.
     */
    private var currentPosition = 0

    /**
     * Held only so the time picker's adapters outlive initTime. leftAdapter is stored after its
     * click listener is set.
     */
    private var leftAdapter: LeftDateAdapter? = null
    private var rightAdapter: RightDateAdapter? = null
    /**
     * Index of the selected time slot within the selected day. -1 means no slot is chosen, and the
     * time confirm button refuses to proceed on it.
     */
    private var childCurrentPosition = -1

    /**
     * 取消订单
     */
     fun setCancelOrder(activity: Activity?, reasonList: List<Reason>, title:String = "您为什么取消订单", block: (String, String, String) -> Unit): View {

        // Resetting the shared time-picker indices here keeps a later time picker from starting
        // with a slot left over from an earlier one.
        currentPosition = 0
        childCurrentPosition = -1

        // Full-screen window whose content view supplies its own layout and bottom alignment.
        // Focusable so the reason text can take keyboard input.
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_cancel_order, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        // Resize mode lets the soft keyboard shrink the window instead of covering the text input
        // inside the list.
        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val titleName = inflate.findViewById<TextView>(R.id.titleName)

        titleName.text = title

        inflate.findViewById<View>(R.id.close).setOnClickListener {
            popupWindow!!.dismiss()
        }

        if (reasonList.isNotEmpty()) {
            val recyclerView = inflate.findViewById<RecyclerView>(R.id.gRecyclerView)
            recyclerView.layoutManager = LinearLayoutManager(context)

            // The adapter is built on the caller's list through a cast, so edits it makes act on
            // that same list object.
            val cancelReasonAdapter = CancelReasonAdapter(reasonList as MutableList<Reason>)
            // The text-change, item-click and confirm listeners all get the same adapter, content
            // view, list and callback. The callback's three strings are produced by those listener
            // classes, not here.
            cancelReasonAdapter.setTextChangesListener(CancelOrderTextChangesListener(cancelReasonAdapter, inflate, reasonList, block))
            cancelReasonAdapter.setOnItemClickListener(CancelOrderItemClickListener(cancelReasonAdapter, inflate, reasonList, block))
            inflate.findViewById<View>(R.id.btnAdd).setOnClickListener(CancelOrderConfirmClickListener(cancelReasonAdapter, inflate, reasonList, block))

            recyclerView.adapter = cancelReasonAdapter
        }

        // Tapping the background closes the keyboard. Returning false leaves the touch unconsumed,
        // so children and default handling still receive it.
        inflate.setOnTouchListener(View.OnTouchListener { v, event ->

            if (KeyboardUtils.isSoftInputVisible(activity!!)) {
                KeyboardUtils.hideSoftInput(inflate);
            }
            false
        })

        // Shown with Gravity.BOTTOM at offset 0,0. The inflate view is passed only to supply a
        // window token.
        popupWindow!!.showAtLocation(inflate, Gravity.BOTTOM, 0, 0)


        return inflate
    }

    /**
     * 选择网点
     */
    fun setStation(activity: Activity?, isFirst: Boolean, reasonList: List<BrokeListResponse.DataBean.ListBean>, block: (BrokeListResponse.DataBean.ListBean) -> Unit): View {

        currentPosition = 0
        childCurrentPosition = -1

        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_station, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // The close button is hidden (INVISIBLE keeps its space) unless isFirst is true, but its
        // dismiss listener is attached in both cases.
        inflate.findViewById<View>(R.id.close).apply {
            visibility = if (isFirst) View.VISIBLE else View.INVISIBLE
        }.setOnClickListener {
            popupWindow!!.dismiss()
        }

        if (reasonList.isNotEmpty()) {
            val recyclerView = inflate.findViewById<RecyclerView>(R.id.gRecyclerView)
            recyclerView.layoutManager = LinearLayoutManager(context)

            val stationAdapter = StationAdapter(reasonList as MutableList<BrokeListResponse.DataBean.ListBean>)

            // An empty click listener is attached. Selection is read back from
            // stationAdapter.selectPosition when the user confirms.
            stationAdapter.setOnItemClickListener { adapter, view, position ->
            }

            inflate.findViewById<View>(R.id.sureTv).setOnClickListener(View.OnClickListener {
                val selectPosition = stationAdapter.selectPosition
                // -1 means nothing is chosen yet. The window stays open with a prompt rather than
                // calling the callback.
                if (selectPosition == -1) {
                    ToastTools.showToast("请选择网点")
                    return@OnClickListener
                }

                // The selected index is used on the caller's list, which is the same list the
                // adapter shows, so index and item match.
                block(reasonList[selectPosition])

                popupWindow!!.dismiss()
            })

            recyclerView.adapter = stationAdapter
        }

        inflate.setOnTouchListener(View.OnTouchListener { v, event ->

            if (KeyboardUtils.isSoftInputVisible(activity!!)) {
                KeyboardUtils.hideSoftInput(inflate);
            }
            false
        })

        popupWindow!!.showAtLocation(inflate, Gravity.BOTTOM, 0, 0)


        return inflate
    }


    /**
     * 转单
     */
    fun setSendOrder(activity: Activity?, reasonList: MutableList<AssignUser>, block: (AssignUser) -> Unit): View {

        currentPosition = 0
        childCurrentPosition = -1

        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_send_order, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        inflate.findViewById<View>(R.id.close).setOnClickListener {
            popupWindow!!.dismiss()
        }

        // The extra entry is appended to the caller's own list, so each call adds another one to
        // it. After this the list is never empty, so the block below always runs.
        val newAssignUser = AssignUser(name = "新增")
        reasonList.add(newAssignUser)

        if (reasonList.isNotEmpty()) {
            val recyclerView = inflate.findViewById<RecyclerView>(R.id.gRecyclerView)

            // Three columns of user tiles, with the appended add entry always last.
            recyclerView.layoutManager = GridLayoutManager(context, 3)

            val sendOrderUserAdapter = SendOrderUserAdapter(reasonList)

            // Tapping the last tile (the add entry) reveals the add_person view. Tapping any other
            // tile hides it again if it was visible. For example, with 4 real users the list has
            // size 5, and position 4 reveals it.
            sendOrderUserAdapter.setOnItemClickListener { adapter, view, position ->
                sendOrderUserAdapter.selectPosition = position
                sendOrderUserAdapter.notifyDataSetChanged()
                if (position == reasonList.size - 1) {
                    setTextOrImg(context, inflate.findViewById<TextView>(R.id.add_person))
                } else {
                    if (inflate.findViewById<TextView>(R.id.add_person).visibility == View.VISIBLE) {
                        resetTextOrImg(context, inflate.findViewById<TextView>(R.id.add_person))
                    }
                }
            }

            inflate.findViewById<View>(R.id.sureTv).setOnClickListener(View.OnClickListener {
                val selectPosition = sendOrderUserAdapter.selectPosition
                if (selectPosition == -1) {
                    ToastTools.showToast("请选择处理人员")
                    return@OnClickListener
                }

                // An entry whose id is null is treated as the add entry. Confirming it opens
                // the add-person view instead of returning a user and closing.
                if (sendOrderUserAdapter.data[selectPosition].id == null) {
                    setTextOrImg(context, inflate.findViewById<TextView>(R.id.add_person))
                } else {
                    // The callback receives the chosen user and the window closes. The add entry
                    // never reaches this branch.
                    block(reasonList[selectPosition])

                    popupWindow!!.dismiss()
                }

            })

            recyclerView.adapter = sendOrderUserAdapter
        }

        // Any background tap also collapses the add_person view, so it only stays open while the
        // user interacts inside it.
        inflate.setOnTouchListener(View.OnTouchListener { v, event ->

            if (KeyboardUtils.isSoftInputVisible(activity!!)) {
                KeyboardUtils.hideSoftInput(inflate);
            }

            if (inflate.findViewById<TextView>(R.id.add_person).visibility == View.VISIBLE) {
                resetTextOrImg(context, inflate.findViewById<TextView>(R.id.add_person))
            }

            false
        })

        popupWindow!!.showAtLocation(inflate, Gravity.BOTTOM, 0, 0)


        return inflate
    }



    /**
     * 耗材信息切换
     */
    fun setCategoryOptions(activity: Activity?, reasonList: List<selectData>,
                           block: (String,String) -> Unit): View {

        // Resets the shared time-picker indices like the other list builders. This dialog does not
        // use them itself.
        currentPosition = 0
        childCurrentPosition = -1

        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_supplies_info, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        inflate.findViewById<View>(R.id.close).setOnClickListener {
            popupWindow!!.dismiss()
        }

        //点击最上面也可以做消失效果
        inflate.findViewById<View>(R.id.topContent).setOnClickListener {
            popupWindow!!.dismiss()
        }

        if (reasonList.isNotEmpty()) {
            val recyclerView = inflate.findViewById<RecyclerView>(R.id.gRecyclerView)

            recyclerView.layoutManager = LinearLayoutManager(context)

            val categoryOptionsAdapter = CategoryOptionsAdapter(reasonList ,R.layout.adapter_category_info_options)



            // A tap both closes the window and reports the choice, with no confirm step. The
            // window is dismissed before the callback runs, and the callback gets the item's
            // content and typeId, in that order.
            categoryOptionsAdapter.setOnItemClickListener { adapter, view, position ->


                popupWindow!!.dismiss()

                block(reasonList[position].content, reasonList[position].typeId)
            }

            recyclerView.adapter = categoryOptionsAdapter
        }

        inflate.setOnTouchListener(View.OnTouchListener { v, event ->

            if (KeyboardUtils.isSoftInputVisible(activity!!)) {
                KeyboardUtils.hideSoftInput(inflate);
            }

            false
        })

        popupWindow!!.showAtLocation(inflate, Gravity.BOTTOM, 0, 0)


        return inflate
    }

    /**
     * 大件回收明细弹窗
     */
    fun largeDetail(activity: Activity?, reasonList: List<LargeItem>, block: () -> Unit, freeBlock: () -> Unit, height: Int,lcMoney:String): View {

        // Height comes from the caller instead of filling the screen. This window is not set
        // focusable, and this method never shows it, so the caller must call showAtLocation or a
        // similar method on popupWindow.
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, height)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_large_recycle, null)

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        inflate.findViewById<View>(R.id.close).setOnClickListener {
            popupWindow!!.dismiss()
        }

        val confirm = inflate.findViewById<TextView>(R.id.confirm)
        val tvLcPrice = inflate.findViewById<TextView>(R.id.tvLcPrice)
        // lcMoney is displayed exactly as passed. No formatting is applied here.
        tvLcPrice.text = lcMoney
        val free = inflate.findViewById<TextView>(R.id.free)

        // Neither confirm nor free dismisses the window. Closing after those actions is up to the
        // callbacks or the caller.
        confirm.setOnClickListener {
            block()
        }

        free.setOnClickListener {
            freeBlock()
        }

        val textPaint: TextPaint = free.paint //获取该TextView的画笔TextPaint

        // Assigning the flags sets the paint to the underline flag alone, so the free link text is
        // drawn underlined.
        textPaint.flags = Paint.UNDERLINE_TEXT_FLAG //设置下划线

        if (reasonList.isNotEmpty()) {
            val recyclerView = inflate.findViewById<RecyclerView>(R.id.gRecyclerView)
            recyclerView.layoutManager = LinearLayoutManager(context)

            // The adapter gets a copy of the items, so changes it makes do not reach the caller's
            // list.
            val adapter = LargeDetailAdapter(reasonList.toMutableList())


            recyclerView.adapter = adapter
        }

        inflate.setOnTouchListener(View.OnTouchListener { v, event ->

            if (KeyboardUtils.isSoftInputVisible(activity!!)) {
                KeyboardUtils.hideSoftInput(inflate);
            }
            false
        })


        return inflate
    }

    /**
     * 显示 time
     */
    fun setTimePopWindows(reserveTimeData: ReserveTimeData,view: View, block: (String,String) -> Unit): View {

        // The time picker works on shared state. initTime fills the day and slot lists and click
        // handlers update currentPosition and childCurrentPosition. The sure button reads them
        // here.
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.appoint_time_pop, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        /**
         * 点击关闭
         */
        inflate.findViewById<View>(R.id.closeIv).setOnClickListener {
            popupWindow!!.dismiss()
        }

        /**
         * 点击完成
         */
        inflate.findViewById<View>(R.id.sureTv).setOnClickListener {

            // Either index at -1 means no day or no slot is picked. The prompt shows and the
            // window stays open.
            if (currentPosition == -1 || childCurrentPosition == -1) {
                ToastTools.showToast("请选择修改时间")
                return@setOnClickListener
            }

            // Resolves the chosen day. If the list is null the click is ignored silently. For
            // example, currentPosition 1 with childCurrentPosition 2 selects list[1], then
            // list[1].time[2].
            val currentDate = reserveTimeData.list?.get(currentPosition) ?: return@setOnClickListener

            val date = currentDate.date
            val time = currentDate.time

            // Only the slot's id is sent back. If the day has no slot list, timeId becomes null
            // and the error prompt below is shown.
            val timeId = time?.get(childCurrentPosition)?.id

            if (date == null || timeId == null) {
                ToastTools.showToast("修改时间出错")
                return@setOnClickListener
            }

            // The argument order is slot id first, then date.
            block(timeId, date)

            popupWindow?.dismiss()

        }

        // initTime must run after the content view is inflated, because it looks up the recycler
        // views inside it. It runs before the window is shown.
        initTime(reserveTimeData,inflate)


        popupWindow!!.showAtLocation(inflate, Gravity.BOTTOM, 0, 0)

        return inflate
    }




    /**
     * 筛选
     */
    fun setFilterPopWindows(block: (String) -> Unit): View {
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popupwindow_filter, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // Holds the chosen filter code, captured by the click lambdas below. It starts empty, the
        // same as tapping the all option.
        var type = ""

        val allTv = inflate.findViewById<TextView>(R.id.all)
        val expensesTv = inflate.findViewById<TextView>(R.id.expenses)
        val incomeTv = inflate.findViewById<TextView>(R.id.income)
        // Each option highlights itself and greys the other two through filterBg, then records its
        // code: empty for all, "1" for expenses, "2" for income.
        allTv.setOnClickListener {
            filterBg(context, allTv, expensesTv, incomeTv)
            type = ""

        }
        expensesTv.setOnClickListener {
            filterBg(context, expensesTv, allTv, incomeTv)
            type = "1"

        }
        incomeTv.setOnClickListener {
            filterBg(context, incomeTv, allTv, expensesTv)
            type = "2"
        }


        inflate.findViewById<View>(R.id.closeIv).setOnClickListener {
            popupWindow!!.dismiss()
        }

        // The code is only sent on confirm. Tapping an option alone changes just the highlight and
        // the pending value.
        inflate.findViewById<View>(R.id.sureTv).setOnClickListener {

            block.invoke(type)

            popupWindow!!.dismiss()
        }



        popupWindow!!.showAtLocation(inflate, Gravity.BOTTOM, 0, 0)

        return inflate
    }

    /**
     * 筛选
     */
    fun setFilterWarehousePopWindows(block: (String) -> Unit): View {
        // WRAP_CONTENT height and no showAtLocation call, so the caller decides where this window
        // appears.
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popupwindow_filter_warehouse, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // The display order of these labels differs from the order of their codes. The confirm
        // handler maps by label text, not by index.
        val data = mutableListOf("全部出库", "全部入库", "资源清运", "添加包裹", "删除包裹", "清空包裹","上门回收","大件回收","自助回收","点位回收")

        val gRecyclerView = inflate.findViewById<RecyclerView>(R.id.gRecyclerView)

        gRecyclerView.layoutManager = GridLayoutManager(context, 3)

        val recordDetailAdapter = FilterAdapter(data).apply {
            // A tap only moves the highlight. The code is read on confirm, and
            // notifyDataSetChanged redraws every tile so the old highlight clears.
            setOnItemClickListener { adapter, view, position ->
                selectPosition = position
                notifyDataSetChanged()
            }
        }
        gRecyclerView.adapter = recordDetailAdapter

        /**
         * 点击取消
         */
        inflate.findViewById<View>(R.id.cancelTv).setOnClickListener {
            // Cancel clears the selection and reports "0" but leaves the window open. Because
            // notifyDataSetChanged is not called, the highlight may still show until the next
            // redraw.
            recordDetailAdapter.selectPosition = -1
            block.invoke("0")
        }

        /**
         * 点击确认
         */
        inflate.findViewById<View>(R.id.sureTv).setOnClickListener {

            // Confirming with nothing selected is treated the same as cancel: it reports "0", and
            // this path also dismisses.
            if (recordDetailAdapter.selectPosition == -1) {
                block.invoke("0")
                popupWindow!!.dismiss()
                return@setOnClickListener
            }

            // Looks up the code by the selected label. For example, selectPosition 6 is the label
            // 上门回收, which sends "2". A label missing from this when would close the window without
            // calling block.
            when (data[recordDetailAdapter.selectPosition]) {
                "点位回收" -> block.invoke("1")
                "上门回收" -> block.invoke("2")
                "自助回收" -> block.invoke("4")
                "资源清运" -> block.invoke("5")
                "添加包裹" -> block.invoke("9")
                "清空包裹" -> block.invoke("8")
                "删除包裹" -> block.invoke("7")
                "大件回收" -> block.invoke("6")
                "全部出库" -> block.invoke("10")
                "全部入库" -> block.invoke("11")
            }

            popupWindow!!.dismiss()
        }

        return inflate
    }


    /**
     * 筛选
     */
    fun setOrderFilterPopWindows(block: (String,String) -> Unit): View {
        // Like the warehouse filter, this is built but not shown here. It returns the view for the
        // caller to position.
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popupwindow_order_filter, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val data = mutableListOf("全部类型","站点回收","自助回收","上门回收","大件回收","一键回收","沿街回收")

        val gRecyclerView = inflate.findViewById<RecyclerView>(R.id.gRecyclerView)

        gRecyclerView.layoutManager = GridLayoutManager(context, 3)

        val recordDetailAdapter = FilterAdapter(data).apply {
            // Each tap reports at once, with no confirm and no dismiss. Position 0 sends an empty
            // code with the 全部类型 label, and other positions send a fixed code with their label.
            // For example, position 5 sends "12" and 一键回收.
            setOnItemClickListener { adapter, view, position ->

                when(position){
                    0 -> block.invoke("","全部类型")

                    1 -> block.invoke("1",data[position])

                    2-> block.invoke("4",data[position])

                    3-> block.invoke("2",data[position])

                    4-> block.invoke("6",data[position])

                    5-> block.invoke("12",data[position])

                    6-> block.invoke("14",data[position])

                }

            }
        }
        gRecyclerView.adapter = recordDetailAdapter

        return inflate
    }



    /**
     * 筛选
     */
    fun setReceiveRecordFilterWindows(block: (Int,String) -> Unit): View {
        // Uses the same layout as the order filter but different labels. It is not shown here.
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popupwindow_order_filter, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val data = mutableListOf("全部","审核中","待签收","签收完成","审核拒绝","已取消")

        val gRecyclerView = inflate.findViewById<RecyclerView>(R.id.gRecyclerView)

        gRecyclerView.layoutManager = GridLayoutManager(context, 3)

        val recordDetailAdapter = FilterAdapter(data).apply {

            // The first tile, 全部, starts highlighted. Taps report to the callback but do not move
            // this highlight.
            selectPosition = 0

            setOnItemClickListener { adapter, view, position ->

                block.invoke(position,data[position])

            }
        }
        gRecyclerView.adapter = recordDetailAdapter

        return inflate
    }

    /**
     * 筛选
     */
    fun setRepairRecordFilterWindows(block: (Int,String) -> Unit): View {
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popupwindow_order_filter, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val data = mutableListOf("全部","审核中","处理中","待确认","已完成","审核拒绝","已取消")

        val gRecyclerView = inflate.findViewById<RecyclerView>(R.id.gRecyclerView)

        gRecyclerView.layoutManager = GridLayoutManager(context, 3)

        val recordDetailAdapter = FilterAdapter(data).apply {
            // The callback gets the tapped index and label. Nothing is preselected, unlike
            // setReceiveRecordFilterWindows.
            setOnItemClickListener { adapter, view, position ->

                block.invoke(position,data[position])

            }
        }
        gRecyclerView.adapter = recordDetailAdapter

        return inflate
    }

    /**
     * Dismisses and forgets the last built window only while it is showing. A window that was
     * built but never shown stays referenced.
     */
    fun closePopupWindow() {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
                popupWindow = null
            }
        }
    }

    /**
     * The first TextView passed is styled as selected and all the others as unselected. For
     * example, filterBg(context, b, a, c) highlights b and greys a and c, so callers list the
     * tapped view first.
     */
    fun filterBg(context: Context, vararg textView: TextView) {
        textView.forEachIndexed { index, textView ->
            if (index == 0) {
                textView.setBackgroundResource(R.drawable.selector_blue_filter)
                textView.setTextColor(ContextCompat.getColor(context, R.color.tv_color_blue_filter))
            } else {
                textView.setBackgroundResource(R.drawable.selector_gary_filter)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
        }
    }

    /**
     * Shows the add-person entry, highlighted like a chosen filter; resetTextOrImg hides it again.
     */
    private fun setTextOrImg(context: Context, textView: TextView) {
        textView.visibility = View.VISIBLE
        textView.setTextColor(ContextCompat.getColor(context, R.color.tv_color_blue_filter))
    }

    /**
     * Hides the add-person view and restores the default text color, undoing setTextOrImg.
     */
    private fun resetTextOrImg(context: Context, textView: TextView) {
        textView.visibility = View.GONE
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
    }

    /**
     * 初始化 天数
     */
    private fun initTime(it: ReserveTimeData?, inflate: View) {
        if (it != null) {
            val left_recycler: RecyclerView = inflate.findViewById(R.id.left_recycler)
            val leftDateAdapter = LeftDateAdapter(R.layout.left_date_item)
            left_recycler.layoutManager = LinearLayoutManager(context)
            left_recycler.adapter = leftDateAdapter
            //遍历所有服务日期
            leftDateAdapter.setNewData(it.list)
            leftDateAdapter.notifyDataSetChanged()
            //默认显示第一天 时间
            initRightAdapter(0, it,inflate)
            leftDateAdapter.setOnItemClickListener { adapter, view, position ->

                leftDateAdapter.notifyDataSetChanged()
                // Tapping the day that is already selected keeps the chosen slot. Switching days
                // clears childCurrentPosition to -1, so a slot from the old day cannot be
                // confirmed against the new one.
                if (currentPosition != position) { //点击不同的时间
                    currentPosition = position
                    childCurrentPosition = -1
                    val rightAdapter: RightDateAdapter? = this.rightAdapter
                    rightAdapter?.setNewData(it.list?.get(currentPosition)?.time)
                    val selectData = rightAdapter?.data
                    // A day with no slots swaps the slot list for the empty view. Otherwise the
                    // slot list returns.
                    if (selectData?.size!! <= 0) {
                        inflate.findViewById<RecyclerView>(R.id.right_recycler).visibility = View.GONE
                        inflate.findViewById<RelativeLayout>(R.id.empty_rv).visibility = View.VISIBLE
                    } else {
                        inflate.findViewById<RecyclerView>(R.id.right_recycler).visibility = View.VISIBLE
                        inflate.findViewById<RelativeLayout>(R.id.empty_rv).visibility = View.GONE
                    }
                    rightAdapter?.notifyDataSetChanged()
                }
            }
            leftAdapter = leftDateAdapter
        }
    }

    /**
     * 初始化右侧　时间adapter
     */
    private fun initRightAdapter(position: Int, it: ReserveTimeData, inflate: View) {
        val right_recycler: RecyclerView = inflate.findViewById(R.id.right_recycler)
        val empty_rv: RelativeLayout = inflate.findViewById(R.id.empty_rv)
        right_recycler.layoutManager = LinearLayoutManager(context)
        val rightDateAdapter = RightDateAdapter(R.layout.right_date_item)
        right_recycler.adapter = rightDateAdapter

        // Picks between the slot list and the empty placeholder from that day's slot count. A
        // count of 0 shows the placeholder.
        if (it.list?.get(position)?.time?.size!! > 0) {
            right_recycler.visibility = View.VISIBLE
            empty_rv.visibility = View.GONE
        } else {
            right_recycler.visibility = View.GONE
            empty_rv.visibility = View.VISIBLE
        }
        rightDateAdapter.setNewData(it.list?.get(position)?.time)
        rightDateAdapter.notifyDataSetChanged()
        // A slot tap records its index both in the adapter, for the highlight, and in
        // childCurrentPosition, which the sure button reads.
        rightDateAdapter.setOnItemClickListener { adapter, view, position ->
            rightDateAdapter.selectPosition = position
            //记录选择时间
            childCurrentPosition = position
            if (right_recycler != null) {
                right_recycler.visibility = View.VISIBLE
                empty_rv.visibility = View.GONE
                // This calls notify on the rightAdapter field. After the assignment below, that
                // field points to this same adapter.
                rightAdapter?.notifyDataSetChanged()
            }
        }
        rightAdapter = rightDateAdapter

    }

    /**
     * 填写 价格与重量
     */
    open fun setWeighPopupWindow(): View {
        // Builds the price and weight entry window but does not show it. The caller shows it and
        // reads the two EditTexts.
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_sceen_weigh, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        // Lets the input method appear when an EditText inside gets focus.
        popupWindow!!.inputMethodMode =PopupWindow.INPUT_METHOD_FROM_FOCUSABLE

        val etPrice = inflate.findViewById<EditText>(R.id.etPrice)

        val etConfirmWeight = inflate.findViewById<EditText>(R.id.etConfirmWeight)

        val icPriceAdd = inflate.findViewById<ImageView>(R.id.icPriceAdd)

        val icPriceRemove = inflate.findViewById<ImageView>(R.id.icPriceRemove)

        val icRemove = inflate.findViewById<ImageView>(R.id.icRemove)
        val icAdd = inflate.findViewById<ImageView>(R.id.icAdd)

        val textView13 = inflate.findViewById<TextView>(R.id.textView13)
        val unit = inflate.findViewById<TextView>(R.id.unit)

        inflate.findViewById<View>(R.id.close).setOnClickListener {
            // The context is cast to Activity here and in the touch listener below, so this
            // builder needs an Activity context.
            if (KeyboardUtils.isSoftInputVisible(context as Activity)) {
                KeyboardUtils.hideSoftInput(inflate);
            }
            popupWindow!!.dismiss()
        }

        //编辑确认重量时展示重量加减按钮,隐藏价格加减按钮
        etConfirmWeight.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                icAdd.visibility = View.VISIBLE
                icRemove.visibility = View.VISIBLE
                unit.visibility = View.INVISIBLE

                icPriceAdd.visibility = View.INVISIBLE
                icPriceRemove.visibility = View.INVISIBLE
                textView13.visibility = View.VISIBLE

                etConfirmWeight.setSelection(etConfirmWeight.text.length)
            }
        }

        //编辑价格时展示价格加减按钮,隐藏重量加减按钮
        etPrice.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                icPriceAdd.visibility = View.VISIBLE
                icPriceRemove.visibility = View.VISIBLE
                textView13.visibility = View.INVISIBLE

                icAdd.visibility = View.INVISIBLE
                icRemove.visibility = View.INVISIBLE
                unit.visibility = View.VISIBLE

                etPrice.setSelection(etPrice.text.length)
            }
        }


        // A background tap resets both fields to display mode. All four buttons hide, both labels
        // show, and both fields lose focus, so the next tap on either field fires its focus
        // listener again.
        inflate.setOnTouchListener(View.OnTouchListener { v, event ->

            if (KeyboardUtils.isSoftInputVisible(context as Activity)) {
                KeyboardUtils.hideSoftInput(inflate);
            }

            //隐藏价格编辑 编辑框,展示价格
            icPriceAdd.visibility = View.INVISIBLE
            icPriceRemove.visibility = View.INVISIBLE


            //隐藏 编辑框,展示确认重量
            icRemove.visibility = View.INVISIBLE
            icAdd.visibility = View.INVISIBLE

            textView13.visibility = View.VISIBLE
            unit.visibility = View.VISIBLE

            etPrice.clearFocus()
            etConfirmWeight.clearFocus()

            false
        })

        return inflate
    }

    /**
     * 填写 资源包
     */
    open fun setPackPopupWindow(): View {
        // Only configures the window, with its animation style and keyboard mode. Wiring the
        // inflated pack view and showing the window are left to the caller.
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_resource_pack, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false

        popupWindow!!.animationStyle = R.style.mypopwindow_anim_style

        popupWindow!!.contentView = inflate

        popupWindow!!.inputMethodMode =PopupWindow.INPUT_METHOD_FROM_FOCUSABLE


        return inflate
    }

    /**
    * 变化测试环境
    */
    fun changeToTestEnv(block: (String) -> Unit): View {
        // Same three-option selector as setFilterPopWindows, using a different layout. The confirm
        // button sends the recorded code, empty or "1" or "2", and then closes the window.
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_change_to_test_env, null)

        popupWindow!!.isFocusable = true

        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.contentView = inflate

        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        var type = ""

        val allTv = inflate.findViewById<TextView>(R.id.all)
        val expensesTv = inflate.findViewById<TextView>(R.id.expenses)
        val incomeTv = inflate.findViewById<TextView>(R.id.income)
        allTv.setOnClickListener {
            filterBg(context, allTv, expensesTv, incomeTv)
            type = ""

        }
        expensesTv.setOnClickListener {
            filterBg(context, expensesTv, allTv, incomeTv)
            type = "1"

        }
        incomeTv.setOnClickListener {
            filterBg(context, incomeTv, allTv, expensesTv)
            type = "2"
        }


        inflate.findViewById<View>(R.id.closeIv).setOnClickListener {
            popupWindow!!.dismiss()
        }

        inflate.findViewById<View>(R.id.sureTv).setOnClickListener {

            block.invoke(type)

            popupWindow!!.dismiss()
        }



        popupWindow!!.showAtLocation(inflate, Gravity.BOTTOM, 0, 0)

        return inflate
    }
}
