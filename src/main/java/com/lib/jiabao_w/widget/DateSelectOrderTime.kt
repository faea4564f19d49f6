/*
 * Shows a full-screen bottom popup for picking a date or a date range with three linked wheels for
 * year, month and day. The value of type picks the mode: "search" edits a start and an end field,
 * "day" picks one day from today onward, and any other value offers years and months up to today.
 * Scrolling the year wheel rebuilds the month and day lists, and scrolling the month wheel
 * rebuilds the day list. Each wheel change writes a "year-month-day" string into whichever field
 * isStartTime selects. Quick-range buttons fill both fields, remember them in startTime and
 * endTime, and move the wheels through setSelectTimePosition; default() greys those buttons once
 * the fields stop matching, and lastExecutionTime holds that off for 300 ms after a click.
 */
package com.lib.jiabao_w.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.facebook.stetho.common.LogUtil
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.DateUtils
import com.lib.jiabao_w.tool.DensityUtil
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import java.util.Calendar

/**
 * 日期选择器
 */
class DateSelectOrderTime(
    activity: Activity,
    var type: String = "screen",
    isReset: Boolean = true,
) {
    /**
     * Created at the end of init with the inflated view as its content; show(), dismiss() and
     * popupWindow all act on this one instance.
     */
    private val mPopWnd: PopupWindow
    private var timestamp: Int = 0
    private var mOnFinishListener: OnFinishListener? = null
    /**
     * Years offered by the year wheel, as plain year numbers; filled once in init and never
     * rebuilt.
     */
    internal var yearList: MutableList<Int> = ArrayList()
    /**
     * Month indices in Calendar form (0 is January), shown as value + 1. The year listener
     * rebuilds this list in place, while setSelectTimePosition assigns a new list.
     */
    internal var monthList: MutableList<Int> = ArrayList()
    /**
     * Day-of-month numbers starting at 1, rebuilt by the year and month listeners and replaced by
     * setSelectTimePosition.
     */
    internal var dayList: MutableList<Int> = ArrayList()
    private var mYearAdapter: YiRecyclerView.MyAdapter? = null
    private var mAdapter: YiRecyclerView.MyAdapter? = null
    private var mAdapter1: YiRecyclerView.MyAdapter? = null
    /**
     * Chooses which field wheel changes write into and which field setSelectTimePosition reads.
     * Clicking the start or end box sets it.
     */
    private var isStartTime = false
    private var isClick = false
    /**
     * Start and end texts from the last quick-range click. default() compares the fields against
     * them and empties both once the fields differ.
     */
    private var startTime: String = ""
    private var endTime: String = "" // 初始时间和结束时间
    /**
     * Time in milliseconds of the last quick-range click that passed the 300 ms check. It starts
     * at 0, so the first check always passes.
     */
    var lastExecutionTime = 0L

    fun setOnFinishListener(onFinishListener: OnFinishListener) {
        mOnFinishListener = onFinishListener
    }

    init {
        isStartTime = true
        var view: View = LayoutInflater.from(activity).inflate(R.layout.popwindow_date_select_order_time, null)
        ButterKnife.bind(this, view)


        // The "day" mode retitles the sheet for picking a single expected use date.
        when (type) {
            "day" -> {
                //标题
                view.findViewById<TextView>(R.id.tvTitle).setText("预计使用日期")
            }
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.topContent).setOnClickListener { dismiss() }
        // Does nothing without a listener. The year and month are read from the wheels in every
        // mode, but only the default branch uses them.
        view.findViewById<View>(R.id.tv_finish).setOnClickListener {
            if (mOnFinishListener != null) {
                val year = yearList[view.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection]
                // coerceAtMost keeps the index inside monthList when the wheel's selection lies
                // past the end of a shorter list, e.g. selection 7 with five months gives index 4.
                val month = monthList[view.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection.coerceAtMost(monthList.size-1)]
                when (type) {
                    "search" -> {
                        // Search mode returns the two field texts as shown, which may still be the
                        // placeholder text.
                        mOnFinishListener!!.onComplete(view.findViewById<TextView>(R.id.startTime).text.toString(),
                            view.findViewById<TextView>(R.id.endTime).text.toString())
                    }

                    "day" -> {

                        mOnFinishListener!!.onComplete(view.findViewById<TextView>(R.id.startTime).text.toString())

                    }

                    else -> {
                        // monthList holds 0-based indices, so + 1 reports the calendar month
                        // number, e.g. index 0 becomes 1.
                        mOnFinishListener!!.onComplete(year, month+1)
                    }
                }
            }
        }
        // Reset sets the start to today and makes the start field active. The end field goes back
        // to the placeholder.
        view.findViewById<BLTextView>(R.id.tv_reset).setOnClickListener {
            // default() sees the fields before they are overwritten below, so if they still match
            // the stored quick range, the buttons keep their highlight at this point.
            default(view,activity)

            isStartTime = true
            // This text is passed to setSelectTimePosition below, which needs it in year-month-day
            // form.
            view.findViewById<TextView>(R.id.startTime).text=DateUtils.getTodayMonth()
            view.findViewById<BLLinearLayout>(R.id.startTimeBg).setBackground(
                DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    .setStrokeWidth(2f).build()
            )
            view.findViewById<BLLinearLayout>(R.id.endTimeBg).setBackground(
                DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.v2_font_C7C9CC))
                    .setStrokeWidth(2f).build()
            )
            // isStartTime was set just above, so the wheels move to the new start text.
            setSelectTimePosition(activity,view)
            view.findViewById<TextView>(R.id.endTime).setText("请选择时间")

            // The listener learns of the cleared range at once, without the finish button being
            // pressed.
            mOnFinishListener!!.onComplete("请选择时间","请选择时间")

            view.findViewById<TextView>(R.id.startTime).setTextColor(ContextCompat.getColor(activity, R.color.color_333333))
            view.findViewById<TextView>(R.id.endTime).setTextColor(ContextCompat.getColor(activity, R.color.v2_font_C7C9CC))

        }
        // Delete puts both fields back to the grey placeholder without moving the wheels or
        // calling the listener.
        view.findViewById<ImageView>(R.id.delete).setOnClickListener {
            // Emptied first so the field differs from a stored quick range and default() clears it.
            view.findViewById<TextView>(R.id.startTime).setText("")
            default(view,activity)
            view.findViewById<TextView>(R.id.startTime).setText("请选择时间")
            view.findViewById<TextView>(R.id.endTime).setText("请选择时间")
            view.findViewById<TextView>(R.id.startTime).setTextColor(ContextCompat.getColor(activity, R.color.v2_font_C7C9CC))
            view.findViewById<TextView>(R.id.endTime).setTextColor(ContextCompat.getColor(activity, R.color.v2_font_C7C9CC))

        }

        // Makes the start field active: its box gets the primary border and the end box gets the
        // grey one.
        view.findViewById<BLLinearLayout>(R.id.startTimeBg).setOnClickListener {
            isStartTime=true
            view.findViewById<BLLinearLayout>(R.id.startTimeBg).setBackground(
                DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    .setStrokeWidth(2f).build()
            )
            view.findViewById<BLLinearLayout>(R.id.endTimeBg).setBackground(
                DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.v2_font_C7C9CC))
                    .setStrokeWidth(2f).build()
            )

            // setSelectTimePosition cannot parse the placeholder, so a field still holding it is
            // filled with today instead. Otherwise the wheels jump to the field's date.
            if(view.findViewById<TextView>(R.id.startTime).text.toString()!="请选择时间"){
                setSelectTimePosition(activity,view)
            }else{
                view.findViewById<TextView>(R.id.startTime).setTextColor(ContextCompat.getColor(activity, R.color.color_333333))
                view.findViewById<TextView>(R.id.startTime).setText(DateUtils.getTodayMonth())
            }
        }
        // Mirror of the start box listener for the end field, with isStartTime false.
        view.findViewById<BLLinearLayout>(R.id.endTimeBg).setOnClickListener {
            isStartTime=false
            view.findViewById<BLLinearLayout>(R.id.startTimeBg).setBackground(
                DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.v2_font_C7C9CC))
                    .setStrokeWidth(2f).build()
            )
            view.findViewById<BLLinearLayout>(R.id.endTimeBg).setBackground(
                DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    .setStrokeWidth(2f).build()
            )
            if(view.findViewById<TextView>(R.id.endTime).text.toString()!="请选择时间"){
                setSelectTimePosition(activity,view)
            }else{
                view.findViewById<TextView>(R.id.endTime).setTextColor(ContextCompat.getColor(activity, R.color.color_333333))
                view.findViewById<TextView>(R.id.endTime).setText(DateUtils.getTodayMonth())
            }
        }
        // The day wheel and the any-time area start hidden. The two tabs below and the type switch
        // decide when they appear.
        view.findViewById<LinearLayout>(R.id.layoutAnyTime).visibility=View.GONE
        view.findViewById<YiRecyclerView>(R.id.recyclerview_day).visibility=View.GONE
        // Month tab: highlights itself, shows its underline and hides the day wheel, so only a
        // year and a month are picked.
        view.findViewById<TextView>(R.id.tvMonthSelect).setOnClickListener {
            view.findViewById<TextView>(R.id.tvMonthSelect).setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary))
            view.findViewById<TextView>(R.id.tvAnytimeSelect).setTextColor(ContextCompat.getColor(activity,R.color.color_333333))
            view.findViewById<View>(R.id.monthLink).visibility = View.VISIBLE
            view.findViewById<View>(R.id.anytimeLink).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.layoutAnyTime).visibility=View.GONE
            view.findViewById<YiRecyclerView>(R.id.recyclerview_day).visibility=View.GONE

        }
        // Any-time tab: the reverse of the month tab, revealing the start/end area and the day
        // wheel.
        view.findViewById<TextView>(R.id.tvAnytimeSelect).setOnClickListener {
            view.findViewById<TextView>(R.id.tvMonthSelect).setTextColor(ContextCompat.getColor(activity,R.color.color_333333))
            view.findViewById<TextView>(R.id.tvAnytimeSelect).setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary))
            view.findViewById<View>(R.id.monthLink).visibility = View.GONE
            view.findViewById<View>(R.id.anytimeLink).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.layoutAnyTime).visibility=View.VISIBLE
            view.findViewById<YiRecyclerView>(R.id.recyclerview_day).visibility=View.VISIBLE

        }
        // Search mode hides the month tab and other sections and opens straight in the any-time
        // state. The "day" mode shows the day wheel but not the start/end area or the reset
        // button.
        when(type){
            "search"->{
                view.findViewById<TextView>(R.id.tvMonthSelect).visibility=View.GONE
                view.findViewById<LinearLayout>(R.id.llDate).visibility=View.GONE
                view.findViewById<TextView>(R.id.tvTradingHours).visibility=View.GONE
                view.findViewById<TextView>(R.id.customize).visibility=View.GONE
                view.findViewById<TextView>(R.id.tvMonthSelect).setTextColor(ContextCompat.getColor(activity,R.color.color_333333))
                view.findViewById<TextView>(R.id.tvAnytimeSelect).setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary))
                view.findViewById<View>(R.id.monthLink).visibility = View.GONE
                view.findViewById<View>(R.id.anytimeLink).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.layoutAnyTime).visibility=View.VISIBLE
                view.findViewById<YiRecyclerView>(R.id.recyclerview_day).visibility=View.VISIBLE


            }
            "day"->{
                view.findViewById<LinearLayout>(R.id.layoutAnyTime).visibility=View.GONE
                view.findViewById<BLTextView>(R.id.tv_reset).visibility=View.GONE
                view.findViewById<YiRecyclerView>(R.id.recyclerview_day).visibility=View.VISIBLE

            }
        }

        // Fills the screen, with the translucent background color behind the content view.
        mPopWnd = PopupWindow(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mPopWnd.contentView = view
        mPopWnd.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    activity,
                    R.color.bg_colorPrimaryTransparent
                )
            )
        )
        // Focusable lets the popup take input focus. Outside touches are not used to dismiss it,
        // leaving tv_cancel and topContent to close it.
        mPopWnd.isFocusable = true
        mPopWnd.isTouchable = true
        mPopWnd.isOutsideTouchable = false
        val viewGroup = activity.window.decorView as ViewGroup
        // Calendar.MONTH is 0-based, which matches monthList, while DAY_OF_MONTH starts at 1.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        LogUtil.i("month:$month")
        // The "day" mode offers this year and the next and leaves monthList and dayList empty
        // here. Other modes offer the two previous years and this one, months up to the current
        // one and days 1 to today. For example, month index 4 gives five months, and today being
        // the 10th gives days 1 to 10.
        when (type) {
            "day" -> {
                yearList.add(year)
                yearList.add(year + 1)
            }
            else-> {
                yearList.add(year - 2)
                yearList.add(year - 1)
                yearList.add(year)
                for (i in 0..month) {
                    monthList.add(i)
                }
                for (i in 0..day - 1) {
                    dayList.add(i + 1)
                }
            }
        }
        // Each quick-range button fills both fields and highlights itself, then records the click
        // time. Wheel callbacks in the next 300 ms then skip default() and keep the highlight.
        view.findViewById<BLTextView>(R.id.threeMonth).setOnClickListener {

            updateSelection(activity,view,view.findViewById(R.id.threeMonth),
                R.color.colorPrimary
            )
            if (isWithinOneSecond()) {
                println("执行方法")

                lastExecutionTime = System.currentTimeMillis()
            }

        }
        view.findViewById<BLTextView>(R.id.sixMonth).setOnClickListener {
            updateSelection(activity,view,view.findViewById(R.id.sixMonth),
                R.color.colorPrimary
            )
            if (isWithinOneSecond()) {
                println("执行方法")

                lastExecutionTime = System.currentTimeMillis()
            }
        }
        view.findViewById<BLTextView>(R.id.oneYear).setOnClickListener {
            updateSelection(activity,view,view.findViewById(R.id.oneYear),
                R.color.colorPrimary
            )
            if (isWithinOneSecond()) {
                println("执行方法")

                lastExecutionTime = System.currentTimeMillis()
            }
        }
        // Shows year values with the 年 suffix; the month and day adapters add 月 and 日.
        mYearAdapter = object : YiRecyclerView.MyAdapter(activity, yearList) {
            override fun setData(tv: TextView, position: Int) {
                tv.text = "${yearList[position]}年"
            }

        }

        // The second argument is the starting position handed to the wheel: 0 in "day" mode and
        // yearList.size otherwise.
        when (type) {
            "day" -> {
                view.findViewById<YiRecyclerView>(R.id.recyclerview_year)
                    .setAdapterForThis(mYearAdapter, 0)
            }
            else-> {
                view.findViewById<YiRecyclerView>(R.id.recyclerview_year)
                    .setAdapterForThis(mYearAdapter, yearList.size)
            }
        }
        // Year change: rebuilds monthList and dayList for the chosen year, refreshes both
        // adapters, then writes the date into the active field.
        view.findViewById<YiRecyclerView>(R.id.recyclerview_year)
            .setOnCenterItemChangeListener(object : YiRecyclerView.OnCenterItemChangeListener {
                override fun onCenterItemChange(position: Int) {
                    LogUtil.e("setOnCenterItem:%s", position)
                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    val nYear = yearList[position]
                    monthList.clear()
                    dayList.clear()
                    // A year other than the current one gets all twelve months and every day of
                    // the selected month.
                    if (year != nYear) {
                        for (i in 0..11) {
                            monthList.add(i)
                        }
                        // Read after monthList is refilled with twelve entries, so coercion caps
                        // the index at 11.
                        val month = monthList[view.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection.coerceAtMost(monthList.size-1)]
                        val mDay = DateUtils.getMonthOfDay(
                            yearList[view.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection],
                            month + 1
                        )
                        // Fills 1..mDay. mDay comes from the selected month number (1-based)
                        // in the selected year.
                        for (i in 0..mDay - 1) {
                            dayList.add(i + 1)
                        }
                    } else {
                        // The current year is trimmed. The "day" mode keeps months from now
                        // through December and days from today to the end of this month. Other
                        // modes keep months up to the current one and days 1 to today.
                        when (type) {
                            "day" -> {
                                val month = calendar.get(Calendar.MONTH)
                                for (i in month..11) {
                                    monthList.add(i)
                                }
                                val day = calendar.get(Calendar.DAY_OF_MONTH)
                                // mDay is the length of the current month, e.g. a 30-day month
                                // with today the 28th gives days 28, 29 and 30.
                                val mDay = DateUtils.getMonthOfDay(
                                    yearList[view.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection],
                                    month + 1
                                )
                                for (i in day..mDay) {
                                    dayList.add(i)
                                }
                            }
                            else->{
                                val month = calendar.get(Calendar.MONTH)
                                for (i in 0..month) {
                                    monthList.add(i)
                                }
                                val day = calendar.get(Calendar.DAY_OF_MONTH)

                                for (i in 1..day) {
                                    dayList.add(i)
                                }
                            }
                        }
                    }

                    mAdapter?.notifyDataSetChanged()
                    mAdapter1?.notifyDataSetChanged()
                    // Each part falls back to the last list index when the wheel's selection lies
                    // past the end of the rebuilt list. Nothing is zero-padded, so month index 2
                    // and day 5 end the text with "-3-5".
                    val yearString = yearList[view.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection].toString() + '-'
                    val monthString = (monthList[if (monthList.size > view.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection) view.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection else monthList.size - 1] + 1).toString() + '-'
                    val dayString =dayList[if (dayList.size > view.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection) view.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection else dayList.size - 1].toString()

                    val combinedString = "$yearString$monthString$dayString"
                    if(isStartTime){
                        view.findViewById<TextView>(R.id.startTime).setText(combinedString)
                        view.findViewById<TextView>(R.id.startTime).setTextColor(ContextCompat.getColor(activity, R.color.color_0B0D0F))
                    }else{
                        view.findViewById<TextView>(R.id.endTime).setText(combinedString)
                        view.findViewById<TextView>(R.id.endTime).setTextColor(ContextCompat.getColor(activity, R.color.color_0B0D0F))
                    }

                    // Skipped within 300 ms of a quick-range click, so wheel moves caused by that
                    // click keep its highlight.
                    if (isWithinOneSecond()) {
                        default(view,activity)

                    }
                }
            })
        // Labels month indices as calendar month numbers followed by 月.
        mAdapter = object : YiRecyclerView.MyAdapter(activity, monthList) {
            override fun setData(tv: TextView, position: Int) {
                tv.text = "${monthList[position] + 1}月"
            }

        }
        view.findViewById<YiRecyclerView>(R.id.recyclerview_month).setAdapterForThis(mAdapter,
            monthList.size
        )
        view.findViewById<YiRecyclerView>(R.id.recyclerview_month)
            .setOnCenterItemChangeListener(object : YiRecyclerView.OnCenterItemChangeListener {
                // Month change: rebuilds only dayList, then writes the date into the active field
                // like the year listener does.
                override fun onCenterItemChange(position: Int) {
                    LogUtil.e("setOnCenterItem:%s", position)
                    val calendar = Calendar.getInstance()
                    // This variable first holds the current month index and is later reused for
                    // the current day of month.
                    var day = calendar.get(Calendar.MONTH)
                    val nMonth = monthList[position]
                    val year = calendar.get(Calendar.YEAR)
                    val nYear = yearList[view.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection]
                    dayList.clear()
                    // Any month other than the current month of the current year gets its full
                    // length, e.g. month index 1 in a leap year gives 29 days through
                    // getMonthOfDay(year, 2).
                    if (day != nMonth || year != nYear) {
                        val mDay = DateUtils.getMonthOfDay(nYear, nMonth + 1)
                        for (i in 0..mDay - 1) {
                            dayList.add(i + 1)
                        }

                    } else {
                        // The current month is trimmed to today onward in "day" mode and to days
                        // up to today in the other modes.
                        when (type) {
                            "day" -> {
                                day = calendar.get(Calendar.DAY_OF_MONTH)
                                val mDay = DateUtils.getMonthOfDay(nYear, nMonth + 1)
                                for (i in day..mDay) {
                                    dayList.add(i)
                                }
                            }
                            else->{
                                day = calendar.get(Calendar.DAY_OF_MONTH)
                                for (i in 1..day) {
                                    dayList.add(i)
                                }
                            }
                        }
                    }
                    // Only the day adapter is refreshed here, because monthList is untouched.
                    mAdapter1?.notifyDataSetChanged()
                    val yearString = yearList[view.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection].toString() + '-'
                    val monthString = (monthList[if (monthList.size > view.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection) view.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection else monthList.size - 1] + 1).toString() + '-'
                    val dayString =dayList[if (dayList.size > view.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection) view.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection else dayList.size - 1].toString()

                    val combinedString = "$yearString$monthString$dayString"
                    if(isStartTime){
                        view.findViewById<TextView>(R.id.startTime).setText(combinedString)
                        view.findViewById<TextView>(R.id.startTime).setTextColor(ContextCompat.getColor(activity, R.color.color_0B0D0F))
                    }else{
                        view.findViewById<TextView>(R.id.endTime).setText(combinedString)
                        view.findViewById<TextView>(R.id.endTime).setTextColor(ContextCompat.getColor(activity, R.color.color_0B0D0F))
                    }
                    if (isWithinOneSecond()) {
                        default(view,activity)

                    }
                }
            })
        view.findViewById<YiRecyclerView>(R.id.recyclerview_day)
            .setOnCenterItemChangeListener(object : YiRecyclerView.OnCenterItemChangeListener {
                // Day change: no list is rebuilt; only the date text in the active field is
                // updated.
                override fun onCenterItemChange(position: Int) {
                    LogUtil.e("setOnCenterItem:%s", position)
                    val yearString = yearList[view.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection].toString() + '-'
                    val monthString = (monthList[if (monthList.size > view.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection) view.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection else monthList.size - 1] + 1).toString() + '-'
                    val dayString =dayList[if (dayList.size > view.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection) view.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection else dayList.size - 1].toString()

                    val combinedString = "$yearString$monthString$dayString"
                    if(isStartTime){
                        view.findViewById<TextView>(R.id.startTime).setText(combinedString)
                        view.findViewById<TextView>(R.id.startTime).setTextColor(ContextCompat.getColor(activity, R.color.color_0B0D0F))
                    }else{
                        view.findViewById<TextView>(R.id.endTime).setText(combinedString)
                        view.findViewById<TextView>(R.id.endTime).setTextColor(ContextCompat.getColor(activity, R.color.color_0B0D0F))
                    }
                    if (isWithinOneSecond()) {
                        default(view,activity)

                    }
                }
            })
        // Built after the listeners but before the day wheel receives it, with dayList.size + 1
        // passed as the start position.
        mAdapter1 = object : YiRecyclerView.MyAdapter(activity, dayList) {
            override fun setData(tv: TextView, position: Int) {
                tv.text = "${dayList[position]}日"
            }

        }
        view.findViewById<YiRecyclerView>(R.id.recyclerview_day).setAdapterForThis(
            mAdapter1,
            dayList.size + 1
        )
    }

    val popupWindow: PopupWindow
        get() = mPopWnd

    /**
     * Returns true once at least 300 ms have passed since lastExecutionTime. For example, a wheel
     * callback 120 ms after a quick-range click gets false, and one 450 ms after gets true.
     */
    fun isWithinOneSecond(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - lastExecutionTime
        return timeDifference >= 300
    }

    /**
     * Shows the popup at the bottom of the window that holds the given view, with no offset.
     */
    fun show(view: View?) {
        mPopWnd.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        mPopWnd.dismiss()
    }

    /**
     * Three callbacks, one per mode: the year and 1-based month for the default mode, one date
     * text for "day", and start and end texts for "search".
     */
    interface OnFinishListener {
        fun onComplete(year: Int, month: Int)
        fun onComplete(time: String)
        fun onComplete(startTime: String,endTime: String)
    }

    /**
     * Acts only when a quick range is stored and neither field shows the 开始时间 or 结束时间 label. It
     * returns early while both fields still equal the stored pair; otherwise it forgets the pair
     * and greys all three buttons.
     */
    fun default(view: View,activity: Activity){
        // 所选日期与快捷范围不一致时，清除快捷范围按钮的选中样式
        if(startTime.length>0 && endTime.length>0 && view.findViewById<TextView>(R.id.startTime).text.toString()!="开始时间" && view.findViewById<TextView>(R.id.endTime).text.toString()!="结束时间"){
            if(startTime==view.findViewById<TextView>(
                    R.id.startTime).text.toString() && endTime==view.findViewById<TextView>(R.id.endTime).text.toString()){
                return
            }
            // With the pair cleared, later calls return at once until the next quick-range click
            // stores a new one.
            startTime=""
            endTime=""

            LogUtil.e(
                "setOnCenterItem:%s",
                "default"
            )
            view.findViewById<BLTextView>(R.id.threeMonth).setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_999999
                )
            )
            view.findViewById<BLTextView>(R.id.sixMonth).setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_999999
                )
            )
            view.findViewById<BLTextView>(R.id.oneYear).setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_999999
                )
            )
            // Same grey border and 8f corner radius that createDrawable builds when no highlight
            // is given.
            view.findViewById<BLTextView>(R.id.threeMonth).setBackground(
                DrawableCreator.Builder().setStrokeColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_999999
                    )
                ).setCornersRadius(8f).setStrokeWidth(2f).build()
            )
            view.findViewById<BLTextView>(R.id.sixMonth).setBackground(
                DrawableCreator.Builder().setStrokeColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_999999
                    )
                ).setCornersRadius(8f).setStrokeWidth(2f).build()
            )
            view.findViewById<BLTextView>(R.id.oneYear).setBackground(
                DrawableCreator.Builder().setStrokeColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_999999
                    )
                ).setCornersRadius(8f).setStrokeWidth(2f).build()
            )
        }


    }
