/*
 * Shows one tab of a paged order list, loading pages through ReserveOrderListViewModel and
 * rendering them with RecallOrderListAdapter over the shared clearedOrderList. initView reads the
 * tab's arguments and wires row and child clicks to detail screens or view-model actions. It also
 * subscribes to LiveDataBus channels that trigger refresh() or update the search filter and the
 * location. No request is sent until a location has arrived, either from the "locationService" bus
 * or from an EventBus Location event. For role "1" or "2" on the tab whose statusNum is 31, open()
 * swaps the list for a card (real-name verification, region choice or the take-orders switch),
 * driven by the user info and receive-open state that initDataObserver observes.
 */
package com.lib.jiabao_w.modules.new_order.v2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.ReceiveOpenData
import cn.com.zenvifen.httpclient.network.model.RecycleOrderInfo
import cn.com.zenvifen.httpclient.network.model.ReserveActionData
import cn.com.zenvifen.httpclient.network.model.TotalOrderModel
import cn.com.zenvifen.httpclient.network.model.TotalRecycleOrderListResponse

import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.blankj.utilcode.util.NetworkUtils
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.faceverify.IdCardInputActivity
import com.lib.jiabao_w.modules.home.orders.verify.VerifyPhoneInPutActivity
import com.lib.jiabao_w.modules.new_order.OpenOrderActivity
import com.lib.jiabao_w.modules.new_order.SelectModel
import com.lib.jiabao_w.modules.order.detail.ClearedOrderDetailStatusActivity
import com.lib.jiabao_w.modules.order.detail.RecycleAsstOrderDetailStatusActivity
import com.lib.jiabao_w.modules.order.detail.RecycleAsstOrderPayActivity
import com.lib.jiabao_w.modules.order.detail.ReservationOrderDetailStatusActivity
import com.lib.jiabao_w.modules.ordinaryusers.ApplyRegionActivity
import com.lib.jiabao_w.ui.main.MainActivityV2
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.lib.jiabao_w.viewmodels.RecycleAsstOrderListViewModel
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel
import com.lib.jiabao_w.viewmodels.bo.RecycleAsstOrderDetailBo
import com.lib.jiabao_w.viewmodels.model.UserInfoBO
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.obrinia.common.util.SpEditor

import unnamed.showToast

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * getInstance supplies the status, type and statusNum arguments that initView reads; without
 * arguments the fields keep their declared defaults.
 */
class RecallOrderListFragment : BaseCommonFragment() {
    override fun getLayoutID(): Int {
        return R.layout.fragment_my_order_list
    }
    /**
     * Assigned in initView before initDataObserver runs; refresh() and the list observer both
     * touch it, so neither may run before initView.
     */
    private lateinit var adapter: RecallOrderListAdapter
    /**
     * Latest known position; request() sends nothing while it is null, so the list stays empty
     * until the first location arrives from the bus or onMessageEvent.
     */
    private var location: MainActivityV2.Location? = null
    /**
     * Identifies this tab. refresh() writes it into SelectModel.selectRecyclerNum, and onResume
     * and the bus refreshes act only when the two match. The value 31 marks the tab that can show
     * the take-orders card.
     */
    private var statusNum = 0
    private var userStatus = 0
    private val viewModel: ReserveOrderListViewModel by viewModels()
    private val asstViewModel: RecycleAsstOrderListViewModel by viewModels()
    private val compatViewModel: CompatViewModel by viewModels()
    /**
     * Backing list handed to the adapter. refresh() clears it, a first page replaces its contents
     * and later pages append to it.
     */
    private var clearedOrderList: MutableList<RecycleOrderInfo> = mutableListOf()
    var status: String? = ""
    /**
     * -1 marks the search list. Only then does request() keep searchFor and send orderType instead
     * of RecallOrderFragment.checkValue, and only then does the "searchFor" bus update this
     * fragment.
     */
    var type: Int? = -1
    /**
     * Role read from the SpEditor key RECYCLING_ROLE; only "1" and "2" can show the take-orders
     * card.
     */
    var recycling_role: String = ""
    /**
     * city and district are filled only by the user-info observer, so an early open() sees both
     * empty and shows the no-region card. For example, initView calls open() with city "" and
     * district "", and the card is redrawn once getUserInfo_2 from onResume delivers real values.
     */
    var city: String = ""
    var district: String = ""
    /**
     * Take-orders state as text. "1" shows the list and the switch, and "2" makes btnOpen launch
     * OpenOrderActivity. Any other value makes btnOpen re-query through viewModel.isReceiveOpen().
     * Empty until user info or receiveOpenData arrives.
     */
    private var isReceiveOpen: String = ""
    /**
     * Starts at 2 and is toggled between 2 and 1 by the sort button.
     */
    private var orderBySort: Int = 2
    /**
     * Taken from the search model; request() sends it only when type is -1.
     */
    var orderType = ""
    /**
     * Empty until a search arrives, then "1"; sent as the last field of every request.
     */
    var listType = ""

