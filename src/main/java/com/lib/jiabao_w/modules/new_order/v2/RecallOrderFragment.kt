/*
 * Hosts a four-page pager of recall order lists with a custom tab strip, a type filter popup and a
 * date-range picker. initView builds the paired titles and list fragments and wires the pager,
 * initData subscribes to LiveDataBus events and to the shared view model's order counts, and
 * onViewClick binds the tab, filter and date clicks. Tab changes go through tabSelect: a caller
 * sets it, then tabChange restyles the strip and returns it for the pager, whose onPageSelected
 * keeps tabSelect in step and refreshes the shown list. Filter and date choices are stored in
 * companion fields, and bus events ask the lists to reload.
 */
package com.lib.jiabao_w.modules.new_order.v2

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager

import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.adapter.OrderPageAdapter
import com.lib.jiabao_w.tool.DateUtils
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel
import com.lib.jiabao_w.widget.DateSelectOrderTime
import com.noober.background.view.BLTextView
import com.obrinia.common.util.SpEditor

/**
 * The layout must contain the tab, underline, badge, filter and date views looked up here, because
 * each getFragmentView().findViewById call uses its result directly with no null check.
 */
class RecallOrderFragment : BaseCommonFragment() {
    /**
     * These fields live on the companion, so every instance shares them and they outlive any one
     * fragment; only the refreshRecallOrder handler and the date and filter callbacks reset them.
     */
    companion object{
        var checkValue = ""
        var startTime = ""
        var endTime = ""
        var dateTime = ""
        /**
         * Always sets type to 0, which is the value initData needs to enable the order-count
         * observer and the pending badge.
         */
        fun getInstance():RecallOrderFragment{
            val fragment = RecallOrderFragment()
            val bundle = Bundle()
            bundle.putInt("type",0)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Built lazily by setTime on the first date click. It is set back to null on
     * refreshRecallOrder, so the next click builds a fresh picker.
     */
    var mDateSelectTime : DateSelectOrderTime? = null
    /**
     * Scoped to the activity, so the filter popup and the order counts are shared with other
     * fragments of that activity.
     */
    private val viewModel by activityViewModels<ReserveOrderListViewModel>()
    /**
     * Null only when no arguments are set. A Bundle without the key yields 0 from getInt.
     */
    var type: Int? = null
    private var titleList: List<String>? = null
    private var fragmentList: List<RecallOrderListFragment>? = null
    private var hiddenScreen = true
    private var requestIndex = 0
    /**
     * Read from SpEditor in initView. Only a value of 1 lets the order-count observer show or hide
     * pendingPoint2.
     */
    private var is_operator = 0
    /**
     * Index of the selected page, 0 to 3 for the four pages here. It is written before tabChange
     * is called so that setView styles the new tab.
     */
    private var tabSelect = 0
    override fun getLayoutID(): Int = R.layout.fragment_recall_order

    override fun initView() {
        is_operator = SpEditor.getInstance(requireContext()).loadIntInfo("is_operator")
        type = arguments?.getInt("type")
        getFragmentView().findViewById<TextView>(R.id.title_bar_left).visibility = View.INVISIBLE
        getFragmentView().findViewById<TextView>(R.id.title_bar_center).text = "回收订单"
        titleList = listOf("新订单", "待服务", "待支付", "全部订单")
        // The list at each index pairs with the title at the same index in titleList. The pager
        // relies on both lists having the same length of four.
        fragmentList = listOf(RecallOrderListFragment.getInstance("1",3,31),
            RecallOrderListFragment.getInstance("2",3,32),
            RecallOrderListFragment.getInstance("3",3,33),
            RecallOrderListFragment.getInstance("0",3,34)
        )
        // Must run after both lists are assigned, because initViewPager dereferences them with !!.
        initViewPager()
    }

    override fun initData() {
        if (type == 0) {
            // Each refreshOrderCount event asks the view model for new counts, and the result
            // arrives through the orderCountData observer below.
            LiveDataBus.get().with("refreshOrderCount").observe(this){
                viewModel.orderCount()
            }
        }
        // The popup is kept on the activity-scoped view model, but it is rebuilt for each fragment
        // instance so it uses the current activity and callbacks.
        viewModel.popWindowFilter = PopupWindowUtilsKT(requireActivity())
        // Refreshes only the list on the current tab, and only when the event's value equals this
        // fragment's type.
        LiveDataBus.get().with("refreshVPItem",Int::class.java).observe(this){
            if(it == type&&!fragmentList.isNullOrEmpty()){
                fragmentList!![tabSelect].refresh()
            }
        }
        LiveDataBus.get().with("pending_order",Int::class.java).observe(this){
            tabSelect = it
            // Setting currentItem fires onPageSelected when the page actually changes, and that
            // handler refreshes the list. Re-selecting the same page only restyles the tabs.
            getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        LiveDataBus.get().with("hiddenScreen",Boolean::class.java).observe(this){
        }
        // The observer is registered for each fragment instance and bound to the fragment's
        // lifecycle.
            viewModel.orderCountData.observe(this){ data ->

                LiveDataBus.get().with("spot").value = data.totalNum

                // Forwards the totals to other listeners: only totalNum goes to "spot", while
                // "spots" gets the whole object.
                LiveDataBus.get().with("spots").value = data
                if (type == 0) {
                    if (is_operator == 1) {
                        // Assumes pendCount is non-null, because the !! throws otherwise. For
                        // example, a count of 3 shows "3", while 0 or less hides the badge.
                        if (data.pendCount!!>0){
                            getFragmentView().findViewById<BLTextView>(R.id.pendingPoint2).text = data.pendCount.toString()
                            getFragmentView().findViewById<BLTextView>(R.id.pendingPoint2).visibility = View.VISIBLE
                        } else {
                            getFragmentView().findViewById<BLTextView>(R.id.pendingPoint2).visibility = View.GONE
                        }
                    }
                } else {
                    // Any type other than 0 hides all five badges, whatever the counts are.
                    getFragmentView().findViewById<BLTextView>(R.id.pendingPoint1).visibility = View.GONE
                    getFragmentView().findViewById<BLTextView>(R.id.pendingPoint2).visibility = View.GONE
                    getFragmentView().findViewById<BLTextView>(R.id.pendingPoint3).visibility = View.GONE
                    getFragmentView().findViewById<BLTextView>(R.id.pendingPoint4).visibility = View.GONE
                    getFragmentView().findViewById<BLTextView>(R.id.pendingPoint5).visibility = View.GONE
                }
            }
    }

    /**
     * The adapter gets the child fragment manager, so the list pages are owned by this fragment.
     */
    private fun initViewPager() {
        val adapter = OrderPageAdapter(childFragmentManager, titleList!!, fragmentList!!)
        getFragmentView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The limit of 5 is above the page count of 4, so every list page stays created while the
        // user swipes.
        getFragmentView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 5
        getFragmentView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs for both swipes and programmatic currentItem changes, so tabSelect follows
            // whichever one moved the pager.
            override fun onPageSelected(position: Int) {
                tabSelect = position
                if (tabSelect!=0){
                    // The filter bar under the tabs is shown on every page except the first.
                    getFragmentView().findViewById<ConstraintLayout>(R.id.layoutScreen).visibility = View.VISIBLE
                }else{
                    getFragmentView().findViewById<ConstraintLayout>(R.id.layoutScreen).visibility = View.GONE

                }
                // The returned index is ignored here; the call is made only so setView restyles
                // the strip.
                tabChange()
                fragmentList?.let {
                    if (it.isNotEmpty()) {
                        // Assumes the position is within fragmentList, which holds for the four
                        // pages the adapter was given.
                        it[position].refresh()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun onViewClick() {
        super.onViewClick()
        // Each tab sets its index and moves the pager. For example, tapping tab3 sets tabSelect to
        // 2, restyles the tabs, shows page 2, and onPageSelected then refreshes that list.
        getFragmentView().findViewById<BLTextView>(R.id.tab1).setOnClickListener {
            this.tabSelect = 0
            getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        getFragmentView().findViewById<BLTextView>(R.id.tab2).setOnClickListener {
            this.tabSelect = 1
            getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        getFragmentView().findViewById<BLTextView>(R.id.tab3).setOnClickListener {
            this.tabSelect = 2
            getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        getFragmentView().findViewById<BLTextView>(R.id.tab4).setOnClickListener {
            this.tabSelect = 3
            getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
        }
        // Toggles the type filter popup anchored below layoutScreen, with the arrow icon showing
        // both the open state and whether a filter is set.
        getFragmentView().findViewById<TextView>(R.id.allT).setOnClickListener {
            // The popup is built only once per fragment instance, so the selection
            // callback and dismiss listener are attached only on that first build.
            if (viewModel.popWindowFilter?.popupWindow == null) {
                // On a choice, the label shows the chosen key, checkValue keeps the chosen type
                // for all instances, and refreshOrderType1 tells listeners to reload.
                viewModel.popWindowFilter?.setOrderFilterPopWindows { type,key->
                    getFragmentView().findViewById<TextView>(R.id.allT).text = key
                    getFragmentView().findViewById<TextView>(R.id.allT).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.mipmap.ic_open_down_blue, 0)
                    checkValue = type
                    getFragmentView().findViewById<TextView>(R.id.allT).setTextColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))

                    LiveDataBus.get().with("refreshOrderType1").value = 1
                }
                // On close the arrow points down again. It is blue when a filter is set and
                // grey-styled when checkValue is empty.
                viewModel.popWindowFilter?.popupWindow?.setOnDismissListener{
                    val allTStr = getFragmentView().findViewById<TextView>(R.id.allT)
                    if (checkValue.isEmpty()) {
                        allTStr.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.mipmap.ic_open_down, 0)
                    } else {
                        getFragmentView().findViewById<TextView>(R.id.allT).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.mipmap.ic_open_down_blue, 0)
                    }
                }
            }
            // While the popup is open the arrow points up, using the same blue-or-plain rule as
            // the dismiss listener.
            if (checkValue.isEmpty()){
                getFragmentView().findViewById<TextView>(R.id.allT).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_open_up_, 0)
            } else {
                getFragmentView().findViewById<TextView>(R.id.allT).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_open_blue_up_, 0)
            }
            // Relies on initData having assigned popWindowFilter, because a null there throws.
            viewModel.popWindowFilter!!.popupWindow?.showAsDropDown(getFragmentView().findViewById<ConstraintLayout>(R.id.layoutScreen))
        }
        // A true value clears both the date range and the type filter, restores the default labels
        // and colours, and returns to the first tab.
        LiveDataBus.get().with("refreshRecallOrder",Boolean::class.java).observe(this){
            if (it){
                startTime = ""
                endTime = ""
                // Dropping the picker means the next date click builds a new one with no earlier
                // selection.
                mDateSelectTime = null
                getFragmentView().findViewById<TextView>(R.id.dateC).setTextColor(ContextCompat.getColor(requireContext(),R.color.color_666666))
                getFragmentView().findViewById<TextView>(R.id.dateC).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_open_down, 0)

                getFragmentView().findViewById<TextView>(R.id.allT).text = "全部类型"
                getFragmentView().findViewById<TextView>(R.id.allT).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_open_down, 0)
                checkValue = ""
                getFragmentView().findViewById<TextView>(R.id.allT).setTextColor(ContextCompat.getColor(requireContext(),R.color.color_666666))

                tabSelect = 0
                getFragmentView().findViewById<ViewPager>(R.id.viewPager).currentItem = tabChange()
            }
        }
        // setTime runs first so the picker exists before its arrow is set and before it is shown.
        getFragmentView().findViewById<TextView>(R.id.dateC).setOnClickListener{
            setTime()
            if (startTime.isEmpty()&&endTime.isEmpty()){
                getFragmentView().findViewById<TextView>(R.id.dateC).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_open_up_, 0)
            } else {
                getFragmentView().findViewById<TextView>(R.id.dateC).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_open_blue_up_, 0
                )
            }
            // Shown against the window's root view rather than the date label.
            mDateSelectTime?.show(requireActivity().window.decorView.rootView)
        }
    }
    /**
     * Creates the picker once and attaches its dismiss listener at that point. On every call it
     * then replaces the finish listener, so the most recent one handles the result.
     */
    fun setTime(){
        if(mDateSelectTime == null){
            mDateSelectTime = DateSelectOrderTime(requireActivity(),"search")
            mDateSelectTime!!.popupWindow?.setOnDismissListener {
                // Restores the down arrow on close. It is blue when a range is stored and plain
                // when both bounds are empty.
                if (startTime.isEmpty()&&endTime.isEmpty()){
                    getFragmentView().findViewById<TextView>(R.id.dateC).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.mipmap.ic_open_down, 0)
                } else {
                    getFragmentView().findViewById<TextView>(R.id.dateC).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.mipmap.ic_open_down_blue, 0
                    )
                }
            }
        }
        mDateSelectTime?.setOnFinishListener(object :DateSelectOrderTime.OnFinishListener{
            override fun onComplete(startDate: String, endDate: String) {
                var dateStartTimeStamp = 0L
                var dateEndTimeStamp = 0L
                dateTime = ""
                val startTimeTv = startDate
                val endTimeTv = endDate
                // Both values equal to the unselected placeholder means the range was cleared. The
                // bounds are emptied, the label returns to grey, and the lists are told to reload
                // without any date filter.
                if (startTimeTv == "请选择时间" && endTimeTv == "请选择时间") {
                    startTime = ""
                    endTime = ""
                    getFragmentView().findViewById<TextView>(R.id.dateC).setTextColor(ContextCompat.getColor(requireContext(),R.color.color_666666))
                    getFragmentView().findViewById<TextView>(R.id.dateC).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.mipmap.ic_open_down, 0)

                    LiveDataBus.get().with("recyclerAsstRecallOrder").value = true
                    return
                } else {
                    // From here on at least one bound was chosen, so the label turns blue before
                    // the individual bounds are checked.
                    getFragmentView().findViewById<TextView>(R.id.dateC).setTextColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
                    getFragmentView().findViewById<TextView>(R.id.dateC).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.mipmap.ic_open_down_blue, 0
                    )
                }

                // The checks nest, so a missing start is reported even when the end is also
                // missing, and the end is only checked after the start is present.
                if (startTimeTv != "请选择时间") {
                    // Both stamps start at 0 and change only inside these callbacks.
                    DateUtils.convertToTimestamp(startDate) {
                        dateStartTimeStamp = it
                    }
                    if (endTimeTv != "请选择时间") {
                        DateUtils.convertToTimestamp(endDate) {
                            dateEndTimeStamp = it
                        }
                        if (startTimeTv != "请选择时间" && endTimeTv != "请选择时间") {
                            //判断时间
                            if (dateEndTimeStamp < dateStartTimeStamp) {
                                // The picker stays open after this message, and startTime and
                                // endTime keep their earlier values.
                                clickAction("结束时间不能早于开始时间")
                                return
                            }
                            startTime = dateStartTimeStamp.toString()
                            // The value 86399 is 24*60*60 - 1, which is added to the end date's
                            // stamp. For example, an end stamp of 1000 becomes "87399".
                            endTime = (dateEndTimeStamp + 86399).toString()
                        }


                        // The picker closes only after a valid range is stored, and only then are
                        // the lists told to reload.
                        mDateSelectTime?.dismiss()
                        LiveDataBus.get().with("recyclerAsstRecallOrder").value = true
                    } else {
                        clickAction("请选择结束时间")
                    }
                } else {
                    clickAction("请选择开始时间")
                }
            }

            // Single-date and year-month results are ignored by this screen.
            override fun onComplete(date: String) {
            }

            override fun onComplete(year: Int, month: Int) {
            }

        })
    }
    /**
     * Shows msg in a short custom toast, centred vertically, with the layout's tip image hidden.
     */
    private fun clickAction(msg: String?) {
        val inflate = layoutInflater.inflate(R.layout.date_custom_toast, null)
        inflate.findViewById<ImageView>(R.id.tipsImg).visibility = View.GONE
        val tvPackTips: TextView = inflate.findViewById(R.id.tvPackTips)
        tvPackTips.text = msg
        // Built from the application context held by MainApplication rather than the fragment's
        // context.
        val toast = Toast(MainApplication.mContext.applicationContext)
        toast.view = inflate
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }


    /**
     * Restyles the tab strip and then returns tabSelect, so callers can restyle and assign the
     * pager's currentItem in one expression.
     */
    private fun tabChange(): Int {
        setView()
        return tabSelect
    }

    /**
     * The selected tab gets 18sp bold text in color_333333 and a visible underline. Every other
     * tab gets 17sp normal text in color_666666 and no underline.
     */
    private fun setView() {
        val textSelectColor = ContextCompat.getColor(requireContext(), R.color.color_333333)
        val textColor = ContextCompat.getColor(requireContext(), R.color.color_666666)
        getFragmentView().findViewById<BLTextView>(R.id.tab1).textSize = if (tabSelect == 0) 18f else 17f
        getFragmentView().findViewById<BLTextView>(R.id.tab2).textSize = if (tabSelect == 1) 18f else 17f
        getFragmentView().findViewById<BLTextView>(R.id.tab3).textSize = if (tabSelect == 2) 18f else 17f
        getFragmentView().findViewById<BLTextView>(R.id.tab4).textSize = if (tabSelect == 3) 18f else 17f
        val boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD)
        val normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        getFragmentView().findViewById<BLTextView>(R.id.tab1).typeface = if (tabSelect == 0) boldTypeface else normalTypeface
        getFragmentView().findViewById<BLTextView>(R.id.tab2).typeface = if (tabSelect == 1) boldTypeface else normalTypeface
        getFragmentView().findViewById<BLTextView>(R.id.tab3).typeface = if (tabSelect == 2) boldTypeface else normalTypeface
        getFragmentView().findViewById<BLTextView>(R.id.tab4).typeface = if (tabSelect == 3) boldTypeface else normalTypeface

        getFragmentView().findViewById<BLTextView>(R.id.tab1).setTextColor(if (tabSelect == 0) textSelectColor else textColor)
        getFragmentView().findViewById<BLTextView>(R.id.tab2).setTextColor(if (tabSelect == 1) textSelectColor else textColor)
        getFragmentView().findViewById<BLTextView>(R.id.tab3).setTextColor(if (tabSelect == 2) textSelectColor else textColor)
        getFragmentView().findViewById<BLTextView>(R.id.tab4).setTextColor(if (tabSelect == 3) textSelectColor else textColor)

        getFragmentView().findViewById<BLTextView>(R.id.underline1).visibility = if (tabSelect == 0) View.VISIBLE else View.GONE
        getFragmentView().findViewById<BLTextView>(R.id.underline2).visibility = if (tabSelect == 1) View.VISIBLE else View.GONE
        getFragmentView().findViewById<BLTextView>(R.id.underline3).visibility = if (tabSelect == 2) View.VISIBLE else View.GONE
        getFragmentView().findViewById<BLTextView>(R.id.underline4).visibility = if (tabSelect == 3) View.VISIBLE else View.GONE
        // underline5 has no matching page. It shows only when tabSelect is 4, a value that can
        // arrive through a pending_order event.
        getFragmentView().findViewById<BLTextView>(R.id.underline5).visibility = if (tabSelect == 4) View.VISIBLE else View.GONE
    }
}
