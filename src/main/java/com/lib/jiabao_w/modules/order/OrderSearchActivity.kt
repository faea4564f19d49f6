/*
 * Lets the user search orders by keyword, a preset period or custom date range, and up to seven
 * order-type checkboxes, and keeps a local search history. initView calls initHistory, which loads
 * history rows through DbManager into a FlowContentLayout and creates and wires the DateSelectTime
 * picker; onViewClick wires every other control. A search, from the button or the keyboard's
 * search key, runs insertDB then initHistory, joins orderTypeList into orderType, and posts a
 * TotalOrderModel on the LiveDataBus "searchFor" channel. The text of tv_search is the mode flag:
 * "取消" means results are showing, and the next press returns to the conditions panel.
 */
package com.lib.jiabao_w.modules.order

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import cn.com.zenvifen.httpclient.network.model.TotalOrderModel
import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.jiabao_w.R
import com.lib.jiabao_w.dao.DbManager
import com.lib.jiabao_w.dao.SearchHistory
import com.lib.jiabao_w.tool.DateUtils
import com.lib.jiabao_w.widget.DateSelectTime
import com.lib.jiabao_w.widget.FlowContentLayout
import com.noober.background.view.BLCheckBox
import com.noober.background.view.BLEditText
import com.noober.background.view.BLRadioButton
import com.noober.background.view.BLRadioGroup

class OrderSearchActivity : BaseCommonActivity() {

    /**
     * History rows in the order the DAO query returns them; insertDB reads this list, loaded
     * before the new entry is saved, for eviction and duplicate checks.
     */
    private var historyList: MutableList<SearchHistory> = ArrayList()

    /**
     * Seven slots, one per checkbox: slot n-1 holds type n while its box is checked, else 0.
     * Checking types 2 and 3 gives [0,2,3,0,0,0,0], which a search joins into orderType "2,3".
     */
    private var orderTypeList: MutableList<Int> =
        mutableListOf(0, 0, 0, 0, 0, 0, 0)

    /**
     * Start timestamp from the custom picker as a string; empty means no start bound. Presets in
     * the radio group clear it.
     */
    var startTime = ""

    /**
     * End timestamp plus 86400 from the custom picker; empty means no end bound.
     */
    var endTime = ""

    /**
     * Preset period code: today "1", week "2", three days "3", month "4". Completing the custom
     * picker resets it to empty, so a preset and a custom range are never both set.
     */
    var dateTime = ""

    var orderType = ""