// 更新选中状态的方法
    private fun updateSelection(
        activity: Activity,
        view: View,
        selectedView: BLTextView,
        highlightColor: Int
    ) {
// 每次更新都标记为点击状态
        isClick = true
        // Unselected buttons use one grey for both text and border; the selected button swaps in
        // the highlight color for both.
        val normalColor = ContextCompat.getColor(activity, R.color.color_999999)
        val strokeColor = ContextCompat.getColor(activity, R.color.color_999999)
        val highlightColorValue = ContextCompat.getColor(activity, highlightColor)
        // The end is always today. The start steps back by the button's span, and any view other
        // than the three- and six-month buttons counts as the one-year button.
        view.findViewById<TextView>(R.id.endTime).text = DateUtils.getTodayMonth()
        view.findViewById<TextView>(R.id.startTime).text = when (selectedView) {
            view.findViewById<BLTextView>(R.id.threeMonth) -> DateUtils.getPastDate(3)
            view.findViewById<BLTextView>(R.id.sixMonth) -> DateUtils.getPastDate(6)
            else -> DateUtils.getLastYear()
        }
        // Stored before the wheels move, so default() recognizes this range as unchanged and
        // leaves the highlight alone.
        startTime=view.findViewById<TextView>(
            R.id.startTime).text.toString()
        endTime=view.findViewById<TextView>(R.id.endTime).text.toString()
        // Moves the wheels to whichever field isStartTime selects, which may be the end field
        // rather than the new start.
        setSelectTimePosition(activity,view)
// 设置所有按钮为未选中状态
        val buttons = arrayOf<BLTextView>(
            view.findViewById<BLTextView>(R.id.threeMonth),
            view.findViewById<BLTextView>(R.id.sixMonth),
            view.findViewById<BLTextView>(R.id.oneYear)
        )
        buttons.forEach { button ->
            button.setTextColor(normalColor)
        }
        buttons.forEach { button ->
            button.setBackground(createDrawable(strokeColor))
        }

// 设置选中按钮的样式
        selectedView.setTextColor(highlightColorValue)
        // createDrawable replaces the grey stroke with the highlight color when that color is
        // non-zero.
        selectedView.setBackground(createDrawable(strokeColor, highlightColorValue))
    }

    // 创建 Drawable 的方法
    private fun createDrawable(
        strokeColor: Int,
        highlightColor: Int = 0,
    ): Drawable {
        val builder = DrawableCreator.Builder()
            .setStrokeColor(strokeColor)
            .setCornersRadius(8f)
            .setStrokeWidth(2f)


        // 0 means no highlight, so a color int of exactly 0 can never be shown as a highlight.
        if (highlightColor != 0) {
            builder.setStrokeColor(highlightColor)
        }

        return builder.build()
    }
    /**
     * Parses the active field as year-month-day and moves all three wheels to that date. It
     * rebuilds the month and day lists from DateUtils for that year and month.
     */
    private fun setSelectTimePosition(activity: Activity,view: View){
        var textString =if(isStartTime) view.findViewById<TextView>(R.id.startTime).text.toString() else view.findViewById<TextView>(R.id.endTime).text.toString()
        // Needs exactly the form year-month-day with integer parts and a 1-based month, e.g. a
        // month part of 3 gives month index 2.
        val parts = textString.split("-")
        val year = parts[0].toInt()
        val month = parts[1].toInt()-1
        val day = parts[2].toInt()

        var yearIndex=0
        // A year missing from yearList leaves the year wheel where it is.
        for (year1 in yearList) {
            if(year1==year){
                view.findViewById<YiRecyclerView>(R.id.recyclerview_year)?.setAdapterForThis(mYearAdapter,
                    yearIndex
                )
                break
            }
            yearIndex++
        }


        val months = DateUtils.getMonthArray(year)
        // monthList now refers to a new list, so a new adapter is built over it and stored in
        // mAdapter.
        monthList= months.toMutableList()
        mAdapter = object : YiRecyclerView.MyAdapter(activity, monthList) {
            override fun setData(tv: TextView, position: Int) {
                tv.text = "${monthList[position] + 1}月"
            }

        }
        if (months != null) {
            var monthIndex = 0
            for (month1 in months) {
                // months holds 0-based indices, so it is compared with month after the - 1 above.
                // If no entry matches, the new adapter is never attached to the wheel.
                if(month1==month){
                    view.findViewById<YiRecyclerView>(R.id.recyclerview_month)?.setAdapterForThis(mAdapter,
                        monthIndex
                    )
                    break
                }
                monthIndex++
            }
        }


        // The month passed here is the 0-based index.
        val days = DateUtils.getDayArray(year, month)
        dayList= days.toMutableList()
        mAdapter1 = object : YiRecyclerView.MyAdapter(activity, dayList) {
            override fun setData(tv: TextView, position: Int) {
                tv.text = "${dayList[position]}日"
            }

        }
        mAdapter1?.notifyDataSetChanged()
        if (days != null) {
            var dayIndex = 0
            for (day1 in days) {
                // Day values are compared directly with the parsed day number. If none matches,
                // the new day adapter is not attached.
                if(day1==day){
                    view.findViewById<YiRecyclerView>(R.id.recyclerview_day)?.setAdapterForThis(mAdapter1,
                        dayIndex
                    )
                    break
                }
                dayIndex++
            }
        }

    }
}
