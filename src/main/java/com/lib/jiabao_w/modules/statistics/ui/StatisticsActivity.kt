/*
 * Shows recycling statistics for one station in four tabs, filtered by a preset day type or a
 * custom date range. The station name and id come from the launching intent, and a station-list
 * request decides whether the title becomes a picker that swaps blockId. Tab clicks set tabType,
 * date clicks set dayType, startTime and endTime, and dateQuest sends all four filter values to
 * the StatisticsViewModel call that matches the tab. Four LiveData observers registered in
 * initData fill the tab layouts with text, list adapters and pie charts when results arrive. The
 * custom-range popup also writes static fields on RecallOrderFragment and, when cleared, posts to
 * a LiveDataBus channel.
 */
package com.lib.jiabao_w.modules.statistics.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.BrokeListResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.new_order.v2.RecallOrderFragment
import com.lib.jiabao_w.modules.statistics.StatisticsStyleUtils
import com.lib.jiabao_w.modules.statistics.adapter.PlotInfoAdapter
import com.lib.jiabao_w.modules.statistics.adapter.StatisticsCategoryAdapter
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.tool.DateUtils
import com.lib.jiabao_w.tool.DensityUtil
import com.lib.jiabao_w.viewmodels.StatisticsViewModel
import com.lib.jiabao_w.widget.DateSelectOrderTime
import com.lib.jiabao_w.widget.FlowLayout
import com.lib.jiabao_w.widget.SelectorTool
import com.lib.jiabao_w.widget.UnitValueView
import com.lib.jiabao_w.widget.chart.Base.IPieElement
import com.lib.jiabao_w.widget.chart.Base.PieSlice
import com.lib.jiabao_w.widget.chart.PieChart
import com.noober.background.drawable.DrawableCreator

