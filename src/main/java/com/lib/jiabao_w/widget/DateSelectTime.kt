/*
 * Builds a full-screen popup for choosing either a single year and month or a free start and end
 * date range, and reports the choice to an OnFinishListener when confirm is tapped. The
 * constructor inflates the layout, fills yearList, monthList and dayList from the current date,
 * and wires three wheel lists. Each wheel's centre-item callback rebuilds the lists that depend on
 * it and writes a year-month-day string into the range field that isStartTime selects. Preset
 * buttons fill both fields from DateUtils, remember that range in startTime and endTime, and move
 * the wheels through setSelectTimePosition. default() drops the preset highlight once the fields
 * are edited away from it, and because adapters, listeners and the confirm handler share the
 * lists, every read clamps indexes to the current sizes.
 */
package com.lib.jiabao_w.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.facebook.stetho.common.LogUtil
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.DateUtils
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import java.util.Calendar

/**
 * The type argument picks the starting layout: "search" hides the month tab and opens in range
 * mode, and any other value opens in year-and-month mode. Everything is built in init, so show()
 * can be called right after construction.
 */
class DateSelectTime(activity: Activity, open var type: String = "screen", ) {

    private var mOnFinishListener: OnFinishListener? = null

    private val mPopWnd: PopupWindow
    private var mYearAdapter: YiRecyclerView.MyAdapter? = null
    private var mAdapter1: YiRecyclerView.MyAdapter? = null
    private var mAdapter: YiRecyclerView.MyAdapter? = null
    /**
     * Holds exactly three years, ending with the year at construction; the year wheel's selection
     * indexes into it directly.
     */
    internal val yearList = ArrayList<Int>()
    /**
     * Months are zero-based as in Calendar.MONTH; the adapters and the date strings add 1 when
     * showing them. setSelectTimePosition swaps in a new list from DateUtils.
     */
    internal var monthList = mutableListOf<Int>()
    /**
     * Days are one-based, so they are shown without adjustment.
     */
    internal var dayList = mutableListOf<Int>()
    /**
     * Chooses which range field the wheel callbacks overwrite and which field
     * setSelectTimePosition parses; it is true on construction, so the start field comes first.
     */
    private var isStartTime = true
    /**
     * Range text last applied by a preset button, empty when no preset is active; default()
     * compares the fields against it and clears it.
     */
    private var startTime =""
    private var endTime =""
   /**
    * Time in milliseconds of the last preset tap that passed isWithinOneSecond; it starts at zero,
    * so the first check always passes.
    */
   open var lastExecutionTime:Long=0
    private var isClick=false

    interface OnFinishListener {
        fun onComplete(year: Int, month: Int)
        fun onComplete(startDate: String, endDate: String)
    }

    fun setOnFinishListener(onFinishListener: OnFinishListener) {
        mOnFinishListener = onFinishListener
    }

    fun show(view: View) {
        mPopWnd.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        mPopWnd.dismiss()
    }
    /**
     * Returns true once at least 300 ms have passed since lastExecutionTime. Example: a preset tap
     * at t followed by a wheel callback at t+120 gives false, so that callback skips default().
     */
    fun isWithinOneSecond(): Boolean {
        return System.currentTimeMillis() - lastExecutionTime >= 300
    }

