/*
 * Shows one month's income and expense statistics as two pie charts, each with a legend of
 * category boxes, and one year's trend as a line chart. On start it fills the date labels with the
 * current year and month and asks AccountCheckViewModel for both data sets. Two LiveData observers
 * redraw the charts whenever pieData or lineData changes. Tapping a date label opens a time
 * picker, and the chosen date relabels the screen and re-requests only the chart tied to that
 * label. The two arrow icons post a "tab_jump" event on LiveDataBus instead of drawing anything
 * here.
 */
package com.lib.jiabao_w.modules.mine.finance

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.com.zenvifen.httpclient.network.model.LineChartResponse
import cn.com.zenvifen.httpclient.network.model.PieChartResponse
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.DensityUtil
import com.lib.jiabao_w.utils.formatTime
import com.lib.jiabao_w.viewmodels.AccountCheckViewModel
import com.lib.jiabao_w.widget.FlowLayout
import com.lib.jiabao_w.widget.chart.Base.IPieElement
import com.lib.jiabao_w.widget.chart.Base.PieSlice
import com.lib.jiabao_w.widget.chart.LineChartView
import com.lib.jiabao_w.widget.chart.PieChart
import com.noober.background.drawable.DrawableCreator
import java.util.Calendar
import java.util.Date

class AccountStatisticsFragment : BaseCommonFragment() {

    /**
     * Scoped to this fragment; its pieData and lineData are the only sources the observers in
     * initData read from.
     */
    private val viewModel: AccountCheckViewModel by viewModels()

    /**
     * Sets the labels to today; the picker callback later rewrites the same three TextViews when a
     * new period is chosen.
     */
    override fun initView() {
        fragmentView.findViewById<TextView>(R.id.tv_year).apply {
            text = "${formatTime(Date(), "yyyy")}年"
        }

        // Splitting the "yyyy-MM" text on "-" gives [year, month]; the month keeps its leading
        // zero, so a month part of "03" is shown as "03月".
        val yearMonth = formatTime(Date(), "yyyy-MM").split("-")
        fragmentView.findViewById<TextView>(R.id.tv_month).apply {
            text = "${yearMonth[1]}月账单统计"
        }
        fragmentView.findViewById<TextView>(R.id.tv_year_month).apply {
            text = "${yearMonth[0]}年${yearMonth[1]}月"
        }
    }

