/*
 * Shows recycling or clean-up statistics for a block over a chosen date range: a weight pie chart,
 * an amount pie chart, a colour legend for each, a trade summary and a trend line chart. The
 * activity holds type, start_time, end_time and block_id as its query state. Each tab or picker
 * action rewrites part of that state and then calls initData, which asks V2MainViewModel to load
 * data. Results come back through the view model's statData, and initObserver redraws every view
 * from them. The custom range uses a dialog time picker with two date fields filled by the wheel,
 * and tag decides which field receives the date.
 */
package com.lib.jiabao_w.modules.home.statistics

import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import cn.com.zenvifen.httpclient.network.model.StatisticsResponse
import com.calnevik.modulebase.base.BaseCommonActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.DensityUtil
import com.lib.jiabao_w.viewmodels.V2MainViewModel
import com.lib.jiabao_w.widget.FlowLayout
import com.lib.jiabao_w.widget.chart.Base.IPieElement
import com.lib.jiabao_w.widget.chart.Base.PieSlice
import com.lib.jiabao_w.widget.chart.LineChartView
import com.lib.jiabao_w.widget.chart.PieChart
import com.noober.background.drawable.DrawableCreator
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import unnamed.showToast

/**
 * Subclass of BaseCommonActivity that supplies its layout through getLayoutID and its setup
 * through initView, initData and onViewClick.
 */
class HomeStatisticsActivity : BaseCommonActivity() {
    /**
     * Query type sent to the view model. "recycling" selects the recycling labels; any other
     * value, such as the "clean" set by the sale tab, selects the clean-up labels.
     */
    private var type = "recycling"
    private var start_time = "" //  开始时间
    private var end_time = "" //   结束时间
    /**
     * Block id taken from the launching intent and passed unchanged with every request.
     */
    private var block_id = ""
    private val viewModel by viewModels<V2MainViewModel>() // 获取首页统计数据

    // 自定义时间选择器
    var pvCustomTime: TimePickerView? = null
    /**
     * Submit button inside the picker layout. It is assigned when that layout is inflated and is
     * enabled only once both date fields hold picked dates.
     */
    var tvSubmit: TextView? = null

    //时间选择弹窗
    var tv_start_time: TextView? = null //开始时间
    var tv_end_time: TextView? = null //结束时间

    // 清空时间
    var iv_delete: ImageView? = null

    // 文字提示
    var tv_tip: TextView? = null

    //时间选择弹窗
    var line1: View? = null
    var line2: View? = null
    /**
     * Chooses which date field the picker wheel writes into: 1 for the start field, 2 for the end
     * field. It starts at 1, and the clear button sets it back to 1.
     */
    var tag = 1

    override fun initView() {
        // These values are read once here; later tab clicks and the picker overwrite them.
        type = "${intent.getStringExtra("type")}"
        block_id = "${intent.getStringExtra("block_id")}"
        // Start-of-day and end-of-day clock times are appended to the date strings passed in, so
        // the range covers whole days.
        start_time = intent.getStringExtra("s_time") + "00:00:00"
        end_time = intent.getStringExtra("e_time") + "23:59:59"
        //自定义
        val tv_custom_tab = findViewById<TextView>(R.id.tv_custom_tab)
        // All range tabs are cleared first and the custom tab is then drawn as the active one,
        // because this range comes from the caller rather than from a tab.
        resetSelect()
        tv_custom_tab.setTextColor(tv_custom_tab.resources.getColor(R.color.color_333333))
        tv_custom_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        tv_custom_tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
        tv_custom_tab.setCompoundDrawablesWithIntrinsicBounds(null,null,null,tv_custom_tab.resources.getDrawable(R.mipmap.home_tab_bg))
        // Colours the recycling and sale tab pair to match the incoming type; the click handlers
        // in onViewClick apply the same colours when the user switches.
        if (type == "recycling") {
            findViewById<TextView>(R.id.tv_recovery_tab).setTextColor(resources.getColor(R.color.primary_color))
            findViewById<TextView>(R.id.tv_sale_tab).setTextColor(resources.getColor(R.color.color_333333))
        } else {
            findViewById<TextView>(R.id.tv_recovery_tab).setTextColor(resources.getColor(R.color.color_333333))
            findViewById<TextView>(R.id.tv_sale_tab).setTextColor(resources.getColor(R.color.primary_color))
        }
        // The picker has to exist before the custom tab can show it; until this runs, pvCustomTime
        // is null and the tab's safe call does nothing.
        initCustomTimePicker()
        initObserver()
    }