    /**
     * Created once in initHistory and reused, since initHistory runs again after every search.
     */
    var mDateSelectTime: DateSelectTime? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_order_search
    }

    override fun initView() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        initHistory()
    }

    private fun initHistory() {
        // Clears the old list object; the next line then replaces the reference with a freshly
        // queried list.
        historyList.clear()

        val daoSession = DbManager.getDaoSession(this)
        historyList = daoSession.searchHistoryDao.queryBuilder().build().list()
        // With no rows, rv_history keeps whatever visibility it already had, for example GONE
        // after iv_delete.
        if (historyList.isNotEmpty()){
            findViewById<RelativeLayout>(R.id.rv_history).visibility = View.VISIBLE
            val list: MutableList<String> = java.util.ArrayList()
            // Chips are added in the reverse of the query order.
            for (it in historyList.reversed()) {
                val name = it.name
                list.add(name)
            }
            findViewById<FlowContentLayout>(R.id.mFlowContentLayout).addViews(list)
        }
        if (mDateSelectTime == null) {
            mDateSelectTime = DateSelectTime(this, "search")
        }
        // The listener is set again on each initHistory call; each call replaces the previous one.
        mDateSelectTime?.setOnFinishListener(object : DateSelectTime.OnFinishListener {
            override fun onComplete(startDate: String, endDate: String) {
                // The picker returns its placeholder label for a side left unset, so only a real
                // date is converted; the timestamp arrives through a callback.
                if (startDate != "开始时间") {
                    DateUtils.convertToTimestamp(startDate) { data ->
                        startTime = data.toString()
                    }
                }
                if (endDate != "结束时间") {
                    DateUtils.convertToTimestamp(endDate) { data ->
                        endTime = (data + 86400).toString()
                    }
                }
                // Picking a custom range drops any preset period.
                dateTime = ""
                // Both sides left as placeholders clears the range, and with dateTime cleared
                // above the search has no date filter.
                if (startDate == "开始时间" && endDate == "结束时间") {
                    startTime = ""
                    endTime = ""
                }
            }

            // The year-month callback is ignored on this screen.
            override fun onComplete(year: Int, month: Int) {

            }
        })
        findViewById<FlowContentLayout>(R.id.mFlowContentLayout).setItemClickListener(object :
            FlowContentLayout.ItemCallBack {
            // Tapping a history chip fills the search field and puts the cursor at the end; a null
            // chip text would throw at s!!.
            override fun onItemClick(s: String?) {
                findViewById<BLEditText>(R.id.edit_search).setText(s)
                findViewById<BLEditText>(R.id.edit_search).setSelection(s!!.length)
            }
        })

    }

    override fun onViewClick() {
        super.onViewClick()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            // Cancel branch: returns to the conditions panel and empties the field, while the
            // filters stay as they were.
            if (findViewById<TextView>(R.id.tv_search).text.toString().trim() == "取消") {
                findViewById<LinearLayout>(R.id.llOrderList).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llConditions).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_search).text = "搜索"
                findViewById<BLEditText>(R.id.edit_search).setText("")
            } else {
                // insertDB runs before initHistory so the chips include this search.
                insertDB()
                initHistory()
                orderType = ""
                // Joins the non-zero slots in slot order with commas; with nothing checked
                // orderType stays "".
                for (data in orderTypeList) {
                    if (data != 0) {
                        if (orderType == "") {
                            orderType = data.toString()
                        } else {
                            orderType += ",$data"
                        }
                    }
                }
                val totalOrderModel = TotalOrderModel()
                totalOrderModel.startTime = startTime
                totalOrderModel.endTime = endTime
                totalOrderModel.dateTime = dateTime
                // A blank field is sent as an empty string, so the button can search by filters
                // alone.
                totalOrderModel.searchFor = if (findViewById<BLEditText>(R.id.edit_search).text.toString().trim().isNullOrEmpty()) "" else findViewById<BLEditText>(R.id.edit_search).text.toString().trim()
                totalOrderModel.orderType = orderType
                // Every search publishes a new model object on this channel, with searchFor set
                // and the current filters.
                LiveDataBus.get().with("searchFor", TotalOrderModel::class.java)
                    .value = totalOrderModel
                findViewById<TextView>(R.id.tv_search).text = "取消"
                findViewById<LinearLayout>(R.id.llOrderList).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llConditions).visibility = View.GONE
            }

        }

        findViewById<BLEditText>(R.id.edit_search).setOnEditorActionListener(object:TextView.OnEditorActionListener{
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                // The keyboard path repeats the button's logic with differences: cancel does not
                // empty the field, and a blank field aborts.
                if (p1 == EditorInfo.IME_ACTION_SEARCH) {
                    if (findViewById<TextView>(R.id.tv_search).text.toString().trim() == "取消") {
                        findViewById<LinearLayout>(R.id.llOrderList).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.llConditions).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_search).text = "搜索"
                    } else {
                        if (findViewById<BLEditText>(R.id.edit_search).text.toString().trim().isNullOrEmpty()){
                            // Blank text does nothing here, unlike the button, which still
                            // searches.
                            return false
                        }
                        // Throws if no view has focus at this moment.
                        KeyboardUtils.hideSoftInput(this@OrderSearchActivity.currentFocus!!)

                        // Shows history before insertDB, so the section is visible even when it
                        // was empty.
                        findViewById<RelativeLayout>(R.id.rv_history).visibility = View.VISIBLE
                        insertDB()
                        initHistory()
                        orderType = ""
                        for (data in orderTypeList) {
                            if (data != 0) {
                                if (orderType == "") {
                                    orderType = data.toString()
                                } else {
                                    orderType += ",$data"
                                }
                            }
                        }
                        val totalOrderModel = TotalOrderModel()
                        totalOrderModel.startTime = startTime
                        totalOrderModel.endTime = endTime
                        totalOrderModel.dateTime = dateTime
                        totalOrderModel.searchFor = findViewById<BLEditText>(R.id.edit_search).text.toString().trim()
                        totalOrderModel.orderType = orderType
                        LiveDataBus.get().with("searchFor", TotalOrderModel::class.java)
                            .value = totalOrderModel
                        findViewById<TextView>(R.id.tv_search).text = "取消"
                        findViewById<LinearLayout>(R.id.llOrderList).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.llConditions).visibility = View.GONE


                    }
                }
                // Always returns false, so the keyboard's default handling of the action still
                // runs.
                return false
            }
        })

        // Removes every stored history row, clears the chips and hides the section; historyList is
        // not cleared until the next initHistory.
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            val daoSession = DbManager.getDaoSession(this)
            daoSession.searchHistoryDao.deleteAll()

            findViewById<FlowContentLayout>(R.id.mFlowContentLayout).removeViews()
            findViewById<RelativeLayout>(R.id.rv_history).visibility = View.GONE
        }

        // A click listener as well as the check listener, so tapping an already checked custom
        // button still reopens the picker, because onCheckedChanged only fires on a change.
        findViewById<BLRadioButton>(R.id.radio_custom).setOnClickListener {
            mDateSelectTime?.show(window.decorView.rootView)
        }

        findViewById<BLRadioGroup>(R.id.radio_group).setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                // Each preset sets its code and clears any custom range; custom only opens the
                // picker, and its completion sets the range.
                when (p1) {
                    R.id.radio_today -> {
                        dateTime = "1"
                        startTime = ""
                        endTime = ""
                    }
                    R.id.radio_three_day -> {
                        dateTime = "3"
                        startTime = ""
                        endTime = ""
                    }
                    R.id.radio_week -> {
                        dateTime = "2"
                        startTime = ""
                        endTime = ""
                    }
                    R.id.radio_month -> {
                        dateTime = "4"
                        startTime = ""
                        endTime = ""
                    }
                    R.id.radio_custom -> {
                        mDateSelectTime?.show(window.decorView.rootView)
                    }
                    else -> {

                    }
                }

            }

        })

        // Each box passes its type number, 1 to 7, and that number is also its slot index plus one
        // in orderTypeList.
        findViewById<BLCheckBox>(R.id.box_self_recycling).setOnCheckedChangeListener(
            onCheckListener(
                2
            )
        )
        findViewById<BLCheckBox>(R.id.box_station_recycling).setOnCheckedChangeListener(
            onCheckListener(
                1
            )
        )
        findViewById<BLCheckBox>(R.id.box_door_recycling).setOnCheckedChangeListener(
            onCheckListener(
                3
            )
        )
        findViewById<BLCheckBox>(R.id.box_big_recycling).setOnCheckedChangeListener(
            onCheckListener(
                4
            )
        )
        findViewById<BLCheckBox>(R.id.box_device_sale).setOnCheckedChangeListener(
            onCheckListener(
                5
            )
        )
        findViewById<BLCheckBox>(R.id.box_smart_sale).setOnCheckedChangeListener(
            onCheckListener(
                6
            )
        )
        findViewById<BLCheckBox>(R.id.box_appoint_sale).setOnCheckedChangeListener(
            onCheckListener(
                7
            )
        )

    }

    private fun insertDB() {
        // Caps history at 15: at 15 or more rows the first row of historyList is deleted. This
        // runs before the empty-text check, so it also runs when the field is blank.
        if (historyList.size >= 15) {
            val searchHistory = historyList[0]
            val daoSession = DbManager.getDaoSession(this)
            daoSession.searchHistoryDao.delete(searchHistory)
        }
        if (!TextUtils.isEmpty(findViewById<BLEditText>(R.id.edit_search).text.toString().trim())){
            //是否有重复数据，有数据则删除再新增到最下边
            for (searchHistory in historyList){
                if (searchHistory.name == findViewById<BLEditText>(R.id.edit_search).text.toString().trim()){
                    val daoSession = DbManager.getDaoSession(this)
                    daoSession.searchHistoryDao.delete(searchHistory)
                }
            }
            val searchHistory = SearchHistory()
            searchHistory.name =
                findViewById<BLEditText>(R.id.edit_search).text.toString().trim() //edit_search搜索内容存储到库里

            val daoSession = DbManager.getDaoSession(this)
            daoSession.searchHistoryDao.insert(searchHistory)
        }

    }

    /**
     * Inner so it can write the activity's orderTypeList; its own orderType parameter shadows the
     * activity field, and the index orderType - 1 is valid only for 1 to 7.
     */
    inner class onCheckListener(var orderType: Int) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
            orderTypeList[orderType - 1] = if (p1) orderType else 0
        }
    }

}