    var typeStatus: String = ""

    /**
     * Search text; request() blanks it on every tab except the type -1 one.
     */
    var searchFor: String = ""

    /**
     * The take-orders state is read by open(), the btnOpen handler and the list observer. It is
     * written by both the user-info and receiveOpenData observers, and whichever arrives later
     * wins.
     */
    fun isReceiveOpen(): String {
        return isReceiveOpen
    }

    fun setReceiveOpen(status: String) {
        this.isReceiveOpen = status
    }

    /**
     * Order matters here. The adapter is created before initDataObserver attaches the observers
     * that use it, and the bus subscriptions come last, so any refresh they trigger finds the view
     * wiring in place.
     */
    override fun initView() {
        arguments?.let {
            status = it.getString("status")
            // Bundle.getInt returns 0 for a missing key, so arguments without "type" leave 0 here,
            // not -1.
            type = it.getInt("type")
            statusNum = it.getInt("statusNum")
        }
        // The role is read before the switch below; the user-info observer re-reads it and repeats
        // the same decision.
        this.recycling_role = SpEditor.getInstance(requireContext()).loadStringInfo("RECYCLING_ROLE")
        // Roles "1" and "2" behave alike: only the statusNum 31 tab builds the take-orders card,
        // and every other case hides clOpen.
        when (recycling_role) {
            "1" -> {
                if (statusNum == 31){
                    open()
                }else{
                    fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                }

            }
            "2" -> {
                if (statusNum == 31){
                    open()
                }else{
                    fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                }
            }

            else -> {
                fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
            }
        }
        // Enables the onMessageEvent Location subscriber below.
        EventBus.getDefault().register(this)
        // 默认不可点击
        fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).setEnabled(false)