    private fun initObserver() {
        // Each emission rebuilds both charts, both legends, the trade line and the trend chart, so
        // a new range or type fully replaces what was shown.
        viewModel.statData.observe(this, object : Observer<StatisticsResponse> {
            override fun onChanged(response: StatisticsResponse?) {
                // The response must be non-null; the !! throws otherwise.
                findViewById<TextView>(R.id.tv_period).text = "(数据周期: ${response!!.data.date})"
                var data = ArrayList<IPieElement>()
                // Only categories with positive weight become pie slices. Zero-weight categories
                // get no arc but still appear in the legend built below.
                response.data.weightPie.forEach {
                    if (it.weight > 0) {
                        data.add(PieSlice(it.weight,it.color,it.cate_name))
                    }
                }
                // Both branches set up the chart the same way; only the title texts and the unit
                // label differ.
                if (type == "recycling") {
                    findViewById<TextView>(R.id.tv_month_text).text = "回收趋势"
                    findViewById<TextView>(R.id.tv_number).text = "交易 ${response.data.trade.tradeCount} 笔 , 回收重量"
                    findViewById<TextView>(R.id.tv_income_text).text = "回收重量"
                    findViewById<TextView>(R.id.tv_expend_text).text = "回收金额"

                    val pieChart1 = findViewById<PieChart>(R.id.pieChart1)
                    pieChart1.setData(data)
                    pieChart1.setTitleText(response.data.totalWeight)
                    pieChart1.setUnitText("回收(公斤)")
                    // Animation is disabled and setRefresh is called last, after data, title and
                    // unit are all set.
                    pieChart1.setAnimEnable(false)
                    pieChart1.setRefresh()
                } else {
                    findViewById<TextView>(R.id.tv_month_text).text = "清运趋势"
                    findViewById<TextView>(R.id.tv_number).text = "交易 ${response.data.trade.tradeCount} 笔 , 清运重量"
                   findViewById<TextView>(R.id.tv_income_text).text = "清运重量"
                  findViewById<TextView>(R.id.tv_expend_text).text =  "清运金额"

                    val pieChart1 = findViewById<PieChart>(R.id.pieChart1)
                    pieChart1.setData(data)

                    pieChart1.setTitleText(response.data.totalWeight)
                    pieChart1.setUnitText("清运(公斤)")
                    pieChart1.setAnimEnable(false)
                    pieChart1.setRefresh()
                }
                // The legend is cleared before it is refilled; otherwise each reload would add a
                // second set of items.
                findViewById<FlowLayout>(R.id.flowLayout1).removeAllViews()
                response.data.weightPie.forEach {
                    val item = LayoutInflater.from(this@HomeStatisticsActivity).inflate(R.layout.statistics_box_item,null)
                    val view_box = item.findViewById<View>(R.id.view_box)
                    val tv_category = item.findViewById<TextView>(R.id.tv_category)
                    val tv_money = item.findViewById<TextView>(R.id.tv_money)
                    val tv_percent = item.findViewById<TextView>(R.id.tv_percent)
                    // Each legend swatch is a rounded rectangle with 4 dp corners, filled with the
                    // category's colour string. Color.parseColor throws if that string is not a
                    // valid colour.
                    val shapeDrawable = DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dip2px(4f).toFloat())
                            .setSolidColor(Color.parseColor(it.color))
                            .build()
                    view_box.background = shapeDrawable
                    tv_category.text = it.cate_name
                    tv_money.text = it.weight.toString()
                    // rate is a fraction shown as a percent with two decimals. For example, 0.1234
                    // * 100 formats to "12.34" and gives the label "12.34%".
                    var num = String.format("%.2f",it.rate*100)
                    tv_percent.text = "${num}%"
                    findViewById<FlowLayout>(R.id.flowLayout1).addView(item)
                }

                // 金额
                var data1 = ArrayList<IPieElement>()
                // The amount pie uses the same positive-only filter as the weight pie, with amount
                // converted to Float for the slice.
                response.data.amountPie.forEach {
                    if (it.amount > 0) {
                        data1.add(PieSlice(it.amount.toFloat(),it.color,it.cate_name))
                    }
                }

                val pieChart2 = findViewById<PieChart>(R.id.pieChart2)
                pieChart2.setData(data1)
                pieChart2.setTitleText(response.data.totalAmount)
                pieChart2.setUnitText("金额(元)")
                pieChart2.setAnimEnable(false)
                pieChart2.setRefresh()


                // Second legend, built the same way as the first, but it shows amount where the
                // first shows weight.
                findViewById<FlowLayout>(R.id.flowLayout2).removeAllViews()
                response.data.amountPie.forEach {
                    val item = LayoutInflater.from(this@HomeStatisticsActivity).inflate(R.layout.statistics_box_item,null)
                    val view_box = item.findViewById<View>(R.id.view_box)
                    val tv_category = item.findViewById<TextView>(R.id.tv_category)
                    val tv_money = item.findViewById<TextView>(R.id.tv_money)
                    val tv_percent = item.findViewById<TextView>(R.id.tv_percent)
                    val shapeDrawable = DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dip2px(4f).toFloat())
                            .setSolidColor(Color.parseColor(it.color))
                            .build()
                    view_box.background = shapeDrawable
                    tv_category.text = it.cate_name
                    tv_money.text = it.amount.toString()
                    var num = String.format("%.2f",it.rate*100)
                    tv_percent.text = "${num}%"
                    findViewById<FlowLayout>(R.id.flowLayout2).addView(item)
                }

                findViewById<TextView>(R.id.tv_weight).text = response.data.trade.tradeWeight
                // showNum is set to the number of x titles before setDatas passes in the y values
                // and their x titles.
                findViewById<LineChartView>(R.id.lineView).showNum = response.data.trend.xTitle.size
                findViewById<LineChartView>(R.id.lineView).setDatas(response.data.trend.yValue,response.data.trend.xTitle)
            }
        })
    }

    override fun initData() {
        // Single entry point for loading. Tabs and the picker change the fields first and then
        // call this, and the result arrives through statData.
        viewModel.homeStatisticsInfo(type, start_time, end_time, block_id)
    }

    override fun onViewClick() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // 回收按钮点击
        findViewById<TextView>(R.id.tv_recovery_tab).setOnClickListener {
            // Switching the type keeps the current date range and changes only type before
            // reloading.
            findViewById<TextView>(R.id.tv_recovery_tab).setTextColor(resources.getColor(R.color.primary_color))
            findViewById<TextView>(R.id.tv_sale_tab).setTextColor(resources.getColor(R.color.color_333333))
            type = "recycling"
            initData()
        }

        // 清运按钮点击
        findViewById<TextView>(R.id.tv_sale_tab).setOnClickListener {
            findViewById<TextView>(R.id.tv_recovery_tab).setTextColor(resources.getColor(R.color.color_333333))
            findViewById<TextView>(R.id.tv_sale_tab).setTextColor(resources.getColor(R.color.primary_color))
            type = "clean"
            initData()
        }

        //今天
        findViewById<TextView>(R.id.tv_today_tab).setOnClickListener {
            resetSelect()
            val tv = findViewById<TextView>(R.id.tv_today_tab)
            tv.setTextColor(tv.resources.getColor(R.color.color_333333))
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            tv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,tv.resources.getDrawable(R.mipmap.home_tab_bg))
            // Both bounds take today's date from a fresh Date, so the range runs from the start to
            // the end of the current day.
            start_time = formatTime(Date(),"yyyy-MM-dd") + "00:00:00"
            end_time = formatTime(Date(),"yyyy-MM-dd") + "23:59:59"
            initData()
        }

        //昨天
        findViewById<TextView>(R.id.tv_yesterday_tab).setOnClickListener {
            resetSelect()
            val tv = findViewById<TextView>(R.id.tv_yesterday_tab)
            tv.setTextColor(tv.resources.getColor(R.color.color_333333))
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            tv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,tv.resources.getDrawable(R.mipmap.home_tab_bg))
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Moves back one calendar day; Calendar.add carries the change across month and year
            // boundaries.
            calendar.add(Calendar.DAY_OF_YEAR,-1)
            start_time = formatTime(calendar.time,"yyyy-MM-dd") + "00:00:00"
            end_time = formatTime(calendar.time,"yyyy-MM-dd") + "23:59:59"
            initData()
        }

        //周
        findViewById<TextView>(R.id.tv_week_tab).setOnClickListener {
            resetSelect()
            val tv = findViewById<TextView>(R.id.tv_week_tab)
            tv.setTextColor(tv.resources.getColor(R.color.color_333333))
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            tv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,tv.resources.getDrawable(R.mipmap.home_tab_bg))
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Six days back plus today gives seven days: if today is day N, the range runs from
            // the start of day N-6 to the end of day N.
            calendar.add(Calendar.DAY_OF_YEAR,-6)
            start_time = formatTime(calendar.time,"yyyy-MM-dd") + "00:00:00"
            end_time = formatTime(Date(),"yyyy-MM-dd") + "23:59:59"
            initData()
        }

        //自定义
        findViewById<TextView>(R.id.tv_custom_tab).setOnClickListener {
            // This only opens the picker. The tab is restyled and the range applied only after a
            // valid selection passes the checks in onTimeSelect.
            pvCustomTime?.show()
        }

    }

    private fun initCustomTimePicker() {
        // The wheel opens on the current date and can range from startDate up to the current
        // moment.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(1990, 1, 1)
        val endDate = Calendar.getInstance()
        val builder = TimePickerBuilder(this@HomeStatisticsActivity, object : OnTimeSelectListener {
                    // Runs when Submit calls returnData. The picked date is not used; the range
                    // comes from the two text fields that the wheel listener fills.
                    override fun onTimeSelect(date: Date, v: View) { //选中事件回调
                        // A field still showing its placeholder means no date was picked for it,
                        // so only a toast is shown and the dialog stays open.
                        if (tv_start_time?.text == "开始时间" || tv_end_time?.text == "结束时间") {
                            showToast("请选择时间")
                            return
                        }
                        // Both fields are parsed at midnight, so comparing milliseconds compares
                        // days. A start after the end shows the tip and keeps the dialog open.
                        if (parseTime(tv_start_time?.text.toString(), "yyyy-MM-dd") > parseTime(tv_end_time?.text.toString(), "yyyy-MM-dd")) {
                            tv_tip?.text = "开始时间不能大于结束时间"
                            return
                        }
                        // 31536000000 ms is 365 days. A span of exactly 365 days passes, but a
                        // 366-day span, such as one date to the same date a year later across a
                        // leap day, shows the tip.
                        if (parseTime(tv_end_time?.text.toString(), "yyyy-MM-dd") - parseTime(tv_start_time?.text.toString(), "yyyy-MM-dd") > 31536000000) {
                            tv_tip?.text = "时间跨度最长为一年"
                            return
                        }
                        // A space is added before the clock time here, joining the yyyy-MM-dd
                        // field text to the day bounds.
                        start_time = tv_start_time?.text.toString()+" 00:00:00"
                        end_time = tv_end_time?.text.toString()+" 23:59:59"
                        // Only a range that passes all checks marks the custom tab active, closes
                        // the dialog and reloads.
                        resetSelect()
                        val tv = findViewById<TextView>(R.id.tv_custom_tab)
                        tv.setTextColor(tv.resources.getColor(R.color.color_333333))
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
                        tv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,tv.resources.getDrawable(R.mipmap.home_tab_bg))
                        pvCustomTime?.dismiss()
                        initData()
                    }

                })
                .setTimeSelectChangeListener { date ->
                    if (tag == 1) {
                        // Each wheel move writes the date into the field chosen by tag; any other
                        // tag value changes neither field.
                        tv_start_time?.let {
                            it.text = formatTime(date, "yyyy-MM-dd")
                        }
                    } else if (tag == 2) {
                        tv_end_time?.let {
                            it.text = formatTime(date, "yyyy-MM-dd")
                        }
                    }
                    Log.e("kkggg", "haha")
                    // Submit is enabled only when neither field still shows its placeholder;
                    // onTimeSelect repeats this check.
                    tvSubmit?.let {
                        tvSubmit!!.isEnabled = tv_start_time?.text != "开始时间" && tv_end_time?.text != "结束时间"
                    }
                }
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.statistics_select_date) { v ->
                    tvSubmit = v.findViewById(R.id.tvSubmit)
                    // This callback runs when the picker inflates its custom layout, so these
                    // fields stay null until the picker is built.
                    val ivCancel = v.findViewById<ImageView>(R.id.iv_close)
                    tv_start_time = v.findViewById<TextView>(R.id.tv_start_time)
                    tv_end_time = v.findViewById<TextView>(R.id.tv_end_time)
                    iv_delete = v.findViewById<ImageView>(R.id.iv_delete)
                    tv_tip = v.findViewById<TextView>(R.id.tv_text)

                    line1 = v.findViewById<View>(R.id.line1)
                    line2 = v.findViewById<View>(R.id.line2)

                    // 拦截弹窗内容区域的点击
                    v.findViewById<View>(R.id.container).setOnClickListener {
                    }
                    // returnData passes the wheel's date to onTimeSelect above, where validation
                    // and dismissal happen.
                    tvSubmit?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            pvCustomTime?.returnData()
                        }
                    })

                    ivCancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            pvCustomTime?.dismiss()
                        }
                    })
                    // Tapping a field makes it the wheel's target, highlights its text and line,
                    // and greys the other field.
                    tv_start_time?.let {
                        it.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                tag = 1
                                tv_start_time?.setTextColor(resources.getColor(R.color.v2_main_color))
                                line1?.setBackgroundResource(R.color.v2_main_color)

                                tv_end_time?.setTextColor(resources.getColor(R.color.color_999999))
                                line2?.setBackgroundResource(R.color.line)
                            }
                        })
                    }
                    tv_end_time?.let {
                        it.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                tag = 2
                                tv_end_time?.setTextColor(resources.getColor(R.color.v2_main_color))
                                line2?.setBackgroundResource(R.color.v2_main_color)

                                tv_start_time?.setTextColor(resources.getColor(R.color.color_999999))
                                line1?.setBackgroundResource(R.color.line)
                            }
                        })
                    }
                    // Clearing restores both placeholders, points the wheel back at the start
                    // field and disables Submit until both dates are picked again.
                    iv_delete?.let {
                        it.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                tag = 1
                                tv_start_time?.text = "开始时间"
                                tv_end_time?.text = "结束时间"
                                tv_start_time?.setTextColor(resources.getColor(R.color.v2_main_color))
                                line1?.setBackgroundResource(R.color.v2_main_color)

                                tv_end_time?.setTextColor(resources.getColor(R.color.color_999999))
                                line2?.setBackgroundResource(R.color.line)
                                tvSubmit?.isEnabled = false
                            }
                        })
                    }
                }
        // The picker is attached to the activity's content view, and tapping outside does not
        // close it; the close icon and a valid submit dismiss it.
        pvCustomTime = builder.setDecorView(window.decorView.findViewById(android.R.id.content) as ViewGroup)
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .setGravity(Gravity.CENTER)
                .setType(booleanArrayOf(true, true, true, false, false, false)) // 只显示年月日
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .build()
    }

    /**
     * 重置
     */
    private fun resetSelect() {
        // Returns all four range tabs to the inactive look: grey text, normal weight, 16 dp size
        // and no bottom drawable. Callers then style one tab as active.
        val tv_today_tab = findViewById<TextView>(R.id.tv_today_tab)
        tv_today_tab.setTextColor(tv_today_tab.resources.getColor(R.color.color_666666))
        tv_today_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        tv_today_tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        tv_today_tab.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        val tv_yesterday_tab = findViewById<TextView>(R.id.tv_yesterday_tab)
        tv_yesterday_tab.setTextColor(tv_yesterday_tab.resources.getColor(R.color.color_666666))
        tv_yesterday_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        tv_yesterday_tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        tv_yesterday_tab.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        val tv_week_tab = findViewById<TextView>(R.id.tv_week_tab)
        tv_week_tab.setTextColor(tv_week_tab.resources.getColor(R.color.color_666666))
        tv_week_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        tv_week_tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        tv_week_tab.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        val tv_custom_tab = findViewById<TextView>(R.id.tv_custom_tab)
        tv_custom_tab.setTextColor(tv_custom_tab.resources.getColor(R.color.color_666666))
        tv_custom_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        tv_custom_tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        tv_custom_tab.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
    }

    /**
     * Creates a new SimpleDateFormat on each call. parse throws ParseException on text that does
     * not match the pattern.
     */
    fun parseTime(date: String, match: String): Long {
        return SimpleDateFormat(match).parse(date).time
    }

    /**
     * Formats with a new SimpleDateFormat on each call, using the default locale and time zone.
     */
    fun formatTime(date: Date, match: String): String {
        val simpleDateFormat = SimpleDateFormat(match)
        return simpleDateFormat.format(date)
    }



    /**
     * Layout resource id supplied to the base class for this screen.
     */
    override fun getLayoutID(): Int {
        return R.layout.activity_home_statistics
    }

}