    override fun initData() {
        super.initData()
        // Requests go out before the observers are attached; LiveData still hands the latest value
        // to an observer once it becomes active, so a reply that arrives first is not lost.
        viewModel.pieChartStatistics(formatTime(Date(), "yyyy-MM"))
        viewModel.lineChartStatistics(formatTime(Date(), "yyyy"))
        with(viewModel) {
            // Runs on every new pieData value, including reloads after a month is picked, and
            // rebuilds both pies and both legends from scratch.
            pieData.observe(this@AccountStatisticsFragment, object : Observer<PieChartResponse.Data> {

                override fun onChanged(data: PieChartResponse.Data) {
                    fragmentView.findViewById<TextView>(R.id.tv_number).apply {
                        text = "交易 ${data.trade_num} 笔 , 本月账单结余"
                    }
                    fragmentView.findViewById<TextView>(R.id.tv_money).apply {
                        text = data.month_profit
                    }

                    // Only categories with a positive amount become slices; zero or negative ones
                    // are dropped from the pie but still get a legend box below, because that loop
                    // walks the full income list.
                    val data1 = mutableListOf<IPieElement>()
                    data.income.toMutableList().forEach {
                        if (it.amount > 0) {
                            data1.add(
                                PieSlice(
                                    it.amount,
                                    it.color,
                                    it.cate_name
                                )
                            )
                        }
                    }
                    // Data, total, unit and animation flag are all set before setRefresh, which is
                    // called last.
                    fragmentView.findViewById<PieChart>(R.id.pieChart1).apply {
                        setData(data1)
                        setTitleText(data.total_income_amount.toString())
                        setUnitText("收入(元)")
                        setAnimEnable(false)
                        setRefresh()
                    }

                    // Clears the old legend first; without this, each new month's boxes would be
                    // appended after the previous month's.
                    fragmentView.findViewById<FlowLayout>(R.id.flowLayout1).removeAllViews()
                    data.income.toMutableList().forEach {
                        val viewBox =
                            LayoutInflater.from(requireContext()).inflate(R.layout.statistics_box_item, null)
                        viewBox.findViewById<View>(R.id.view_box).apply {
                            // Color.parseColor throws IllegalArgumentException if the category
                            // color string cannot be parsed, which would end this onChanged call.
                            background = DrawableCreator.Builder().setCornersRadius(DensityUtil.dip2px(4.0f).toFloat())
                                .setSolidColor(Color.parseColor(it.color))
                                .build()
                        }
                        viewBox.findViewById<TextView>(R.id.tv_category).apply {
                            text = it.cate_name
                        }
                        viewBox.findViewById<TextView>(R.id.tv_money).apply {
                            text = it.amount.toString()
                        }
                        viewBox.findViewById<TextView>(R.id.tv_percent).apply {
                            // rate is treated as a fraction: 0.1234 × 100 formatted with two
                            // decimals gives "12.34", shown as "12.34%". String.format uses the
                            // default locale, so the decimal mark can differ by device.
                            val percent = String.format("%.2f", it.rate * 100)
                            text = "$percent%"
                        }
                        fragmentView.findViewById<FlowLayout>(R.id.flowLayout1).addView(viewBox)
                    }

                    // Same filtering and drawing as the income side, but fed from outcome and
                    // total_out_amount into pieChart2 and flowLayout2.
                    val data2 = mutableListOf<IPieElement>()
                    data.outcome.toMutableList().forEach {
                        if (it.amount > 0) {
                            data2.add(
                                PieSlice(
                                    it.amount,
                                    it.color,
                                    it.cate_name
                                )
                            )
                        }
                    }
                    fragmentView.findViewById<PieChart>(R.id.pieChart2).apply {
                        setData(data2)
                        setTitleText(data.total_out_amount.toString())
                        setUnitText("支出(元)")
                        setAnimEnable(false)
                        setRefresh()
                    }
                    fragmentView.findViewById<FlowLayout>(R.id.flowLayout2).removeAllViews()
                    data.outcome.toMutableList().forEach {
                        val viewBox =
                            LayoutInflater.from(requireContext()).inflate(R.layout.statistics_box_item, null)
                        viewBox.findViewById<View>(R.id.view_box).apply {
                            background = DrawableCreator.Builder().setCornersRadius(DensityUtil.dip2px(4.0f).toFloat())
                                .setSolidColor(Color.parseColor(it.color))
                                .build()
                        }
                        viewBox.findViewById<TextView>(R.id.tv_category).apply {
                            text = it.cate_name
                        }
                        viewBox.findViewById<TextView>(R.id.tv_money).apply {
                            text = it.amount.toString()
                        }
                        viewBox.findViewById<TextView>(R.id.tv_percent).apply {
                            val percent = String.format("%.2f", it.rate * 100)
                            text = "$percent%"
                        }
                        fragmentView.findViewById<FlowLayout>(R.id.flowLayout2).addView(viewBox)
                    }
                }
            })

            lineData.observe(this@AccountStatisticsFragment, object : Observer<LineChartResponse.Data> {
                override fun onChanged(data: LineChartResponse.Data) {
                    // Caps the visible point count at 6: twelve titles give setShowNum(6), four
                    // titles give setShowNum(4).
                    if (data.xTitle.size > 6) {
                        getFragmentView().findViewById<LineChartView>(R.id.lineView).setShowNum(6)
                    } else {
                        getFragmentView().findViewById<LineChartView>(R.id.lineView).setShowNum(data.xTitle.size)
                    }
                    // yValue and xTitle are passed together; the chart pairs values with titles by
                    // position.
                    getFragmentView().findViewById<LineChartView>(R.id.lineView).setDatas(data.yValue, data.xTitle)
                }
            })

        }
    }