        // 开启布局的空点击事件，拦截点击
        fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).setOnClickListener {

        }

        // 设置订单列表
        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        adapter = RecallOrderListAdapter(clearedOrderList)
        fragmentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Routes a row tap by item type. Types 3 and 4 open the reservation detail unless the
        // order has orderType "3" on tab 31, where the tap does nothing; the last argument is 1
        // only for orderType "4". Types 6 and 7 open the cleared-order detail, 2 opens the
        // assistant-order detail, and 8 opens the reservation detail with 0. Other types are
        // ignored.
        adapter.setOnItemClickListener { _adapter, _, position ->
            val orderInfo: RecycleOrderInfo = (_adapter.data[position]) as RecycleOrderInfo
            when(orderInfo.getItemType()) {
                4 ->{
                    if (orderInfo.orderType == "3" && statusNum == 31){

                    }else{
                        orderInfo.serial?.let {
                            ReservationOrderDetailStatusActivity.actionStart(
                                requireContext(), it, if (orderInfo.orderType == "4") 1 else 0)
                        }
                    }
                }
                3 ->{
                    if (orderInfo.orderType == "3" && statusNum == 31){

                    }else{
                        orderInfo.serial?.let {
                            ReservationOrderDetailStatusActivity.actionStart(
                                requireContext(), it, if (orderInfo.orderType == "4") 1 else 0)
                        }
                    }

                }
                6 -> {
                    ClearedOrderDetailStatusActivity.actionStart(requireContext(),
                        orderInfo.serial!!, orderInfo.status!!, orderType = orderInfo.orderType!!)
                }
                7 -> {
                    ClearedOrderDetailStatusActivity.actionStart(requireContext(),
                        orderInfo.serial!!, orderInfo.status!!, orderType = orderInfo.orderType!!)
                }
                2 -> {
                    orderInfo.serial?.let {
                        RecycleAsstOrderDetailStatusActivity.actionStart(
                            requireContext(), it)
                    }
                }
                8 ->{
                    orderInfo.serial?.let {
                        ReservationOrderDetailStatusActivity.actionStart(
                            requireContext(), it,0)
                    }
                }
            }
        }
        // is_operator is read on every child click, so a changed stored value takes effect on the
        // next tap.
        adapter.setOnItemChildClickListener { _adapter, view, position ->
            val isOperator = SpEditor.getInstance(requireContext()).loadIntInfo("is_operator")
            val data: RecycleOrderInfo = _adapter.data[position] as RecycleOrderInfo
            when (view.id) {
                // Any of these five views opens the dialer with the customer's number prefilled;
                // an exception from startActivity is swallowed.
                R.id.totalMoney, R.id.txt_phone, R.id.phone, R.id.tvUserName, R.id.cardCallPhone ->{
                    // 拨打电话
                    try {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:${data?.customerPhone}")
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                // Loads the assistant order detail; the recycleOrderDetailData observer then opens
                // the pay screen with it.
                R.id.tvConfirm -> {
                    // 确认订单
                    data?.serial?.let { asstViewModel.recycleAsstDetail(it) }
                }
                // When arriveStatus is "0", arrival is reported with the stored coordinates, and
                // nothing happens if there is no location yet. Otherwise the customer's phone is
                // verified. Both paths pass 0 for orderType "3" or "8" and 1 for any other type;
                // for example, orderType "5" sends 1.
                R.id.distinct -> {
                    // 状态按钮 - 当arriveStatus为0时是"到达"操作
                    if (data?.arriveStatus == "0") {
                        // 处理到达操作
                        data.serial?.let { serial ->
                            location?.let { loc ->
                                viewModel.actionOrderArrive(
                                    serial,
                                    loc.longitude,
                                    loc.latitude,
                                    if (data.orderType == "3" || data.orderType == "8") 0 else 1
                                )
                            }

                        }
                    } else {
                        // 打开手机号码验证界面
                        data?.let { orderInfo ->
                            val customerPhone = orderInfo.customerPhone!!
                            if (customerPhone.isEmpty()) {
                                showToast("查询不到手机号")
                            } else {
                                VerifyPhoneInPutActivity.actionStart(
                                    requireContext(),
                                    orderInfo.orderId.toString(),
                                    orderInfo.customerPhone,
                                    orderInfo.customerId,
                                    if (orderInfo.orderType == "3" || orderInfo.orderType == "8") 0 else 1
                                )
                            }
                        }
                    }
                }
                // Taking an order. orderType "3" or "8" is accepted directly with mode 0. Other
                // types open the reservation detail with the extra true flag for operators
                // (is_operator == 1) and are accepted with mode 1 for everyone else. Orders
                // without a serial are ignored.
                R.id.transf -> {
                    data?.let { orderInfo ->
                        val serial = orderInfo.serial
                        if (serial != null) {
                            // 根据 orderType 判断接单方式
                            if (orderInfo.orderType == "3" || orderInfo.orderType == "8") {
                                viewModel.actionOrderReception(serial, 0)
                            } else {
                                if (isOperator == 1) {
                                    orderInfo.serial?.let {
                                        ReservationOrderDetailStatusActivity.actionStart(
                                            requireContext(),
                                            it, if (orderInfo.orderType == "3" ||
                                                orderInfo.orderType == "8") 0 else 1, true )
                                    }
                                } else {
                                    viewModel.actionOrderReception(serial, 1)
                                }
                            }

                        }
                    }
                }
            }
        }

        // Starts from an empty list; the first page comes from refresh() or from the first
        // location.
        clearedOrderList.clear()
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
            refresh()
            }
        // Load-more advances viewModel.page before requesting, so page 1 becomes 2 and the
        // observer appends that second page.
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener {
            viewModel.page += 1
            initNewData()
            }
        initDataObserver()
        // The first non-null location fetches data only when its viewPager field is 1. Later
        // locations just replace the stored one without reloading.
        LiveDataBus.get().with("locationService", MainActivityV2.Location::class.java)
            .observe(this, {
                if (it != null) {
                    Log.e("订单信息", "LiveDataBus获取到定位信息了" + it.longitude + "----ssss" + it.latitude + "------" +it.viewPager)
                    if (location == null) {
                        location = it
                        if (it.viewPager == 1){
                            initNewData()
                        }
                    } else {
                        location = it
                    }
                }
            })

        // Both this flag and "refreshRecallOrder" refresh only the tab that refresh() last marked
        // as selected, so other tabs kept in memory hold their data.
        LiveDataBus.get().with("recyclerAsstRecallOrder", Boolean::class.java).observe(this) {
            if (it && statusNum == SelectModel.selectRecyclerNum) {
                refresh()
            }
        }

        LiveDataBus.get().with("refreshRecallOrder", Boolean::class.java).observe(this) {
            if (it && statusNum == SelectModel.selectRecyclerNum) {
                refresh()
            }
        }

        // Refreshes only the tab whose statusNum equals the sent number, whereas
        // "refreshOrderType1" below refreshes every instance observing it regardless of the value.
        LiveDataBus.get().with("refreshOrderType", Int::class.java).observe(this) {
            if (it != null && statusNum == it) {
                refresh()
            }
        }
        LiveDataBus.get().with("refreshOrderType1", Int::class.java).observe(this) {
                refresh()
        }

        // Search results apply only to the type -1 tab. The time range is written into
        // RecallOrderFragment's shared fields that request() reads, constraintLayout6 is hidden
        // and listType switches to "1" before reloading from page 1.
        LiveDataBus.get().with("searchFor", TotalOrderModel::class.java).observe(this) {
            if (type == -1){
                searchFor = it.searchFor
                RecallOrderFragment.startTime = it.startTime
                RecallOrderFragment.dateTime = it.dateTime
                RecallOrderFragment.endTime = it.endTime
                orderType = it.orderType
                fragmentView.findViewById<ConstraintLayout>(R.id.constraintLayout6).visibility = View.GONE
                listType = "1"
                refresh()
            }
        }

    }



    /**
     * The sort button flips 2 to 1 (icon ic_paixu1) or 1 to 2 (icon ic_paixu2), then reloads from
     * page 1.
     */
    override fun onViewClick() {
        super.onViewClick()
        // 设置排序按钮点击事件
        fragmentView.findViewById<TextView>(R.id.tvPaiXu).setOnClickListener {
            // 切换排序状态并更新图标
            orderBySort = if (orderBySort == 2) {
                fragmentView.findViewById<TextView>(R.id.tvPaiXu)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, R.mipmap.ic_paixu1, 0)
                1
            } else {
                fragmentView.findViewById<TextView>(R.id.tvPaiXu)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, R.mipmap.ic_paixu2, 0)
                2
            }
            
            // 排序状态变化后重新加载数据
            refresh()
        }
        // 设置开启按钮点击事件
        fragmentView.findViewById<TextView>(R.id.switchOpen).setOnClickListener {
                // The switch only asks for the current state; the reply comes back through the
                // receiveOpenData observer, which stores it, reloads and redraws the card.
                viewModel.isReceiveOpen()
        }
    }

    /**
     * Refreshes only when this tab is the selected one, but always requests user info, whose
     * observer updates city, district and receive-open state and redraws the card.
     */
    override fun onResume() {
        super.onResume()
        // 页面恢复时，如果是当前页面才刷新
        if (statusNum == SelectModel.selectRecyclerNum){
            refresh()
        }
        compatViewModel.getUserInfo_2()
    }

    /**
     * Delivered on the main thread. Unlike the bus observer, it only stores the location and never
     * triggers a load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(location: MainActivityV2.Location) {
        Log.e("订单信息", "LiveDataBus获取到定位信息了")
        this.location = location
    }


    /**
     * Shared entry for loading the current page: refresh(), load-more, the first location and
     * onConnected all come through here.
     */
    fun initNewData() {
        request()
    }

    fun request() {
        // A null type also counts as not being the search tab, so searchFor is cleared.
        if (type == null || type != -1){
            searchFor = ""
        }
        // Without a location the whole request is skipped, including finishRefresh, and nothing
        // here ends a refresh animation that is already running.
        if (location != null) {
            Log.e("订单信息", "获取到定位信息准备请求" + location!!.longitude)
            Log.v("OkHttp", "3 待处理 1回收订单 2卖货订单 $status 后面是订单状态 :$type")
            // Ends the pull-to-refresh animation as the request goes out; the list observer also
            // finishes it when page 1 arrives.
            fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            // The fields, in order, are: type as text; order type (the search value on type -1,
            // otherwise RecallOrderFragment.checkValue); status; search text; start, end and date
            // time; page; page size; latitude; longitude; and listType. The null checks on
            // location inside always take the non-null branch because of the enclosing check.
            viewModel.totalRecycleOrderListData(
                TotalOrderModel(
                    type.toString(),
                    if (type == -1) orderType else RecallOrderFragment.checkValue,
                    status!!,
                    searchFor,
                    RecallOrderFragment.startTime,
                    RecallOrderFragment.endTime,
                    RecallOrderFragment.dateTime,
                    viewModel.page,
                    viewModel.pageSize,
                    if (location == null) "" else location!!.latitude,
                    if (location == null) "" else location!!.longitude,
                    listType
                )
            )
        }
        type?.toInt()
    }



    /**
     * Picks the card for the take-orders tab by checking in a fixed order. If FACE_AUTHENTICATION
     * is not "已认证", the verification card appears. If verified but city and district are both
     * empty, the region card appears. With a region, isReceiveOpen "1" shows the list and reloads
     * it, and any other value shows the resting card. Every card path hides the refresh layout.
     */
    fun open() {
        val faceAuthentication = SpEditor.getInstance(requireContext()).loadStringInfo("FACE_AUTHENTICATION")
        // Posts false on "hiddenScreen" on every call, whichever card follows.
        LiveDataBus.get().with("hiddenScreen").value = false
        if (faceAuthentication == "已认证") {
            fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
            // Once verified, the sort button is hidden here; the list observer hides it again on
            // an empty result.
            fragmentView.findViewById<TextView>(R.id.tvPaiXu).visibility = View.GONE
            // Either field is enough: city set with district "" still counts as having a region.
            if (city.isNotEmpty() || district.isNotEmpty()) {
                if (isReceiveOpen == "1") {
                    // 已开启接单
                    fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                    fragmentView.findViewById<TextView>(R.id.switchOpen).visibility = View.VISIBLE
                    // Tells other bus listeners that taking orders is on; the resting branch posts
                    // false.
                    LiveDataBus.get().with("isReceiveOpen").value = true
                    fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility =
                        View.VISIBLE
                    refresh()
                } else {
                    LiveDataBus.get().with("hiddenScreen").value = false
                    // 未开启接单
                    fragmentView.findViewById<TextView>(R.id.switchOpen).visibility = View.INVISIBLE
                    LiveDataBus.get().with("isReceiveOpen").value = false
                    fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility =View.VISIBLE
                    // 隐藏订单列表
                    fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility =View.GONE
                    fragmentView.findViewById<TextView>(R.id.tvOpenTitle).text = "您已休息"
                    fragmentView.findViewById<TextView>(R.id.tvOpenDesc).text = "您已休息，系统不再为您派单"
                    fragmentView.findViewById<TextView>(R.id.tvOpenTitle)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_open_rest, 0, 0)
                    fragmentView.findViewById<BLTextView>(R.id.btnOpen).text = "开始接单"
                    // The listener is replaced on every open() and reads isReceiveOpen at tap
                    // time: "2" opens OpenOrderActivity, and other values re-query the state,
                    // whose result returns through receiveOpenData.
                    fragmentView.findViewById<BLTextView>(R.id.btnOpen)
                        .setOnClickListener {
                            // 状态为2时进入开通页面
                            if (isReceiveOpen() == "2") {
                                OpenOrderActivity.actionStart(requireContext())
                            } else {
                                viewModel.isReceiveOpen()
                            }
                        }

                }
            } else {
                // 显示暂未选择服务区域样式
                fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.VISIBLE
                fragmentView.findViewById<TextView>(R.id.switchOpen).visibility = View.INVISIBLE
                // 更新卡片内容为暂未选择区域
                fragmentView.findViewById<TextView>(R.id.tvOpenTitle)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_addresss_empty, 0, 0)
                fragmentView.findViewById<TextView>(R.id.tvOpenTitle).text = "暂未选择区域"
                fragmentView.findViewById<TextView>(R.id.tvOpenDesc).text = "很抱歉,你当前没有设置服务区域"
                fragmentView.findViewById<BLTextView>(R.id.btnOpen)
                    .text = "选择区域"
                fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                // Choosing a region happens in ApplyRegionActivity; the card changes only after a
                // later user-info delivery fills city or district.
                fragmentView.findViewById<BLTextView>(R.id.btnOpen)
                    .setOnClickListener {
                        ApplyRegionActivity.actionStart(requireContext())
                    }
            }
        } else {
            // 显示未实名认证样式
            fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.VISIBLE
            fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
            fragmentView.findViewById<TextView>(R.id.tvOpenTitle).text = "实名认证"
            fragmentView.findViewById<TextView>(R.id.tvOpenTitle)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_empty_auth, 0, 0)
            fragmentView.findViewById<TextView>(R.id.tvOpenDesc).text = "很抱歉，你还没进行实名认证"
            fragmentView.findViewById<BLTextView>(R.id.btnOpen).text = "去实名认证"
            // Leads to ID-card input; the card stays until a stored FACE_AUTHENTICATION of "已认证"
            // reaches open().
            fragmentView.findViewById<BLTextView>(R.id.btnOpen)
                .setOnClickListener {
                    startActivity(Intent(requireContext(), IdCardInputActivity::class.java))
                }
        }
    }

    /**
     * Reloads when the network comes back. viewModel.page is not reset, so the page requested is
     * whichever was last set.
     */
    override fun onConnected(type: NetworkUtils.NetworkType?) {
        initNewData()
    }
    /**
     * The assistant-detail observer is attached without a guard, unlike the ones after it.
     */
    private fun initDataObserver() {
        // Opens the pay screen only when the wrapped detail is non-null.
        asstViewModel.recycleOrderDetailData.observe(this) { recycleAsstOrderDetailBo: RecycleAsstOrderDetailBo ->
            recycleAsstOrderDetailBo.get()?.let {
                RecycleAsstOrderPayActivity.actionStart(requireContext(), it)
            }
        }
        // Each observer below is attached only while its LiveData has no observer yet.
        if (!viewModel.recycleTOrderData.hasObservers()) {
            // Renders each list response: page 1 replaces rows, later pages append, and an empty
            // result shows either the empty view or the take-orders card.
            viewModel.recycleTOrderData.observe(
                this
            ) { totalRecycleOrderListResponse: TotalRecycleOrderListResponse ->
                fragmentView.findViewById<TextView>(R.id.tvOrderNum).text = ""
                if (totalRecycleOrderListResponse.data != null) {
                    val recycleOrderListData = totalRecycleOrderListResponse.data
                   val  list = recycleOrderListData!!.list

                    // The data branch runs when the list has items, or on any page after the first
                    // even if it is empty. A null list, or an empty list on page 1, falls to the
                    // empty branch. For example, page 3 returning [] appends nothing and still
                    // reaches the lastPage check.
                    if (list != null && (list.isNotEmpty() || viewModel.page != 1)) {
                        if (viewModel.page == 1) {
                            // Load-more stays enabled unless the first page holds more rows than
                            // pageSize: with pageSize 10, 10 rows keep it on and 11 turn it off.
                            fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .setEnableLoadMore(if (list.size > viewModel.pageSize) false else true)
                            clearedOrderList.clear()
                            clearedOrderList.addAll(list)
                            adapter.setNewData(clearedOrderList)
                            fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                            fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.GONE
                            fragmentView.findViewById<TextView>(R.id.tvOrderNum).visibility = View.GONE
                            fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                            fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .finishRefresh()

                        } else {
                            fragmentView.findViewById<TextView>(R.id.tvOrderNum).visibility = View.GONE
                            clearedOrderList.addAll(list)
                            adapter.setNewData(clearedOrderList)
                            fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .finishLoadMore()
                        }
                    } else {
                        // Hides the list. The plain empty view appears on every tab except 31,
                        // which relies on the card set below.
                        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                        if (statusNum != 31) {
                            fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.VISIBLE
                        }

                        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .finishRefresh()
                        // 检查是否处于接单入口
                        if (isReceiveOpen() == "1") {
                            // 处于接单入口，显示暂无订单卡片
                            // 隐藏排序按钮
                            fragmentView.findViewById<TextView>(R.id.tvPaiXu).visibility = View.GONE
                            fragmentView.findViewById<TextView>(R.id.switchOpen).visibility = View.VISIBLE
                            LiveDataBus.get().with("isReceiveOpen").value = true
                            // For roles "1" and "2" on tab 31, clOpen becomes a no-orders card
                            // whose button reloads and hides the card. On other tabs these roles
                            // show the plain empty view and hide the switch. Any other role hides
                            // the switch and posts false.
                            when (recycling_role) {
                                "1" -> {
                                    if (statusNum == 31) {
                                        fragmentView.findViewById<TextView>(R.id.switchOpen).visibility =View.VISIBLE
                                        fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.VISIBLE
                                        fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.GONE
                                        fragmentView.findViewById<TextView>(R.id.tvOpenTitle).text = "暂无订单"
                                        fragmentView.findViewById<TextView>(R.id.tvOpenDesc).text = "当前订单已经抢完，请稍后再试"
                                        fragmentView.findViewById<TextView>(R.id.tvOpenTitle)
                                            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_empty_order, 0, 0)
                                        fragmentView.findViewById<BLTextView>(R.id.btnOpen).text = "刷新"
                                        fragmentView.findViewById<BLTextView>(R.id.btnOpen)
                                            .setOnClickListener {
                                                refresh()
                                                fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                                            }
                                    }else{
                                        fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                                        fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.VISIBLE
                                        fragmentView.findViewById<TextView>(R.id.switchOpen).visibility = View.GONE
                                        LiveDataBus.get().with("isReceiveOpen").value = true

                                    }
                                }
                                "2" -> {
                                    if (statusNum == 31) {
                                        fragmentView.findViewById<TextView>(R.id.switchOpen).visibility =View.VISIBLE
                                        fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.VISIBLE
                                        fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.GONE
                                        fragmentView.findViewById<TextView>(R.id.tvOpenTitle).text = "暂无订单"
                                        fragmentView.findViewById<TextView>(R.id.tvOpenDesc).text = "当前订单已经抢完，请稍后再试"
                                        fragmentView.findViewById<TextView>(R.id.tvOpenTitle)
                                            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_empty_order, 0, 0)
                                        fragmentView.findViewById<BLTextView>(R.id.btnOpen).text = "刷新"
                                        fragmentView.findViewById<BLTextView>(R.id.btnOpen)
                                            .setOnClickListener {
                                                refresh()
                                                fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                                            }
                                    }else{
                                        fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                                        fragmentView.findViewById<RelativeLayout>(R.id.empty).visibility = View.VISIBLE
                                        fragmentView.findViewById<TextView>(R.id.switchOpen).visibility = View.GONE
                                        LiveDataBus.get().with("isReceiveOpen").value = true

                                    }
                                }
                                else ->{
                                    fragmentView.findViewById<TextView>(R.id.switchOpen).visibility = View.GONE
                                    LiveDataBus.get().with("isReceiveOpen").value = false
                                }
                            }
                        }
                        fragmentView.findViewById<TextView>(R.id.tvOrderNum).visibility = View.GONE
                    }

                    // lastPage from the view model is checked after either branch, so even a first
                    // page can mark that there is no more data.
                    if (viewModel.lastPage) {
                        // 没有更多数据了，调用finishLoadMoreWithNoMoreData()
                        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .finishLoadMoreWithNoMoreData()
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // 观察接单开关状态
        if (!viewModel.receiveOpenData.hasObservers()){
            // The new state is stored before refresh() and open() run, since open() reads it to
            // pick the card.
            viewModel.receiveOpenData.observe(this) { receiveOpenData: ReceiveOpenData ->
                // 保存is_receive_open参数到成员变量
                setReceiveOpen(receiveOpenData.isReceiveOpen.toString())
                refresh()
                open()
            }
        }

        // 观察用户信息更新，获取city和district
        if (!compatViewModel.userInfo.hasObservers()){
            // Persists verification, receive-open, city and district to SpEditor, then mirrors
            // city, district and the receive-open state in fields before repeating initView's role
            // check, so open() sees the fresh values.
            compatViewModel.userInfo.observe(this) { data: UserInfoBO ->
                userStatus = data.response.data.status
                // 保存实名认证信息
                val faceAuth = data.response.data.face_authentication
                SpEditor.getInstance(requireContext()).saveStringInfo("FACE_AUTHENTICATION", faceAuth)
                // 保存服务状态
                SpEditor.getInstance(requireContext()).saveStringInfo("IS_RECEIVE_OPEN", data.response.data.is_receive_open)
                // 保存城市和区域信息
                SpEditor.getInstance(requireContext()).saveStringInfo("CITY", data.response.data.city)
                SpEditor.getInstance(requireContext()).saveStringInfo("DISTRICT", data.response.data.district)

                // 更新成员变量
                city = data.response.data.city
                district = data.response.data.district

                // 保存开启按钮状态
                setReceiveOpen(data.response.data.is_receive_open.toString())

                recycling_role = SpEditor.getInstance(requireContext()).loadStringInfo("RECYCLING_ROLE")
                when (recycling_role) {
                    "1" -> {
                        if (statusNum == 31){
                            open()
                        }else{
                            fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                        }
                    }
                    "2" -> {
                        if (statusNum == 31){
                            open()
                        }else{
                            fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                        }
                    }

                    else -> {
                        fragmentView.findViewById<ConstraintLayout>(R.id.clOpen).visibility = View.GONE
                    }
                }
            }
        }

        // 观察刷新事件
        if (!viewModel.refresh.hasObservers()){
            // A true value triggers one reload and is then reset to false. postValue delivers that
            // false later on the main thread, where it does nothing.
            viewModel.refresh.observe(this) { shouldRefresh: Boolean ->
                if (shouldRefresh) {
                    // refresh为true时刷新订单列表
                    refresh()
                }
                if (shouldRefresh) viewModel.refresh.postValue(false)
            }
        }

        if (!viewModel.reserveActionData.hasObservers()){
            // Shows a tips dialog only while open is true. Type "1", "2" and "3" pick the success,
            // error and warning icons, and other types pass -1; missing content shows "订单不存在".
            // Clearing open afterwards stops a later delivery of the same object from showing it
            // again.
            viewModel.reserveActionData.observe(this) { reserveActionData: ReserveActionData ->
                if (reserveActionData.open) {
                    val type = reserveActionData.type
                    val res = when (type) {
                        "1" -> R.mipmap.ic_action_success
                        "2" -> R.mipmap.ic_action_error
                        "3" -> R.mipmap.ic_action_warn
                        else -> -1
                    }
                    makeTipsDialog(
                        R.layout.dialog_image_text_tips, "", reserveActionData.content ?: "订单不存在",
                        res, null, "", -1, -1, {_, value -> value}) {_, _ ->false}

                    reserveActionData.open = false
                }
            }
        }

    }


    /**
     * Resets paging to page 1 with 10 rows and marks this tab as selected for the bus and onResume
     * checks. It then empties the list, clears the no-more-data flag, starts the refresh animation
     * and requests page 1.
     */
    fun refresh() {
        viewModel.page = 1
        viewModel.pageSize = 10
        SelectModel.selectRecyclerNum = statusNum
        clearedOrderList.clear()
        adapter.notifyDataSetChanged()
        // 重置上拉加载更多的状态
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
        fragmentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        initNewData()
    }

    companion object {
        /**
         * type defaults to 0; passing -1 creates the search list, the only tab that takes
         * "searchFor" updates and keeps its search text.
         */
        fun getInstance(status: String, type: Int = 0, statusNum: Int): RecallOrderListFragment {
            val fragment = RecallOrderListFragment()
            val bundle = Bundle().also {
                it.putString("status", status)
                it.putInt("type", type)
                it.putInt("statusNum", statusNum)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