import kotlinx.android.synthetic.main.activity_statistics.*

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StatisticsActivity : BaseCommonActivity() {
    val viewModel: StatisticsViewModel by viewModels()
    /**
     * Holds the StatisticsStyleUtils object; its two methods are used to restyle the tab row and
     * the date row after each click.
     */
    var utils: StatisticsStyleUtils = StatisticsStyleUtils
    /**
     * Created on the first custom-date click in setTime and kept for later clicks, so the popup
     * and its dismiss listener are built once.
     */
    var mDateSelectTime: DateSelectOrderTime? = null

    /**
     * Sent with every request; the four preset buttons set it to "1" through "4", and a confirmed
     * custom range sets it back to empty.
     */
    var dayType: String = ""//时间类型,1-今日,2-昨日,3-月,4-年,空-自定义区间

    var isBlackSelectIndex = 0
    var isDismissed = false
    /**
     * Built on the first title click and reused afterwards, so the picker keeps the station list
     * captured when it was created.
     */
    var pointSelectTool: SelectorTool? = null
    /**
     * Chooses both the visible include and the view-model call in dateQuest; the only values set
     * are 1 to 4, and the start value 1 matches the first request in initData.
     */
    var tabType = 1

    /**
     * Starts as the intent's id and is replaced only when a station is picked from the title
     * picker.
     */
    var blockId = ""
    var blockName = ""
    /**
     * startTime and endTime hold the custom range's timestamps as decimal text; every preset date
     * button clears them to empty.
     */
    var startTime = ""
    var endTime = ""

    val blocklist = mutableListOf<BrokeListResponse.DataBean.ListBean>()

    /**
     * Kept so onDestroy can cancel the station request before its callback touches views of a
     * finished activity.
     */
    private var stationSubscription: Subscription? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_statistics
    }

    override fun initView() {
        // Calling toString on a missing extra gives the text "null" rather than an empty string,
        // and that text is then shown in the title and sent as blockId.
        blockName = intent.getStringExtra("blockName").toString()
        blockId = intent.getStringExtra("blockId").toString()
        title_name.text = blockName
        title_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.mipmap.ic_direction_down,
            0
        )

        // The down-arrow drawable is set before the station list arrives; whether the title
        // actually responds to clicks is decided in the callback below.
        getRecyclingStationData()
    }

    /**
     * 获取站点列表
     */
    private fun getRecyclingStationData() {
        stationSubscription = myRecyclingStationList(object :
            AbstractCustomSubscriberKT<BrokeListResponse>() {
            override fun next(response: BrokeListResponse) {
                // A null or empty list shows the fixed no-station text, leaves the title without a
                // click listener, and leaves blockId as the intent value.
                if (response.data.list != null && !response.data.list.isEmpty()) {
                    blocklist?.addAll(response.data.list)
                    // Only with two or more stations does the title become a picker; with exactly
                    // one, the title keeps the intent's name and blockId is never changed.
                    if (response.data.list.size > 1) {
                        // Names are collected in the same order as response.data.list, which is
                        // what lets the picker's index be used below to look up the matching
                        // station id.
                        val list = mutableListOf<String>()
                        for (bean in response.data.list) {
                            val content = bean.block
                            list.add(content)
                        }
                        title_name.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // Later clicks just show the existing picker again and return, so
                                // the listener registered below is attached only once.
                                if (pointSelectTool != null) {
                                    pointSelectTool?.let {
                                        it.show(window.decorView.rootView)
                                    }
                                    return
                                }

                                pointSelectTool = SelectorTool(this@StatisticsActivity, list)
                                pointSelectTool?.let {
                                    it.setOnFinishListener(object : SelectorTool.OnFinishListener {
                                        override fun onComplete(content: String?, index: Int) {
                                            title_name.text = content
                                            // Only blockId changes; dayType, startTime and endTime
                                            // are kept, so the current tab reloads for the new
                                            // station with the same date filter.
                                            blockId = response.data.list[index].id
                                            dateQuest()
                                        }
                                    })
                                }
                                pointSelectTool?.let { it.show(window.decorView.rootView) }
                            }
                        })
                    }
                } else {
                    title_name.text = "未绑定站点"
                }
            }
        })
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread, which the subscriber needs
     * because next writes to title_name.
     */
    private fun myRecyclingStationList(onBack: AbstractCustomSubscriberKT<BrokeListResponse>): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .myRecyclingStationList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    override fun onDestroy() {
        // Cancels the pending station request, if any, before the base class tears the activity
        // down.
        stationSubscription?.unsubscribe()
        super.onDestroy()
    }


    override fun onViewClick() {
        super.onViewClick()
        // All four tab handlers follow one pattern: show one include, hide the other three, set
        // tabType, pass the clicked tab first to setViewClickBg, then request data.
        tv_r_tab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                in_tab1.visibility = View.VISIBLE
                in_tab2.visibility = View.GONE
                in_tab3.visibility = View.GONE
                in_tab4.visibility = View.GONE
                tabType = 1
                utils.setViewClickBg(
                    this@StatisticsActivity,
                    *arrayOf(tv_r_tab, tv_m_tab, tv_u_tab, tv_p_tab)
                )
                // Each tab click requests again with the current filter and station, so a tab
                // opened after a date or station change never shows stale numbers from an earlier
                // filter.
                viewModel.blockRecycleTotal(dayType, blockId, startTime, endTime)
            }
        })
        tvBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        tv_m_tab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                in_tab1.visibility = View.GONE
                in_tab2.visibility = View.VISIBLE
                in_tab3.visibility = View.GONE
                in_tab4.visibility = View.GONE
                tabType = 2
                utils.setViewClickBg(
                    this@StatisticsActivity,
                    *arrayOf(tv_m_tab, tv_r_tab, tv_u_tab, tv_p_tab)
                )
                viewModel.blockSaleTotal(dayType, blockId, startTime, endTime)
            }
        })
        tv_u_tab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                in_tab1.visibility = View.GONE
                in_tab2.visibility = View.GONE
                in_tab3.visibility = View.VISIBLE
                in_tab4.visibility = View.GONE
                tabType = 3
                utils.setViewClickBg(
                    this@StatisticsActivity,
                    *arrayOf(tv_u_tab, tv_m_tab, tv_r_tab, tv_p_tab)
                )
                viewModel.blockUserAnalysis(dayType, blockId, startTime, endTime)
            }
        })
        tv_p_tab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                in_tab1.visibility = View.GONE
                in_tab2.visibility = View.GONE
                in_tab3.visibility = View.GONE
                in_tab4.visibility = View.VISIBLE
                tabType = 4
                utils.setViewClickBg(
                    this@StatisticsActivity,
                    *arrayOf(tv_p_tab, tv_u_tab, tv_m_tab, tv_r_tab)
                )
                viewModel.blockTotal(dayType, blockId, startTime, endTime)
            }
        })

        // The four preset date buttons clear any custom range so the request carries only dayType;
        // for example, Yesterday sends dayType "2" with empty startTime and endTime.
        tv_today.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dayType = "1"
                startTime = ""
                endTime = ""
                // The request for the active tab goes out before the date row is restyled; the
                // clicked button is always the first element of the array passed to
                // setViewDateClickBg.
                dateQuest()
                utils.setViewDateClickBg(
                    this@StatisticsActivity,
                    *arrayOf(tv_today, tv_yesterday, tv_moon, tv_year, tv_custom)
                )
            }
        })

        tv_yesterday.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dayType = "2"
                startTime = ""
                endTime = ""
                dateQuest()
                utils.setViewDateClickBg(
                    this@StatisticsActivity,
                    *arrayOf(tv_yesterday, tv_today, tv_moon, tv_year, tv_custom)
                )
            }
        })

        tv_moon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dayType = "3"
                startTime = ""
                endTime = ""
                dateQuest()
                utils.setViewDateClickBg(
                    this@StatisticsActivity,
                    *arrayOf(tv_moon, tv_today, tv_yesterday, tv_year, tv_custom)
                )
            }
        })

        tv_year.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dayType = "4"
                startTime = ""
                endTime = ""
                dateQuest()
                utils.setViewDateClickBg(
                    this@StatisticsActivity,
                    *arrayOf(tv_year, tv_today, tv_yesterday, tv_moon, tv_custom)
                )
            }
        })

        tv_custom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // dayType, startTime and endTime keep their previous values until a valid range is
                // confirmed, so a tab switch in the meantime still matches the highlighted filter.
                setTime()
                // setTime has just created the popup if needed, so the safe call finds a non-null
                // value here.
                mDateSelectTime?.let { it.show(window.decorView.rootView) }
            }
        })
    }


    /**
     * Sends the current filter to the view-model call for the visible tab: 1 recycle totals, 2
     * sale totals, 3 user analysis, 4 the totals shown in in_tab4; any other tabType sends
     * nothing.
     */
    fun dateQuest() {
        if (tabType == 1) {
            viewModel.blockRecycleTotal(dayType, blockId, startTime, endTime)
        } else if (tabType == 2) {
            viewModel.blockSaleTotal(dayType, blockId, startTime, endTime)
        } else if (tabType == 3) {
            viewModel.blockUserAnalysis(dayType, blockId, startTime, endTime)
        } else if (tabType == 4) {
            viewModel.blockTotal(dayType, blockId, startTime, endTime)
        }
    }

    override fun initData() {
        super.initData()
        // The first load always targets tab 1 with dayType empty and empty start and end times,
        // because no date button has been pressed yet.
        viewModel.blockRecycleTotal(dayType, blockId, startTime, endTime)

        // Each LiveData is observed by this activity; a value it already holds, for example after
        // rotation, is delivered when the observer is attached. The same applies to the three below.
            viewModel.recycleData.observe(this, Observer {
                // Fills the in_tab1 layout; the bold typeface is reapplied to the same six views
                // on every emission.
                in_tab1.findViewById<TextView>(R.id.tvRWegiht).text = it.totalWeight
                in_tab1.findViewById<TextView>(R.id.tvRWegiht1).text = it.totalAmount

                in_tab1.findViewById<TextView>(R.id.tvRWegiht).typeface = MainApplication.iconFontBold
                in_tab1.findViewById<TextView>(R.id.tvRWegiht1).typeface = MainApplication.iconFontBold
                in_tab1.findViewById<TextView>(R.id.tvUPNum).typeface = MainApplication.iconFontBold
                in_tab1.findViewById<TextView>(R.id.tvPNum).typeface = MainApplication.iconFontBold
                in_tab1.findViewById<TextView>(R.id.tvPNum1).typeface = MainApplication.iconFontBold
                in_tab1.findViewById<TextView>(R.id.tvUPNum1).typeface = MainApplication.iconFontBold

                in_tab1.findViewById<TextView>(R.id.tvPNum).text = it.blockWeight
                in_tab1.findViewById<TextView>(R.id.tvUPNum).text = it.bulkWeight
                in_tab1.findViewById<TextView>(R.id.tvPNum1).text = it.blockAmount
                in_tab1.findViewById<TextView>(R.id.tvUPNum1).text = it.bulkAmount

                // Each nullable field is applied only when present, so a null value leaves
                // whatever the view showed from the previous result.
                it.blockNum?.let { it1 ->
                    in_tab1.findViewById<UnitValueView>(R.id.uvPO).setTextName(it1)
                }
                it.bulkNum?.let { it1 ->
                    in_tab1.findViewById<UnitValueView>(R.id.uvSO).setTextName(it1)
                }

                it.satiateRate?.let { it1 ->
                    in_tab1.findViewById<UnitValueView>(R.id.uvDbhd).setTextName(it1)
                }

                it.satiateWeight?.let { it1 ->
                    in_tab1.findViewById<UnitValueView>(R.id.uvbhd).setTextName(it1)
                }
                // A fresh adapter and a two-column GridLayoutManager are installed on every
                // emission instead of updating the old adapter; the "recyle" argument is passed to
                // the adapter exactly as written.
                var adapter = StatisticsCategoryAdapter(R.layout.include_weight_disburse, "recyle")
                adapter.setNewData(it.cateList)
                in_tab1.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = GridLayoutManager(this, 2)
                in_tab1.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
                adapter.notifyDataSetChanged()
            })

            // Fills in_tab2 using the same view ids as in_tab1, but from recycleData1's sort,
            // broke, order and set fields, with the adapter given "sale".
            viewModel.recycleData1.observe(this, Observer {
                in_tab2.findViewById<TextView>(R.id.tvRWegiht).text = it.totalWeight
                in_tab2.findViewById<TextView>(R.id.tvRWegiht1).text = it.totalAmount

                in_tab2.findViewById<TextView>(R.id.tvRWegiht).typeface = MainApplication.iconFontBold
                in_tab2.findViewById<TextView>(R.id.tvRWegiht1).typeface = MainApplication.iconFontBold
                in_tab2.findViewById<TextView>(R.id.tvPNum).typeface = MainApplication.iconFontBold
                in_tab2.findViewById<TextView>(R.id.tvUPNum).typeface = MainApplication.iconFontBold
                in_tab2.findViewById<TextView>(R.id.tvPNum1).typeface = MainApplication.iconFontBold
                in_tab2.findViewById<TextView>(R.id.tvUPNum1).typeface = MainApplication.iconFontBold

                in_tab2.findViewById<TextView>(R.id.tvPNum).text = it.sortWeight
                in_tab2.findViewById<TextView>(R.id.tvUPNum).text = it.brokeWeight
                in_tab2.findViewById<TextView>(R.id.tvPNum1).text = it.sortAmount
                in_tab2.findViewById<TextView>(R.id.tvUPNum1).text = it.brokeAmount

                it.orderNum?.let { it1 ->
                    in_tab2.findViewById<UnitValueView>(R.id.uvPO).setTextName(it1)
                }

                it.setNum?.let { it1 ->
                    in_tab2.findViewById<UnitValueView>(R.id.uvSO).setTextName(it1)
                }
                var adapter = StatisticsCategoryAdapter(R.layout.include_weight_disburse, "sale")
                adapter.setNewData(it.cateList)
                in_tab2.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = GridLayoutManager(this, 2)
                in_tab2.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
                adapter.notifyDataSetChanged()
            })

            // Fills in_tab4: a vertical list of residentialList rows, followed by four optional
            // weight and count values that are skipped when null.
            viewModel.residential.observe(this, Observer {
                var adapter = PlotInfoAdapter(R.layout.adapter_plot_list)
                adapter.setNewData(it.residentialList)
                in_tab4.findViewById<RecyclerView>(R.id.recyclerview_plot).layoutManager = LinearLayoutManager(this)
                in_tab4.findViewById<RecyclerView>(R.id.recyclerview_plot).adapter = adapter
                adapter.notifyDataSetChanged()

                it.notPackWeight?.let { it1 ->
                    in_tab4.findViewById<UnitValueView>(R.id.uvPO3).setTextName(it1)
                }
                it.packedWeight?.let { it1 ->
                    in_tab4.findViewById<UnitValueView>(R.id.uvSO3).setTextName(it1)
                }
                it.inventoryWeight?.let { it1 ->
                    in_tab4.findViewById<UnitValueView>(R.id.uvPO2).setTextName(it1)
                }
                it.sortNum?.let { it1 ->
                    in_tab4.findViewById<UnitValueView>(R.id.uvSO2).setTextName(it1)
                }
            })

            // Fills in_tab3 with user counts, then rebuilds the age and gender pie charts together
            // with their colour legends.
            viewModel.blockUserAnalysisData.observe(this, Observer {
                it.newUserNum?.let { it1 ->
                    in_tab3.findViewById<UnitValueView>(R.id.uvNU).setTextName(it1)
                }
                it.userTotalNum?.let { it1 ->
                    in_tab3.findViewById<UnitValueView>(R.id.uvRU).setTextName(it1)
                }

                //回收频次
                it.recycleRate?.let { it1 ->
                    in_tab3.findViewById<UnitValueView>(R.id.uvAgain).setTextName(it1)
                }

                // Colours are picked by list position, so ageRate may hold at most six entries; a
                // seventh index would be out of range for this list.
                val colorString = listOf<String>(
                    "#FFDADAE2",
                    "#FF3AC9D2",
                    "#FF189CEF",
                    "#FF6378ED",
                    "#FFA07FF0",
                    "#FFE983C5"
                )

                var dataOne = mutableListOf<IPieElement>()
                // Old legend entries are removed first so repeated emissions do not stack
                // duplicates in the FlowLayout.
                in_tab3.findViewById<FlowLayout>(R.id.flowLayout).removeAllViews()

                // Requires ageRate, and each entry's ageRate value, to be non-null; the !!
                // operator throws if either is null.
                for (index in it.ageRate!!.indices) {
                    // Zero or negative rates get no slice, but every entry still gets a legend
                    // row, so colours stay tied to the index. Example: rates 30, 0, 70 give slices
                    // with colours 0 and 2 and legend rows "30.00%", "0.00%", "70.00%".
                    if (it.ageRate!![index].ageRate!!.toDouble() > 0) {
                        val slice = PieSlice(
                            it.ageRate!![index].ageRate!!.toFloat(),
                            colorString[index],
                            it.ageRate!![index].age
                        )
                        dataOne.add(slice)
                    }

                    val view = LayoutInflater.from(this).inflate(R.layout.statistics_box_item, null)
                    val view_box = view.findViewById<View>(R.id.view_box)
                    val tv_category = view.findViewById<TextView>(R.id.tv_category)
                    val tv_percent = view.findViewById<TextView>(R.id.tv_percent)
                    val params = DrawableCreator.Builder()
                        .setCornersRadius(DensityUtil.dip2px(4f))
                        .setSolidColor(Color.parseColor(colorString[index]))
                        .build()
                    view_box.background = params
                    tv_category.text = it.ageRate!![index].age
                    val test2 = "${it.ageRate!![index].ageRate}"
                    // The value's text form is parsed back to a float and printed with two
                    // decimals; String.format without a locale uses the device's default locale
                    // for the decimal separator.
                    val format2 = String.format("%.2f", test2.toFloat())
                    tv_percent.text = "$format2%"
                    in_tab3.findViewById<FlowLayout>(R.id.flowLayout).addView(view)
                }

                // Data is set first, then animation is turned off, then setRefresh is called on
                // the chart.
                in_tab3.findViewById<PieChart>(R.id.pieChart).setData(dataOne)
                in_tab3.findViewById<PieChart>(R.id.pieChart).setAnimEnable(false)
                in_tab3.findViewById<PieChart>(R.id.pieChart).setRefresh()

                // Only three colours exist here, so genderRate may hold at most three entries.
                val colorString2 = listOf<String>(
                    "#FF3AC9D2",
                    "#FF189CEF",
                    "#FF6378ED"
                )
                var dataOne2 = mutableListOf<IPieElement>()
                in_tab3.findViewById<FlowLayout>(R.id.flowLayout3).removeAllViews()



                // Same rules as the age loop above: non-null values required, slices only for
                // rates above zero, and one legend row for every entry.
                for (index2 in it.genderRate!!.indices) {

                    if (it.genderRate!![index2].genderRate!!.toDouble() > 0) {
                        val slice = PieSlice(
                            it.genderRate!![index2].genderRate!!.toFloat(),
                            colorString2[index2],it.genderRate!![index2].gender
                        )
                        dataOne2.add(slice)
                    }


                    val view = LayoutInflater.from(this).inflate(R.layout.statistics_box_item, null)
                    val view_box = view.findViewById<View>(R.id.view_box)
                    val tv_category = view.findViewById<TextView>(R.id.tv_category)
                    val tv_percent = view.findViewById<TextView>(R.id.tv_percent)
                    val params = DrawableCreator.Builder()
                        .setCornersRadius(DensityUtil.dip2px(4f))
                        .setSolidColor(Color.parseColor(colorString2[index2]))
                        .build()
                    view_box.background = params
                    tv_category.text = it.genderRate!![index2].gender
                    val gender = "${it.genderRate!![index2].genderRate}"
                    val format = String.format("%.2f", gender.toFloat())
                    tv_percent.text = "$format%"
                    in_tab3.findViewById<FlowLayout>(R.id.flowLayout3).addView(view)
                }

                in_tab3.findViewById<PieChart>(R.id.pieChart1).setData(dataOne2)
                in_tab3.findViewById<PieChart>(R.id.pieChart1).setAnimEnable(false)
                in_tab3.findViewById<PieChart>(R.id.pieChart1).setRefresh()
            })
    }

    /**
     * Builds the popup once and then registers its finish listener again on every call, so the
     * listener attached to the popup is always the one from the most recent custom-date click.
     */
    fun setTime() {
        if (mDateSelectTime == null) {
            mDateSelectTime = DateSelectOrderTime(this, "search", false)
            mDateSelectTime?.popupWindow?.setOnDismissListener(object :
                PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    if (RecallOrderFragment.startTime.isEmpty() && RecallOrderFragment.endTime.isEmpty()) {

                    }
                }
            })
        }
        // Of the three overloads, only the start/end one below changes any state.
        mDateSelectTime?.setOnFinishListener(object : DateSelectOrderTime.OnFinishListener {
            override fun onComplete(date: String) {

            }

            override fun onComplete(year: Int, month: Int) {

            }


            override fun onComplete(startDate: String, endDate: String) {
                var startTimestamp = 0L
                var endTimestamp = 0L
                // Shared static state on RecallOrderFragment is written here, so picking a range
                // in this screen also affects values that class reads.
                RecallOrderFragment.dateTime = ""
                // When both sides equal the placeholder text, the range is cleared only in
                // RecallOrderFragment and true is posted on the bus; this activity's filter is
                // unchanged and the popup is not dismissed.
                if (startDate == "请选择时间" && endDate == "请选择时间") {
                    RecallOrderFragment.startTime = ""
                    RecallOrderFragment.endTime = ""
                    LiveDataBus.get().with("recyclerAsstRecallOrder").value = true
                    return
                }
                // Each side that still shows the placeholder triggers a toast and returns early,
                // so the popup stays open for the user to fix the range.
                if (startDate != "请选择时间") {
                    DateUtils.convertToTimestamp(startDate)
                    {
                        startTimestamp =  it
                    }
                } else {
                    clickAction("请选择开始时间")
                    return
                }
                if (endDate != "请选择时间") {
                    DateUtils.convertToTimestamp(endDate)
                    {
                        endTimestamp =  it
                    }
                } else {
                    clickAction("请选择结束时间")
                    return
                }
                if (startDate != "请选择时间" && endDate != "请选择时间") {
                    // An end date earlier than the start date is rejected; equal timestamps are
                    // accepted as a one-day range.
                    if (endTimestamp < startTimestamp) {
                        clickAction("结束时间不能早于开始时间")
                        return
                    }
                    dayType = ""
                    startTime = startTimestamp.toString()
                    // The converted end timestamp is increased by 86399 before it is stored.
                    // Example: start 1000 and end 2000 give startTime "1000" and endTime "88399",
                    // with dayType set to empty.
                    endTime =  (endTimestamp + 86399).toString()
                    utils.setViewDateClickBg(
                        this@StatisticsActivity,
                        *arrayOf(tv_custom, tv_year, tv_today, tv_yesterday, tv_moon)
                    )
                    dateQuest()
                }
                // Reached only after a valid range has been applied, because every other path
                // returns earlier.
                mDateSelectTime?.dismiss()
            }
        })
    }

    companion object {
        /**
         * The extra keys here must match the names that initView reads back.
         */
        fun actionStart(context: Context, blockName: String, blockId: String) {
            context.startActivity(Intent(context, StatisticsActivity::class.java).apply {
                putExtra("blockName", blockName)
                putExtra("blockId", blockId)
            })
        }
    }

    /**
     * Shows msg in a custom toast layout with its image hidden, centred vertically, for the short
     * duration.
     */
    private fun clickAction(msg: String) {
        val toast_layout = layoutInflater.inflate(R.layout.date_custom_toast, null)
        val tipsImg = toast_layout.findViewById<ImageView>(R.id.tipsImg)
        tipsImg.visibility = View.GONE
        val tvPackTips = toast_layout.findViewById<TextView>(R.id.tvPackTips)
        tvPackTips.text = msg
        // The toast is built from the application context held by MainApplication rather than from
        // this activity.
        val toast = Toast(MainApplication.mContext.applicationContext)
        toast.view = toast_layout
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)//垂直居中显示
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