    /**
     * The lists are filled before any wheel adapter is attached, so each adapter starts with its
     * final initial size; the click handlers only run after show(), when mPopWnd is already
     * assigned.
     */
    init {
        val time=Calendar.getInstance()
        val contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_date_select_time, null)
        ButterKnife.bind(this, contentView)
        // Cancel and the area above the panel both close the popup without calling the listener.
        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            this.dismiss()
        }

        contentView.findViewById<View>(R.id.topContent).setOnClickListener {
            this.dismiss()
        }
        // Closes first, then reports. The visibility of the range layout decides the mode: hidden
        // means year-and-month mode, and the listener gets the year and a month number; shown
        // means range mode, and it gets the two field texts as displayed, including the
        // placeholders if they were never set.
        contentView.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            this.dismiss()
            val listSize = contentView.findViewById<LinearLayout>(R.id.layoutAnyTime)
            if (mOnFinishListener != null) {
                // The wheel selection indexes yearList directly. A stale month selection past the
                // end of a shrunken monthList falls back to the last month.
                val year = yearList[contentView.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection]
                val month = monthList[contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection.coerceAtMost(monthList.size-1)]
                if (listSize.visibility==View.GONE) {
                    // month is zero-based here, so adding 1 gives the calendar month; wheel entry
                    // 0 is reported as 1.
                    mOnFinishListener!!.onComplete(year
                        ,month+1)
                }else{
                    mOnFinishListener!!.onComplete(contentView.findViewById<TextView>(R.id.startTime).text.toString(),
                        contentView.findViewById<TextView>(R.id.endTime).text.toString())
            }}
        }
        //删除
        contentView.findViewById<ImageView>(R.id.delete).setOnClickListener {
            // The start field is emptied first so that it differs from any stored preset.
            // default() skips placeholders, so it must run before they are written back.
            contentView.findViewById<TextView>(R.id.startTime).text=""
            this.default(contentView,activity)
            contentView.findViewById<TextView>(R.id.startTime).text="开始时间"
            contentView.findViewById<TextView>(R.id.endTime).text="结束时间"
        }
        //开始时间
        contentView.findViewById<TextView>(R.id.startTime).setOnClickListener {
            isStartTime=true
            contentView.findViewById<TextView>(R.id.startTime).setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary))
            contentView.findViewById<TextView>(R.id.endTime).setTextColor(ContextCompat.getColor(activity,R.color.color_999999))
            if (contentView.findViewById<TextView>(R.id.startTime).text.toString()!="开始时间")
                setSelectTimePosition(activity,contentView)
        }

        //结束时间
        contentView.findViewById<TextView>(R.id.endTime).setOnClickListener {
            isStartTime=false
            contentView.findViewById<TextView>(R.id.startTime).setTextColor(ContextCompat.getColor(activity,R.color.color_999999))
            contentView.findViewById<TextView>(R.id.endTime).setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary))
            if (contentView.findViewById<TextView>(R.id.endTime).text.toString()!="结束时间")
                setSelectTimePosition(activity,contentView)
        }

        // Year-and-month mode is the default layout: the range row and the day wheel stay hidden
        // until the any-time tab is picked.
        contentView.findViewById<LinearLayout>(R.id.layoutAnyTime).visibility=View.GONE
        contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).visibility=View.GONE
        // The month tab and the any-time tab toggle the same four views in opposite ways. The
        // confirm handler later reads layoutAnyTime's visibility to tell which mode is active.
        contentView.findViewById<TextView>(R.id.tvMonthSelect).setOnClickListener{
            contentView.findViewById<TextView>(R.id.tvMonthSelect).setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary))
            contentView.findViewById<TextView>(R.id.tvAnytimeSelect).setTextColor(ContextCompat.getColor(activity,R.color.color_333333))
            contentView.findViewById<View>(R.id.monthLink).visibility=View.VISIBLE
            contentView.findViewById<View>(R.id.anytimeLink).visibility=View.GONE
            contentView.findViewById<LinearLayout>(R.id.layoutAnyTime).visibility=View.GONE
            contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).visibility=View.GONE
        }
        contentView.findViewById<TextView>(R.id.tvAnytimeSelect).setOnClickListener{
            contentView.findViewById<TextView>(R.id.tvMonthSelect).setTextColor(ContextCompat.getColor(activity,R.color.color_333333))
            contentView.findViewById<TextView>(R.id.tvAnytimeSelect).setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary))
            contentView.findViewById<View>(R.id.monthLink).visibility=View.GONE
            contentView.findViewById<View>(R.id.anytimeLink).visibility=View.VISIBLE
            contentView.findViewById<LinearLayout>(R.id.layoutAnyTime).visibility=View.VISIBLE
            contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).visibility=View.VISIBLE
        }

        // Search mode removes the month tab and other header views and applies the same state as
        // tapping the any-time tab, so confirm reports a range.
        if(type=="search"){
            contentView.findViewById<TextView>(R.id.tvMonthSelect).visibility=View.GONE
            contentView.findViewById<LinearLayout>(R.id.llDate).visibility=View.GONE
            contentView.findViewById<TextView>(R.id.tvTradingHours).visibility=View.GONE
            contentView.findViewById<TextView>(R.id.customize).visibility=View.GONE

            contentView.findViewById<TextView>(R.id.tvMonthSelect).setTextColor(ContextCompat.getColor(activity,R.color.color_333333))
            contentView.findViewById<TextView>(R.id.tvAnytimeSelect).setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary))
            contentView.findViewById<View>(R.id.monthLink).visibility=View.GONE
            contentView.findViewById<View>(R.id.anytimeLink).visibility=View.VISIBLE
            contentView.findViewById<LinearLayout>(R.id.layoutAnyTime).visibility=View.VISIBLE
            contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).visibility=View.VISIBLE
        }

        // Full-screen window with a tinted background. It is focusable so it takes input, and
        // outside touches do not dismiss it, which leaves closing to the top area and the buttons.
        mPopWnd = PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        mPopWnd.contentView = contentView
        mPopWnd.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(activity,R.color.bg_colorPrimaryTransparent)))
        mPopWnd.isFocusable = true
        mPopWnd.isTouchable = true
        mPopWnd.isOutsideTouchable = false

        val viewGroup=activity.window.decorView as ViewGroup

        //回显范围
        val currentYear = time.get(Calendar.YEAR)
        val currentMonth = time.get(Calendar.MONTH)
        val currentDay = time.get(Calendar.DAY_OF_MONTH)
        LogUtil.i("month:${currentMonth}")

        // 年份（前两年及今年）
        yearList.add(currentYear - 2)
        yearList.add(currentYear - 1)
        yearList.add(currentYear)
        // 月份
        for (i in 0..currentMonth) {
            monthList.add(i)
        }
        //日
        for (i in 1..currentDay) {
            dayList.add(i)
        }

        // Each preset fills both range fields and highlights itself. lastExecutionTime is
        // refreshed only when 300 ms have passed since the previous refresh, so rapid repeated
        // taps keep the first timestamp.
        contentView.findViewById<BLTextView>(R.id.threeMonth).setOnClickListener {
            updateSelection( activity,contentView,contentView.findViewById(R.id.threeMonth), R.color.colorPrimary)
            if (isWithinOneSecond()){
                println("执行方法")
                lastExecutionTime = System.currentTimeMillis() // 更新最后执行时间
            }
        }
        contentView.findViewById<BLTextView>(R.id.sixMonth).setOnClickListener {
            updateSelection( activity,contentView,contentView.findViewById(R.id.sixMonth), R.color.colorPrimary)
            if (isWithinOneSecond()){
                println("执行方法")
                lastExecutionTime = System.currentTimeMillis() // 更新最后执行时间
            }
        }
        contentView.findViewById<BLTextView>(R.id.oneYear).setOnClickListener {
            updateSelection( activity,contentView,contentView.findViewById(R.id.oneYear), R.color.colorPrimary)
            if (isWithinOneSecond()){
                println("执行方法")
                lastExecutionTime = System.currentTimeMillis() // 更新最后执行时间
            }
        }

        // Shows each year with the year suffix; the adapter reads yearList by position each time
        // it binds.
        mYearAdapter = object : YiRecyclerView.MyAdapter(activity, yearList) {
            override fun setData(tv: TextView, position: Int) {
                val `is` = yearList[position]
                tv.text = "${`is`}"+"年"
            }
        }

        // Here the second argument is the list size, while setSelectTimePosition passes a matched
        // index in the same place.
        contentView.findViewById<YiRecyclerView>(R.id.recyclerview_year).setAdapterForThis(mYearAdapter, yearList.size)
        // On a year change, monthList and dayList are rebuilt in place so the existing adapters
        // see the new contents. A past year offers all twelve months and the full length of the
        // selected month; the current year offers months up to now and days up to today's day of
        // the month.
        contentView.findViewById<YiRecyclerView>(R.id.recyclerview_year).setOnCenterItemChangeListener {
            LogUtil.e("setOnCenterItem:%s", it)
            val nowTime=Calendar.getInstance()
            val nowYear = nowTime.get(Calendar.YEAR)
            val listItem = yearList[it]
            monthList.clear()
            dayList.clear()
            if(nowYear!=listItem){
                for (i in 0..11) {
                    monthList.add(i)
                }
                // Clamping keeps a month selection taken from a longer list within the rebuilt
                // list.
                val monthSelection=monthList[contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection.coerceAtMost(monthList.size-1)]
                // The day count comes from the month wheel's selection within the selected year.
                val maxCount=DateUtils.getMonthOfDay(yearList[contentView.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection],monthSelection+1)
                for (i in 1..maxCount) {
                    dayList.add(i)
                }

            }else{
                val nowMonth=nowTime.get(Calendar.MONTH)
                for (i in 0..nowMonth) {
                    monthList.add(i)
                }
                val nowMaxCount=nowTime.get(Calendar.DAY_OF_MONTH)
                for (i in 1..nowMaxCount) {
                    dayList.add(i)
                }
            }
            // Both dependent adapters are refreshed before the string is built so their wheels
            // match the new lists.
            mAdapter?.notifyDataSetChanged()
            mAdapter1?.notifyDataSetChanged()
            // Builds year-month-day, with the month made one-based and both wheel selections
            // clamped to the last entry when a list shrank. Example: monthList 0..3 with a month
            // selection of 7 uses index 3, giving month 4.
            val time="${yearList[contentView.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection]}-${monthList[
                    if (monthList.size>contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection){
                        contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection 
                    }else{
                        monthList.size-1
                    }
            ]+1}-${dayList[      if (dayList.size>contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection){
                contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection
            }else{
                dayList.size-1
            }
    ]}"
            // Writes into whichever field was tapped last, which is the start field by default.
            if (isStartTime){
                contentView.findViewById<TextView>(R.id.startTime).text=time
            }else{
                contentView.findViewById<TextView>(R.id.endTime).text=time
            }
            // Drops the preset highlight when this edit moved the fields off the preset, unless a
            // preset was tapped within the last 300 ms.
            if (isWithinOneSecond())this.default(contentView,activity)
        }

        // Adds 1 to the zero-based month for display, so entry 0 shows as month 1.
        mAdapter = object : YiRecyclerView.MyAdapter(activity, monthList) {
            override fun setData(tv: TextView, position: Int) {
                val listItems = monthList[position]+1
                tv.text = """${listItems}月"""
            }
        }

        contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month).setAdapterForThis(mAdapter, monthList.size)
        // On a month change only dayList is rebuilt. The current month of the current year ends at
        // today's day; any other month gets its full length from DateUtils, which is passed a
        // one-based month.
        contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month).setOnCenterItemChangeListener {
            LogUtil.e("setOnCenterItem:%s", it)
            val nowMonth=Calendar.getInstance().get(Calendar.MONTH)
            val activityMonth = monthList[it]
            val yearNow=Calendar.getInstance().get(Calendar.YEAR)
            val yearNowNow=yearList[contentView.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection]
            dayList.clear()
            if(nowMonth==activityMonth&&yearNow==yearNowNow ){
                val nowDay=Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                for (i in 1..nowDay) {
                    dayList.add(i)
                }
            }else{
                val maxCount=DateUtils.getMonthOfDay(yearList[contentView.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection],activityMonth+1)
                for (i in 1..maxCount) {
                    dayList.add(i)
                }
            }
            mAdapter1?.notifyDataSetChanged()
            // Builds the same clamped year-month-day string as the year listener.
            val time="${yearList[contentView.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection]}-${monthList[
                    if (monthList.size>contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection){
                        contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection 
                    }else{
                        monthList.size-1
                    }
            ]+1}-${dayList[    if (dayList.size>contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection){
                contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection
            }else{
                dayList.size-1
            }
]}"
            if (isStartTime){
                contentView.findViewById<TextView>(R.id.startTime).text=time
            }else{
                contentView.findViewById<TextView>(R.id.endTime).text=time
            }

            if (isWithinOneSecond())this.default(contentView,activity)
        }

        // A day change keeps all the lists and only rewrites the active field with the clamped
        // date string.
        contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).setOnCenterItemChangeListener {
            LogUtil.e("setOnCenterItem:%s", it)
            val time="${yearList[contentView.findViewById<YiRecyclerView>(R.id.recyclerview_year).selection]}-${monthList[
                    if (monthList.size>contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection){
                        contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month).selection 
                    }else{
                        monthList.size-1
                    }
            ]+1}-${dayList[      if (dayList.size>contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection){
                contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).selection
            }else{
                dayList.size-1
            }
    ]}"
            if (isStartTime){
                contentView.findViewById<TextView>(R.id.startTime).text=time
            }else{
                contentView.findViewById<TextView>(R.id.endTime).text=time
            }
            if (isWithinOneSecond())this.default(contentView,activity)
        }

        // Shows the one-based days as stored, with the day suffix.
        mAdapter1 = object : YiRecyclerView.MyAdapter(activity, dayList) {
            override fun setData(tv: TextView, position: Int) {
                val listItems = dayList[position]
                tv.text =listItems.toString()+"日"
            }
        }
        contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day).setAdapterForThis(mAdapter1, dayList.size+1)

    }
    /**
     * Clears the active preset once the fields no longer match it. It acts only when a preset is
     * stored and both fields show dates rather than placeholders. If either field differs from the
     * stored range, it empties startTime and endTime and repaints all three preset buttons with
     * grey text and a grey outline of stroke 2 and radius 8. When both fields still match, nothing
     * changes.
     */
    fun default(contentView: View, activity: Activity){
        if (startTime.isNotEmpty()&&endTime.isNotEmpty()&&contentView.findViewById<TextView>(R.id.startTime).text.toString()!="开始时间"&&contentView.findViewById<TextView>(R.id.endTime).text.toString()!="结束时间"){
            if (startTime!=contentView.findViewById<TextView>(R.id.startTime).text.toString()||endTime!=contentView.findViewById<TextView>(R.id.endTime).text.toString()) {
                this.startTime=""
                this.endTime=""
                LogUtil.e("setOnCenterItem:%s", "default")
                contentView.findViewById<BLTextView>(R.id.threeMonth).setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_999999
                    )
                )

                contentView.findViewById<BLTextView>(R.id.sixMonth).setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_999999
                    )
                )

                contentView.findViewById<BLTextView>(R.id.oneYear).setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_999999
                    )
                )

                contentView.findViewById<BLTextView>(R.id.threeMonth).background =
                    DrawableCreator.Builder()
                        .setStrokeColor(ContextCompat.getColor(activity, R.color.color_999999))
                        .setCornersRadius(8F)
                        .setStrokeWidth(2F)
                        .build()

                contentView.findViewById<BLTextView>(R.id.sixMonth).background =
                    DrawableCreator.Builder()
                        .setStrokeColor(ContextCompat.getColor(activity, R.color.color_999999))
                        .setCornersRadius(8F)
                        .setStrokeWidth(2F)
                        .build()

                contentView.findViewById<BLTextView>(R.id.oneYear).background =
                    DrawableCreator.Builder()
                        .setStrokeColor(ContextCompat.getColor(activity, R.color.color_999999))
                        .setCornersRadius(8F)
                        .setStrokeWidth(2F)
                        .build()
            }}
    }

    /**
     * Applies one preset. The end field gets DateUtils.getTodayMonth(), and the start field gets
     * DateUtils.getPastDate(3), getPastDate(6) or getLastYear() depending on the button. Both
     * texts are stored as the active preset before the wheels move to the active field's date.
     * Then every button is reset to grey, and only the tapped one gets the selected color.
     */
    private fun updateSelection(
        activity: Activity,
        contentView: View,
        selectedButton: BLTextView,
        selectedColorResId: Int
    ) {
        this.isClick=true
        val defaultColor = ContextCompat.getColor(activity, R.color.color_999999)
        val strokeColor = ContextCompat.getColor(activity, R.color.color_999999)
        val textColor = ContextCompat.getColor(activity, selectedColorResId)

        //结束时间
        contentView.findViewById<TextView>(R.id.endTime).text= DateUtils.getTodayMonth()
        //开始时间
        contentView.findViewById<TextView>(R.id.startTime).text = when (selectedButton) {
            contentView.findViewById<BLTextView>(R.id.threeMonth) -> DateUtils.getPastDate(3)
            contentView.findViewById<BLTextView>(R.id.sixMonth) -> DateUtils.getPastDate(6)
            else -> DateUtils.getLastYear()
        }
        // The preset is recorded from the field texts, so default() compares against exactly what
        // is displayed.
        this.startTime=contentView.findViewById<TextView>(R.id.startTime).text.toString()
        this.endTime=contentView.findViewById<TextView>(R.id.endTime).text.toString()
        // setSelectTimePosition parses the active field, so the preset texts must be in the
        // dash-separated year-month-day form it splits.
        setSelectTimePosition(activity,contentView)

        contentView.findViewById<BLTextView>(R.id.threeMonth).setTextColor(defaultColor)
        contentView.findViewById<BLTextView>(R.id.sixMonth).setTextColor(defaultColor)
        contentView.findViewById<BLTextView>(R.id.oneYear).setTextColor(defaultColor)

        contentView.findViewById<BLTextView>(R.id.threeMonth).background =
            createDrawable(strokeColor)
        contentView.findViewById<BLTextView>(R.id.sixMonth).background = createDrawable(strokeColor)
        contentView.findViewById<BLTextView>(R.id.oneYear).background = createDrawable(strokeColor)

        // The tapped button's text takes the selected color, and createDrawable's fillColor draws
        // its outline in that color too.
        selectedButton.setTextColor(textColor)
        selectedButton.background = createDrawable(strokeColor, textColor)
    }

    /**
     * Builds the shared outline with stroke 2 and radius 8. A nonzero fillColor replaces the
     * stroke color rather than filling, so createDrawable(grey, primary) gives a primary outline;
     * a fillColor of exactly 0 keeps strokeColor.
     */
    private fun createDrawable(strokeColor: Int, fillColor: Int = 0): Drawable {
        return DrawableCreator.Builder()
            .setStrokeColor(strokeColor)
            .setCornersRadius(8F)
            .setStrokeWidth(2F)
            .apply {
                if (fillColor != 0) {
                    setStrokeColor(fillColor)
                }
            }
            .build()
    }
    /**
     * Moves the three wheels to the date held by the active field. The text is split on dashes and
     * needs at least three integer parts, or the indexing and toInt calls throw. The month is made
     * zero-based while the day stays one-based: parts 3 and 15 give monthPosition 2 and
     * dayPosition 15.
     */
    private fun setSelectTimePosition(activity: Activity,contentView: View){
        val result=if (isStartTime){
            contentView.findViewById<TextView>(R.id.startTime).text.toString().split("-")
        } else{
            contentView.findViewById<TextView>(R.id.endTime).text.toString().split("-")
        }
        val yearPosition=result[0].toInt()
        val monthPosition=result[1].toInt()-1
        val dayPosition=result[2].toInt()

        // position counts the years before the match; a year that is not in yearList leaves the
        // year wheel untouched.
        var position=0
            for (i in yearList) {
                if (i==yearPosition){
                    contentView.findViewById<YiRecyclerView>(R.id.recyclerview_year)?.setAdapterForThis(mYearAdapter,position)
                    break
                }else{
                    position++
                }
            }


        // monthList is replaced with DateUtils' months for that year, and a new adapter is built
        // over it. That adapter is attached, at the matched index, only when monthPosition is
        // among those months.
        val activityMonth = DateUtils.getMonthArray(yearPosition)
        monthList = activityMonth.toMutableList()
        var monthPositions=0
        mAdapter = object : YiRecyclerView.MyAdapter(activity, monthList) {
            override fun setData(tv: TextView, position: Int) {
                val listItems = monthList[position]+1
                tv.text = """${listItems}月"""
            }
        }
        for (i in activityMonth) {
            if (i==monthPosition){
                contentView.findViewById<YiRecyclerView>(R.id.recyclerview_month)?.setAdapterForThis(mAdapter,monthPositions)
                break
            }else{
                monthPositions++
            }
        }


        // Days follow the same pattern: dayList comes from DateUtils for the year and zero-based
        // month, and the day adapter is attached at the index of dayPosition only when it is
        // found.
        val activityDay = DateUtils.getDayArray(yearPosition,monthPosition)
        dayList = activityDay.toMutableList()
        var dayPositions=0
        mAdapter1 = object : YiRecyclerView.MyAdapter(activity, dayList) {
            override fun setData(tv: TextView, position: Int) {
                val listItems = dayList[position]
                tv.text =listItems.toString()+"日"
            }
        }
        mAdapter1?.notifyDataSetChanged()
        for (i in activityDay) {
            if (i==dayPosition){
                contentView.findViewById<YiRecyclerView>(R.id.recyclerview_day)?.setAdapterForThis(mAdapter1,dayPositions)
                break
            }else{
                dayPositions++
            }
        }
    }

}