    override fun onViewClick() {
        super.onViewClick()
        // Both date labels rebuild the picker on every tap, so its wheels match the label tapped:
        // year only here, year and month below.
        fragmentView.findViewById<TextView>(R.id.tv_year).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 弹出时间选择器
                initCustomTimePicker(false)
                pvCustomTime?.show()
            }
        })

        fragmentView.findViewById<TextView>(R.id.tv_year_month).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 弹出时间选择器
                initCustomTimePicker(true)
                pvCustomTime?.show()
            }
        })

        // Both arrows post the same value on the same "tab_jump" channel; whatever reacts to it
        // observes that key elsewhere.
        fragmentView.findViewById<ImageView>(R.id.iv_income_arrow).setOnClickListener {
            LiveDataBus.get().with("tab_jump").postValue(true)
        }

        fragmentView.findViewById<ImageView>(R.id.iv_expense_arrow).setOnClickListener {
            LiveDataBus.get().with("tab_jump").postValue(true)
        }
    }

    /**
     * Holds the most recently built picker; each initCustomTimePicker call replaces it, and the
     * picker's own buttons reach it through this field.
     */
    var pvCustomTime: TimePickerView? = null
    /**
     * isShowMonth decides both which wheels appear and which branch of onTimeSelect handles the
     * result.
     */
    private fun initCustomTimePicker(isShowMonth: Boolean) {
        // A fresh Calendar, so the picker always opens on today rather than on the last chosen
        // date.
        val selectedDate: Calendar = Calendar.getInstance()
        pvCustomTime = TimePickerBuilder(requireActivity(), object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) { //选中事件回调
                // The month branch updates the two month labels and reloads only the pie data; the
                // year branch updates the year label and reloads only the line data.
                if (isShowMonth) {
                    val yearMonth = formatTime(date, "yyyy-MM").split("-")
                    fragmentView.findViewById<TextView>(R.id.tv_year_month).apply {
                        text = "${yearMonth[0]}年${yearMonth[1]}月"
                    }
                    fragmentView.findViewById<TextView>(R.id.tv_month).apply {
                        text = "${yearMonth[1]}月账单统计"
                    }
                    viewModel.pieChartStatistics(formatTime(date, "yyyy-MM"))
                } else {
                    val year = formatTime(date, "yyyy")
                    getFragmentView().findViewById<TextView>(R.id.tv_year).text = "${year}年"
                    viewModel.lineChartStatistics(formatTime(date, "yyyy"))
                }

            }
        })
            .setDate(selectedDate)
            .setLayoutRes(R.layout.pickerview_topic_time,
                object : CustomListener {
                    override fun customLayout(v: View) {
                        // Confirm hands the current wheel values back through returnData, which is
                        // what reaches onTimeSelect above, then closes the picker. Cancel only
                        // closes it, so no labels or requests change.
                        val tvSubmit: TextView = v.findViewById(R.id.pickerview_topic_time_sure)
                        val ivCancel: ImageView = v.findViewById(R.id.pickerview_topic_time_cancel)
                        tvSubmit.setOnClickListener(View.OnClickListener {
                            // The field is used instead of a local because this layout callback is
                            // set up while the builder chain is still running, before build() has
                            // returned the picker.
                            pvCustomTime?.returnData()
                            pvCustomTime?.dismiss()
                        })
                        ivCancel.setOnClickListener(View.OnClickListener { pvCustomTime?.dismiss() })
                    }
                })
            .setDividerType(WheelView.DividerType.WRAP) //设置分割线的类型
            .setContentTextSize(18) //滚轮文字大小
            .setType(
                booleanArrayOf(
                    true,
                    isShowMonth,
                    false,
                    false,
                    false,
                    false
                )
            )
            .setLabel("年", "月", "", "", "", "")
            .setLineSpacingMultiplier(2f)
            .setDividerColor(Color.parseColor("#DDDDDD"))
            .build()
    }

    /**
     * Layout that holds every view ID this fragment looks up, such as the date labels, pies,
     * legends and lineView.
     */
    override fun getLayoutID() = R.layout.account_statistics_fragment
}
