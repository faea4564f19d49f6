/*
 * Fills a home-screen fragment from four view models and a LiveData bus, and sends its taps on to
 * other activities and dialogs. initView builds the adapters, registers a Bluetooth broadcast
 * receiver and calls initObserver. initObserver binds the LiveData streams to views and fires the
 * first protocol, category and station requests. Later refreshes go through loadData, which runs
 * the view-model requests only after onResume has set isCreate and setUserVisibleHint has reported
 * the page visible. Shared state such as location, inquireBlockId, home_tab and blockId is written
 * by observers and click handlers and read by later requests and navigation. The agreement, tax,
 * entry and event dialogs all use R.style.dialog, and the receiver registered in initView is
 * released in onDestroy.
 */
package com.lib.jiabao_w.modules.home

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter

import cn.com.zenvifen.httpclient.network.model.BrokeListResponse
import cn.com.zenvifen.httpclient.network.model.HomeCateGoryInfo
import cn.com.zenvifen.httpclient.network.model.OrderCountData
import cn.com.zenvifen.httpclient.network.model.ProtocolData
import cn.com.zenvifen.httpclient.network.model.SchoolColumnResponse
import cn.com.zenvifen.httpclient.network.model.ServicePointData
import cn.com.zenvifen.httpclient.network.model.TaxProtocolData
import cn.com.zenvifen.repository.Injection
import cn.com.zenvifen.repository.datasource.local.UserLocalData

import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.calnevik.modulebase.util.GpsUtil
import com.bigkoo.pickerview.view.TimePickerView
import com.huawei.hms.base.ui.LogUtil
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.bluetooth.BTFirstHelper
import com.lib.jiabao_w.bluetooth.BTSecondHelper
import com.lib.jiabao_w.bluetooth.BlueToothFactory
import com.lib.jiabao_w.bluetooth.BluetoothStateBroadcastReceive
import com.lib.jiabao_w.bluetooth.BtPrintHelper2
import com.lib.jiabao_w.modules.home.adapter.ClassListAdapter
import com.lib.jiabao_w.modules.home.adapter.ItemCategoryInfoAdapter
import com.lib.jiabao_w.modules.home.adapter.RuleListAdapter
import com.lib.jiabao_w.modules.home.message.MyMessageHomeListAdapter
import com.lib.jiabao_w.modules.home.message.V2MessageManagerActivity
import com.lib.jiabao_w.modules.home.rule.RuleDetailActivity
import com.lib.jiabao_w.modules.home.rule.RuleListActivity
import com.lib.jiabao_w.modules.home.school.RecoverySchoolActivity
import com.lib.jiabao_w.modules.home.school.VideoDetailActivity
import com.lib.jiabao_w.modules.home.service.ServicePointActivity
import com.lib.jiabao_w.modules.home.socialclearing.ClearingTypeActivity
import com.lib.jiabao_w.modules.home.statistics.HomeStatisticsActivity
import com.lib.jiabao_w.modules.home.topic.TopicActivity
import com.lib.jiabao_w.modules.home.topic.adapter.TopicListAdapter
import com.lib.jiabao_w.modules.qrcode.QrCodeActivity
import com.lib.jiabao_w.modules.recycler.RecyclerTypeActivity
import com.lib.jiabao_w.modules.statistics.ui.StatisticsActivity
import com.lib.jiabao_w.modules.web.WebActivity
import com.lib.jiabao_w.modules.weigh.resourcepack.ResourcePackActivity
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.lib.jiabao_w.tool.DensityUtil
import com.lib.jiabao_w.ui.login.LoginActivity
import com.lib.jiabao_w.ui.main.MainActivityV2
import com.lib.jiabao_w.ui.main.ScanCodeActivity
import com.lib.jiabao_w.utils.ActivityJumpHelper
import com.lib.jiabao_w.utils.ActivityManger
import com.lib.jiabao_w.utils.PickerToolManager
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel
import com.lib.jiabao_w.viewmodels.V2MainViewModel
import com.lib.jiabao_w.widget.SelectorTool
import com.lib.jiabao_w.widget.VerticalRecyclerScrollHelper
import com.noober.background.drawable.DrawableCreator
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.obrinia.common.util.SpEditor

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.adapter_vp_category_list.view.*
import kotlinx.android.synthetic.main.dialog_event_window.*
import kotlinx.android.synthetic.main.v2_home_fragment.view.*

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.showToast

/**
 * Implements BlueToothMessage so the receiver created in registerBluetoothReceiver can call
 * getBlueToothMsg on this fragment.
 */
class V2HomeFragment : BaseCommonFragment(), BluetoothStateBroadcastReceive.BlueToothMessage {
    /**
     * Supplies protocol, tax, service point, weather and event data, scoped to this fragment
     * through viewModels().
     */
    private val h5ViewModel: CompatViewModel by viewModels()
    /**
     * Builds one picker, and startTime and endTime share this same callback. The view passed to
     * show() decides which field changes: the startDate view sets dateStart and the endDate view
     * sets dateEnd. The label gets getTime's formatted day. The stored value is
     * PickerToolManager.getDateTimeZero of the picked millis as a string, the same form initView
     * writes from getCurrentZero.
     */
    private fun initTimePicker(): TimePickerView {
        return PickerToolManager.initTimePicker(
            requireContext()
        ) { date, v ->
            when (v.id) {
                R.id.startDate -> {
                    fragmentView.startDate.text = getTime(date)
                    dateStart =
                        PickerToolManager.getDateTimeZero(date.time).toString()
                }
                R.id.endDate -> {
                    fragmentView.endDate.text = getTime(date)
                    dateEnd =
                        PickerToolManager.getDateTimeZero(date.time).toString()
                }
            }
            Log.i("pvTime", "onTimeSelect")
        }
    }

    /**
     * Last location from the locationService bus. It is null until the first post, and while it is
     * null loadData and the reserve-action observer skip getBulkNewOrder.
     */
    private var location: MainActivityV2.Location? = null
    /**
     * When set, loadData and the five statistic views use it. While it is null their taps do
     * nothing and no block statistics are requested.
     */
    var inquireBlockId: String? = null
    /**
     * Holds "1" after toDay or loadData and "2" after toYesterDay, matching the argument last
     * passed to getBlockStatistics.
     */
    var inquireBlockType: String = "1"
    /**
     * Indicator images restyled by updateIcons; an image's index in this list is the position
     * compared there.
     */
    var icons: MutableList<ImageView> = mutableListOf()
    /**
     * Set from setUserVisibleHint; together with isCreate it gates the requests in loadData.
     */
    private var isVisibleToUser = false
    /**
     * Becomes true in the first onResume and is never reset here, so after that visibility alone
     * decides.
     */
    private var isCreate = false
    /**
     * Called from both setUserVisibleHint and onResume, so either order of those two events ends
     * with one full load once both flags are true. Earlier calls only post the order-count refresh
     * and, when inquireBlockId is set, request the block statistics.
     */
    private fun loadData() {
        // Posted on every call, even before the flags allow the rest.
        LiveDataBus.get().with("refreshOrderCount").postValue(true)
        if (isVisibleToUser && isCreate) {
            // The proportion value arrives through the callback and is saved under "rate" in
            // SpEditor.
            viewModel.onProportion {
                SpEditor.getInstance(requireContext()).saveStringInfo("rate", it)
            }
            viewModel.homeIncomeInfo()
            viewModel.homeTodayIncomeInfo()
            viewModel.topicList(1)
            // Reloads whichever section tab is selected: 1 for the class list, 3 for the rule
            // list.
            viewModel.classColumnList(home_tab)
            viewModel.messageList(1)
            h5ViewModel.getServiceInfo()
            // Skipped until the locationService bus has delivered a location.
            location?.let { homeViewModel.getBulkNewOrder(it.longitude, it.latitude) }
        }
        // Runs outside the visibility gate. It puts the today/yesterday pair back into the "1"
        // state: today highlighted, yesterday plain, and inquireBlockType reset to "1".
        inquireBlockId?.let {
            homeViewModel.getBlockStatistics("1", it)
            fragmentView.toDay.setBackgroundResource(R.drawable.shape_recycle_item_radius4dp_288cd2)
            fragmentView.toDay.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            fragmentView.toYesterDay.setBackgroundResource(R.drawable.shape_recycle_item_radius4dp_f4f5f6)
            fragmentView.toYesterDay.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.v2_font_444649
                )
            )
            inquireBlockType = "1"
        }
    }

    /**
     * Called when this page's visibility changes; the flag is stored before loadData reads it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Set before loadData so the first resume can pass the gate if the page is already
        // visible.
        this.isCreate = true
        loadData()
    }

    /**
     * Pages a flat category list ten items at a time. listCount is the page count given by the
     * caller, and each page gets its own RecyclerView filled with its slice.
     */
    inner class CategoryAdapter(var listCount: Int, var categoryList: List<HomeCateGoryInfo>) :
        PagerAdapter() {
        override fun getCount(): Int {
            return listCount
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // A page is identified by its inflated view, which instantiateItem returns and
            // destroyItem removes.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View = View.inflate(
                requireContext(),
                R.layout.adapter_vp_category_list, null
            )
            view.vp_recyclerview.layoutManager = LinearLayoutManager(requireContext())
            val dataList = mutableListOf<HomeCateGoryInfo>()
            // Every page except the last takes a full block of ten; the last takes what remains.
            // With 23 items and listCount 3, page 0 takes 0..9 and page 1 takes 10..19. Page 2
            // fails the 3 > 3 test and takes 20..22. listCount must equal the size divided by ten,
            // rounded up, or a full block would index past the list.
            if (listCount > position + 1) {
                for (i in position * 10 until (position + 1) * 10) {
                    dataList.add(categoryList[i])
                }
            } else {
                for (i in position * 10 until categoryList.size) {
                    dataList.add(categoryList[i])
                }
            }
            // Each page gets a fresh adapter holding only its slice.
            val infoAdapter = ItemCategoryInfoAdapter(R.layout.adapter_item_category_info)
            view.vp_recyclerview.adapter = infoAdapter
            infoAdapter.setNewData(dataList)
            infoAdapter.notifyDataSetChanged()
            // The page view has to be attached to the container here before it is returned as the
            // page key.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Formats the date as a four-digit year, then month, then day, separated by dashes, using the
     * default locale and time zone. A new formatter is built on each call.
     */
    private fun getTime(date: Date): String? { //可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.time)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Kept so the submit click can dismiss the dialog built in showAgreementDialog.
     */
    private var agreementDialog: Dialog? = null
    override fun getLayoutID(): Int = R.layout.v2_home_fragment

    /**
     * The adapters are created before initObserver runs because the observers registered there
     * write into these lateinit adapters.
     */
    override fun initView() {
        loadingAnimation(viewModel)
        // Permission value read as an int; tvPack and tcRecycling act only when it is 1.
        type = SpEditor.getInstance(requireContext()).loadIntInfo("STATUS")
        // Registered on the activity and undone in onDestroy.
        registerBluetoothReceiver()
        regToWx()
        messageAdapter = MyMessageHomeListAdapter(R.layout.adapter_home_scroll)
        fragmentView.message_recyclerview.layoutManager = LinearLayoutManager(requireActivity())
        fragmentView.message_recyclerview.adapter = messageAdapter
        // Both a single message row and the whole message block open the message manager.
        messageAdapter.setOnItemClickListener { _, _, _ ->
            ActivityJumpHelper.startActivity(this, V2MessageManagerActivity::class.java)
        }
        fragmentView.clMessage.setOnClickListener {
            ActivityJumpHelper.startActivity(this, V2MessageManagerActivity::class.java)
        }
        classListAdapter = ClassListAdapter(R.layout.home_class_list_item)
        ruleListAdapter = RuleListAdapter(R.layout.rule_list_item)
        fragmentView.system_recyclerview.layoutManager = LinearLayoutManager(requireActivity())
        fragmentView.system_recyclerview.adapter = classListAdapter
        fragmentView.tvNewOrderMore.setOnClickListener(V2HomeFragmentInitView3)
        topicAdapter = TopicListAdapter(R.layout.topic_list_item)
        fragmentView.topic_recyclerview.layoutManager = LinearLayoutManager(requireActivity())
        fragmentView.topic_recyclerview.adapter = topicAdapter
        initObserver()
        // The pickers are created after initObserver; the listeners that show them are set on the
        // date labels in onViewClick.
        startTime = initTimePicker()
        endTime = initTimePicker()
        // Both labels start on today, and both stored bounds start on getCurrentZero, so a range
        // exists before any picking.
        val date = Date(System.currentTimeMillis())
        fragmentView.startDate.text = getTime(date)
        fragmentView.endDate.text = getTime(date)
        dateStart =
            PickerToolManager.getCurrentZero().toString()
        dateEnd =
            PickerToolManager.getCurrentZero().toString()
        // The stored role decides visibility. "5" hides the service block and leaves the warehouse
        // block as laid out. "2" shows the warehouse block, and any other value or null hides it.
        // The servicePointData observer later sets llService from isOpen, which can show it again
        // for role "5".
        recycling_role =
            SpEditor.getInstance(requireContext()).loadStringInfo("RECYCLING_ROLE")
        if (recycling_role != null) {
            when (recycling_role) {
                "5" -> fragmentView.llService.visibility = View.GONE
                "2" -> fragmentView.llWarehouse.visibility = View.VISIBLE
                else -> fragmentView.llWarehouse.visibility = View.GONE
            }
        } else {
            fragmentView.llWarehouse.visibility = View.GONE
        }
    }

    private fun regToWx() {
        // Creates the WXAPI instance with signature checking on, registers the app id on it, and
        // stores the instance in MainApplication.iwxapi.
        MainApplication.iwxapi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WX_APP_ID", true).apply {
            registerApp("YOUR_WX_APP_ID")
        }
    }

    val blocklist: MutableList<BrokeListResponse.DataBean.ListBean> = mutableListOf()

    var isDismissed = false
    var isBlackSelectIndex = 0
    /**
     * Supplies income, topic, class column and message data; loadingAnimation in initView is bound
     * to it.
     */
    private val viewModel: V2MainViewModel by viewModels()
    /**
     * Only its reserveActionData is observed here.
     */
    val reserveViewModel: ReserveOrderListViewModel by viewModels()
    /**
     * Supplies new bulk orders, block statistics and the category lists.
     */
    val homeViewModel: MainViewModel by viewModels()
    /**
     * Stops the auto-scroll helper if one exists; onDestroyView does the same.
     */
    override fun onStop() {
        super.onStop()
        scrollHelper?.stopScroll()
    }

    private lateinit var messageAdapter: MyMessageHomeListAdapter
    private lateinit var classListAdapter: ClassListAdapter
    private lateinit var ruleListAdapter: RuleListAdapter
    private lateinit var topicAdapter: TopicListAdapter
    /**
     * Loaded in initView. "5" blocks tvPack and tcRecycling even when type is 1.
     */
    var recycling_role: String? = null
    var pointSelectTool: SelectorTool? = null

    override fun onDestroyView() {
        super.onDestroyView()
        scrollHelper?.stopScroll()
    }

    /**
     * Besides binding observers, it fires the first protocol, tax protocol, category and recycling
     * station requests, so it runs once per view setup. Calling it again would add second
     * observers for the streams observed without a null check.
     */
    private fun initObserver() {
        val index =
            SpEditor.getInstance(requireContext()).loadStringInfo("INDEX")
        SpEditor.getInstance(requireContext()).loadStringInfo("IS_POP_TAX_AGREEMENT")
        SpEditor.getInstance(requireContext()).loadStringInfo("DISTRICT")
        // The agreement dialog appears unless INDEX holds "pass" (saved by its submit button) or
        // "login". A missing value also shows it.
        if (index != "pass" && index != "login") {
            showAgreementDialog()
        }
        h5ViewModel.protocol()
        h5ViewModel.getTaxProtocol()
        // The category list starts in the state toRCate selects; toHCate switches to
        // cateAfterShowList.
        homeViewModel.cateShowList("滨江区")
        getRecyclingStationData()

        // Observers guarded like this are added only while the LiveData holds no value. If the
        // view model already has one, this call adds no observer for that stream.
        if (h5ViewModel.taxProtocolData.value == null) {
            h5ViewModel.taxProtocolData.observe(this) {
                // The tax dialog appears only when isPopTaxAgreement is 1; its buttons report the
                // choice through setAgreeTaxMode.
                if (it.isPopTaxAgreement == 1) {
                    showTaxAgreementDialog(it)
                }
            }
        }
        // The four tiles and tvDataMore all open StatisticsActivity with the point name shown on
        // screen and inquireBlockId. With no id set, a tap does nothing.
        fragmentView.uvSurplusWeight.setOnClickListener {
            inquireBlockId?.let { it ->
                StatisticsActivity.actionStart(
                    requireContext(),
                    fragmentView.tvPointName.text.toString(),
                    it
                )
            }
        }
        fragmentView.uvRecyclingWeight.setOnClickListener {
            inquireBlockId?.let { it ->
                StatisticsActivity.actionStart(
                    requireContext(),
                    fragmentView.tvPointName.text.toString(),
                    it
                )
            }
        }
        fragmentView.uvRecyclingMoney.setOnClickListener {
            inquireBlockId?.let { it ->
                StatisticsActivity.actionStart(
                    requireContext(),
                    fragmentView.tvPointName.text.toString(),
                    it
                )
            }
        }
        fragmentView.uvSellMoney.setOnClickListener {
            inquireBlockId?.let { it ->
                StatisticsActivity.actionStart(
                    requireContext(),
                    fragmentView.tvPointName.text.toString(),
                    it
                )
            }
        }
        fragmentView.tvDataMore.setOnClickListener {
            inquireBlockId?.let { it ->
                StatisticsActivity.actionStart(
                    requireContext(),
                    fragmentView.tvPointName.text.toString(),
                    it
                )
            }
        }
        // Today and yesterday form a two-button toggle. The pressed one gets the filled background
        // and white text, and the other gets the light background and dark text. Block statistics
        // are then requested with "1" or "2", and the choice is stored in inquireBlockType.
        fragmentView.toDay.setOnClickListener {
            fragmentView.toDay.setBackgroundResource(R.drawable.shape_recycle_item_radius4dp_288cd2)
            fragmentView.toDay.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            fragmentView.toYesterDay.setBackgroundResource(R.drawable.shape_recycle_item_radius4dp_f4f5f6)
            fragmentView.toYesterDay.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.v2_font_444649
                )
            )
            inquireBlockId?.let { it ->
                homeViewModel.getBlockStatistics("1", it)
            }
            inquireBlockType = "1"
        }
        fragmentView.toYesterDay.setOnClickListener {
            fragmentView.toYesterDay.setBackgroundResource(R.drawable.shape_recycle_item_radius4dp_288cd2)
            fragmentView.toYesterDay.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            fragmentView.toDay.setBackgroundResource(R.drawable.shape_recycle_item_radius4dp_f4f5f6)
            fragmentView.toDay.setTextColor(ContextCompat.getColor(requireContext(), R.color.v2_font_444649))
            inquireBlockId?.let { it ->
                homeViewModel.getBlockStatistics("2", it)
            }
            inquireBlockType = "2"
        }
        // Same two-button styling for the category toggle; toRCate reloads with the fixed district
        // argument that initObserver also uses.
        fragmentView.toRCate.setOnClickListener {
            fragmentView.toRCate.setBackgroundResource(R.drawable.shape_recycle_item_radius4dp_288cd2)
            fragmentView.toRCate.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            fragmentView.toHCate.setBackgroundResource(R.drawable.shape_recycle_item_radius4dp_f4f5f6)
            fragmentView.toHCate.setTextColor(ContextCompat.getColor(requireContext(), R.color.v2_font_444649))
            homeViewModel.cateShowList("滨江区")
        }
        fragmentView.toHCate.setOnClickListener {
            fragmentView.toHCate.setBackgroundResource(R.drawable.shape_recycle_item_radius4dp_288cd2)
            fragmentView.toHCate.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            fragmentView.toRCate.setBackgroundResource(R.drawable.shape_recycle_item_radius4dp_f4f5f6)
            fragmentView.toRCate.setTextColor(ContextCompat.getColor(requireContext(), R.color.v2_font_444649))
            homeViewModel.cateAfterShowList()
        }
        // New-order results are handled by HomeOrderObserver, which receives this fragment.
        if (homeViewModel.bulNewOrderData.value == null) {
            homeViewModel.bulNewOrderData.observe(this, HomeOrderObserver(this))
        }
        if (reserveViewModel.reserveActionData.value == null) {
            reserveViewModel.reserveActionData.observe(this) {
                // open works as a one-shot flag. It is cleared after the dialog, so the same value
                // delivered again when the observer becomes active shows nothing.
                if (it.open) {
                    // Types "1", "2" and "3" choose the success, error and warning icon; any other
                    // type passes -1 as the resource.
                    val resource = when (it.type) {
                        "1" -> R.mipmap.ic_action_success
                        "2" -> R.mipmap.ic_action_error
                        "3" -> R.mipmap.ic_action_warn
                        else -> -1
                    }
                    // A null content falls back to a fixed message.
                    makeTipsDialog(
                        R.layout.dialog_image_text_tips,
                        "",
                        it.content ?: "订单不存在",
                        resource,
                        null,
                        "",
                        -1, -1, V2HomeFragmentInitObserver12Lambda1,
                        V2HomeFragmentInitObserver12Lambda2
                    )
                    it.open = false
                    // Orders are fetched again at the stored location after an action; this is
                    // skipped while no location is known.
                    location?.let { location ->
                        homeViewModel.getBulkNewOrder(location.longitude, location.latitude)
                    }
                }
            }
        }
        // The four values fill the four tiles in this order: wasteWeight, wasteAmount, sortWeight,
        // sortAmount.
        homeViewModel.statisticsHomeData.observe(this) {
            fragmentView.uvSurplusWeight.setTextName(it.wasteWeight)
            fragmentView.uvRecyclingWeight.setTextName(it.wasteAmount)
            fragmentView.uvRecyclingMoney.setTextName(it.sortWeight)
            fragmentView.uvSellMoney.setTextName(it.sortAmount)
        }
        if (homeViewModel.homeCateGoryData.value == null) {
            homeViewModel.homeCateGoryData.observe(this, V2HomeFragmentInitObserver14(this))
        }
        // Order counters come from the spots bus channel, and each number is shown as text on its
        // own counter.
        LiveDataBus.get().with("spots", OrderCountData::class.java)
            .observe(this, Observer {
                fragmentView.tvOrderOne.text = it.pendCount.toString()
                fragmentView.tvOrderTwo.text = it.reviewCount.toString()
                fragmentView.tvOrderThree.text = it.setNum.toString()
                fragmentView.tvOrderFour.text = it.confirmCount.toString()
            })
        // The flag chooses one of two label texts. It also chooses primary or red text colour and
        // a matching background with 4dp rounded corners built by DrawableCreator.
        LiveDataBus.get().with("isReceiveOpen", Boolean::class.java).observe(this, Observer {
            if (it) {
                fragmentView.tvServiceType1.text = "接单中"
                fragmentView.tvServiceType1.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                fragmentView.tvServiceType1.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(requireContext(), 4.0F).toFloat())
                    .setSolidColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.bg_colorPrimary
                        )
                    )
                    .build()
            } else {
                fragmentView.tvServiceType1.text = "休息中"
                fragmentView.tvServiceType1.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                fragmentView.tvServiceType1.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(requireContext(), 4.0F).toFloat())
                    .setSolidColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_14FE4A4B
                        )
                    )
                    .build()
            }
        })
        // Only activity_code "1" opens the event dialog. detail_url is stored right after
        // showEventDialog returns, so it is in place by the time the image can be tapped.
        h5ViewModel.h5CodeData.observe(this, Observer {
            if (it.activity_code == "1") {
                it.img_url?.let { imageUrl -> showEventDialog(imageUrl) }
                eventH5 = it.detail_url
            }
        })

        // Stores the data and updates the service block. A null or empty todayServiceTime gives an
        // empty label in the lighter grey. serviceStatus 1 selects the in-service style, and any
        // other value the resting style.
        h5ViewModel.servicePointData.observe(this, Observer {
            servicePointData = it
            fragmentView.tvServiceTime.text = it.todayServiceTime ?: ""
            fragmentView.tvServiceTime1.text = it.receive_open_at ?: ""
            fragmentView.tvServiceTime.setTextColor(if (it.todayServiceTime.isNullOrEmpty()) {
                ContextCompat.getColor(requireContext(), R.color.color_666666)
            } else {
                ContextCompat.getColor(requireContext(), R.color.color_333333)
            })
            if (it.serviceStatus == 1) {
                fragmentView.tvServiceType.text = "服务中"
                fragmentView.tvServiceType.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                fragmentView.tvServiceType.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(requireContext(), 4.0F).toFloat())
                    .setSolidColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.bg_colorPrimary
                        )
                    )
                    .build()
            } else {
                fragmentView.tvServiceType.text = "休息中"
                fragmentView.tvServiceType.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                fragmentView.tvServiceType.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(requireContext(), 4.0F).toFloat())
                    .setSolidColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_14FE4A4B
                        )
                    )
                    .build()
            }
            // A null blockId becomes 0; the llService click passes this value to
            // ServicePointActivity.
            blockId = it.blockId ?: 0
            // isOpen equal to 1 shows the service block. This runs on each update and overrides
            // the visibility set in initView.
            fragmentView.llService.visibility = if (it.isOpen == 1) View.VISIBLE else View.GONE
        })
        // Observed with an empty body, so homeData stays observed but its values change nothing on
        // screen.
        viewModel.homeData.observe(this, Observer { })
        // Shows at most three messages with one dot per shown row. With five items, the first
        // three are shown and all dots are visible; with two, dots 1 and 2; with one, dot 1 only.
        // An empty list hides the whole block, leaves the dots as they were and gives the adapter
        // the empty list.
        viewModel.messageData.observe(this, Observer {
            if (it.data.list.isEmpty()) {
                fragmentView.clMessage.visibility = View.GONE
            } else {
                fragmentView.clMessage.visibility = View.VISIBLE
            }
            if (it.data.list.size >= 3) {
                messageAdapter.setNewData(it.data.list.subList(0, 3))
                fragmentView.dot1.visibility = View.VISIBLE
                fragmentView.dot2.visibility = View.VISIBLE
                fragmentView.dot3.visibility = View.VISIBLE
            } else {
                when (it.data.list.size) {
                    2 -> {
                        fragmentView.dot1.visibility = View.VISIBLE
                        fragmentView.dot2.visibility = View.VISIBLE
                        fragmentView.dot3.visibility = View.GONE
                    }
                    1 -> {
                        fragmentView.dot1.visibility = View.VISIBLE
                        fragmentView.dot2.visibility = View.GONE
                        fragmentView.dot3.visibility = View.GONE
                    }
                }
                messageAdapter.setNewData(it.data.list)
            }
            messageAdapter.notifyDataSetChanged()
        })
        // Topic preview of up to two items; three items show the first two. An empty list shows
        // the empty view instead of the list.
        viewModel.data.observe(this, Observer {
            if (it.data.list.isNotEmpty()) {
                fragmentView.ll_empty.visibility = View.GONE
                fragmentView.topic_recyclerview.visibility = View.VISIBLE
                if (it.data.list.size > 2) {
                    topicAdapter.setNewData(it.data.list.subList(0, 2))
                } else {
                    topicAdapter.setNewData(it.data.list)
                }
                topicAdapter.notifyDataSetChanged()
            } else {
                fragmentView.ll_empty.visibility = View.VISIBLE
                fragmentView.topic_recyclerview.visibility = View.GONE
            }
        })
        // Any post on refresh_topic reloads topic page 1, whatever the payload.
        LiveDataBus.get().with("refresh_topic").observe(this, Observer {
            viewModel.topicList(1)
        })
        // home_tab picks the target. 1 fills the class adapter with up to two items, and any other
        // value fills the rule adapter with up to three. A response that arrives after a tab
        // change goes to the adapter of the current tab.
        viewModel.classData.observe(this, Observer {
            if (home_tab == 1) {
                if (it.list.size > 2) {
                    classListAdapter.setNewData(it.list.subList(0, 2))
                } else {
                    classListAdapter.setNewData(it.list)
                }
                classListAdapter.notifyDataSetChanged()
            } else {
                if (it.list.size > 3) {
                    ruleListAdapter.setNewData(it.list.subList(0, 3))
                } else {
                    ruleListAdapter.setNewData(it.list)
                }
                ruleListAdapter.notifyDataSetChanged()
            }
        })

        // Shows the weather text and the degree value followed by a degree sign.
        h5ViewModel.weatherData.observe(this, Observer {
            fragmentView.qh.text = it.data.observe.weather
            fragmentView.du.text = "${it.data.observe.degree}°"
        })
        // Today's totals: weights are shown as sent, and amounts are wrapped in the fixed expense
        // and income labels.
        viewModel.todayData.observe(this, Observer {
            fragmentView.tv_recovery_weight.text = it.data.income_weight
            fragmentView.tv_recovery_expend.text = "合计支出：${it.data.income_amount}元"
            fragmentView.tv_sale_weight.text = it.data.clean_weight
            fragmentView.tv_sale_income.text = "合计收入：${it.data.clean_amount}元"
        })

        // Each non-null location is stored for loadData and the reserve observer and triggers a
        // new-order fetch. It requests weather only when province, city and country are all
        // non-empty.
        LiveDataBus.get().with("locationService", MainActivityV2.Location::class.java)
            .observe(this, Observer {
                if (it != null) {
                    location = it
                    homeViewModel.getBulkNewOrder(it.longitude, it.latitude)
                    LogUtil.e("定位信息", it.longitude + "----" + it.latitude)
                    if (!it.province.isNullOrEmpty() && !it.city.isNullOrEmpty() && !it.country.isNullOrEmpty()) {
                        h5ViewModel.weather(it.province, it.city, it.country)
                    }
                    LogUtil.e("定位信息", it.province + "----" + it.city)
                }
            })
    }

    /**
     * Restyles the indicator row. The image at selectedPosition becomes 30x6 px in the primary
     * colour, and every other image 20x6 px in the secondary colour, all with 4 px side margins. A
     * position outside the list leaves every image unselected.
     */
    fun updateIcons(selectedPosition: Int) {
        icons.forEachIndexed { index, imageView ->
            if (index == selectedPosition) {
                val params = LinearLayout.LayoutParams(30, 6)
                params.setMargins(4, 0, 4, 0)
                imageView.layoutParams = params
                imageView.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
            } else {
                imageView.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.v2_main_color1
                    )
                )
                val params = LinearLayout.LayoutParams(20, 6)
                params.setMargins(4, 0, 4, 0)
                imageView.layoutParams = params
            }
        }
    }

    /**
     * Range bounds kept as strings, set in initView and by the picker callback.
     */
    private var dateStart: String? = null
    private var dateEnd: String? = null
    /**
     * Created in initView and shown from the date label taps in onViewClick.
     */
    private var endTime: TimePickerView? = null
    private var startTime: TimePickerView? = null

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Submit saves INDEX as
     * "pass", which stops initObserver from showing it again. Cancel calls
     * ActivityManger.finishAll, clears the stored user and device info, and starts LoginActivity
     * as the root of a new, cleared task.
     */
    fun showAgreementDialog() {
        val dialog = Dialog(requireContext(), R.style.dialog)
        agreementDialog = dialog
        dialog.setContentView(R.layout.dialog_privacy2)
        dialog.setCancelable(false)
        val txtContent: TextView = dialog.findViewById(R.id.txtContent)
        val btnSubmit: TextView = dialog.findViewById(R.id.submit)
        val btnCancel: TextView = dialog.findViewById(R.id.cancel)
        // Four linked titles are chained with addSpanAgreement. Each call appends the clickable
        // title and then its separator, and the last separator is the closing sentence.
        val sp = SpannableStringBuilder()
        sp.append("       由于我们不断改进服务的需要，我们对我们的服务协议进行了一些变更。这些变更旨在提高服务质量，确保我们满足法规要求，并为您提供更好的用户体验。\n      您可阅读")
        sp.addSpanAgreement(
            "《示例平台服务合作协议》",
            "http://customerh5.example/agreement/user/service-agreement.html", "、"
        )
        sp.addSpanAgreement(
            "《示例回收APP用户协议》",
            "http://customerh5.example/agreement/user/soft-agreement.html", "、"
        )
        sp.addSpanAgreement(
            "《回收管家平台通用规则》",
            "http://customerh5.example/agreement/user/rule-agreement.html", "、"
        )
        sp.addSpanAgreement(
            "《隐私政策》",
            "https://apis.example/admin/privacy-policy.html", "了解详细信息。"
        )
        sp.append("\n     如您同意，请点击“同意” 开始接受我们的服务。")
        txtContent.text = sp
        // LinkMovementMethod lets the ClickableSpans receive taps.
        txtContent.movementMethod = LinkMovementMethod.getInstance()
        btnSubmit.setOnClickListener { v: View? ->
            SpEditor.getInstance(requireContext()).saveStringInfo("INDEX", "pass")
            agreementDialog!!.dismiss()
        }
        btnCancel.setOnClickListener { v: View? ->
            ActivityManger.finishAll()
            UserLocalData.getInstance(requireContext().applicationContext).clearUserInfo()
            UserLocalData.getInstance(requireContext().applicationContext).clearDeviceInfo()
            val iLogin = Intent(context, LoginActivity::class.java)
            iLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(iLogin)
        }
        dialog.show()
    }

    private var taxAgreementDialog: Dialog? = null
    /**
     * Reuses the privacy dialog layout with the server's title, description and one linked word.
     * Both buttons dismiss after reporting "1" for agree or "0" for decline. highlightWord and url
     * must be non-null, or the !! throws.
     */
    fun showTaxAgreementDialog(data: TaxProtocolData) {
        val dialog = Dialog(requireContext(), R.style.dialog)
        taxAgreementDialog = dialog
        dialog.setContentView(R.layout.dialog_privacy2)
        dialog.setCancelable(false)
        val title: TextView = dialog.findViewById(R.id.title)
        title.text = data.title
        val txtContent: TextView = dialog.findViewById(R.id.txtContent)
        val btnSubmit: TextView = dialog.findViewById(R.id.submit)
        val btnCancel: TextView = dialog.findViewById(R.id.cancel)
        val sp = SpannableStringBuilder()
        sp.append(data.desc)
        sp.addSpanAgreement(data.highlightWord!!, data.url!!, "")
        sp.append()
        txtContent.text = sp
        txtContent.movementMethod = LinkMovementMethod.getInstance()
        btnSubmit.setOnClickListener { v: View? ->
            h5ViewModel.setAgreeTaxMode("1")
            taxAgreementDialog!!.dismiss()
        }
        btnCancel.setOnClickListener { v: View? ->
            h5ViewModel.setAgreeTaxMode("0")
            taxAgreementDialog!!.dismiss()
        }
        dialog.show()
    }

    private var enterTipsDialog: Dialog? = null
    /**
     * Shown from tvScanCode when isAgreed is 0. Submit records agreement, opens
     * RecyclerTypeActivity and dismisses. Cancel only dismisses, so the next tap asks again while
     * isAgreed stays 0.
     */
    private fun showEnterTipsDialog(data: ProtocolData) {
        val dialog = Dialog(requireContext(), R.style.dialog)
        enterTipsDialog = dialog
        dialog.setContentView(R.layout.dialog_privacy2)
        dialog.setCancelable(false)
        val title: TextView = dialog.findViewById(R.id.title)
        title.text = data.title
        val txtContent: TextView = dialog.findViewById(R.id.txtContent)
        val btnSubmit: TextView = dialog.findViewById(R.id.submit)
        val btnCancel: TextView = dialog.findViewById(R.id.cancel)
        val sp = SpannableStringBuilder()
        // The link replaces the highlighted word, which must start at the first opening title mark
        // in desc. For example, if desc is 20 characters long, the mark is at 6 and highlightWord
        // is 5 long, the text becomes desc[0,6), then the link, then desc[11,20). desc must
        // contain the mark, or indexOf returns -1 and substring throws.
        val i = data.desc!!.indexOf("《")
        sp.append(data.desc!!.substring(0, i))
        sp.addSpanAgreement(data.highlightWord!!, data.url!!, "")
        val endLength = data.desc!!.length
        sp.append(data.desc!!.substring(i + data.highlightWord!!.length, endLength))
        sp.append()
        txtContent.text = sp
        txtContent.movementMethod = LinkMovementMethod.getInstance()
        btnSubmit.setOnClickListener { v: View? ->
            h5ViewModel.agreeProtocol()
            openPointClear()
            enterTipsDialog!!.dismiss()
        }
        btnCancel.setOnClickListener { v: View? ->
            enterTipsDialog!!.dismiss()
        }
        dialog.show()
    }

    /**
     * Extension used by all three agreement dialogs. It wraps content in a ClickableSpan over its
     * whole length, drawn in the link colour without underline. Tapping it opens WebActivity with
     * url, and with content as the title. add is then appended without styling.
     */
    private fun SpannableStringBuilder.addSpanAgreement(
        content: String,
        url: String,
        add: String,
    ) {
        val span = SpannableString(content)
        // The exclusive-exclusive flag keeps text appended right after the span, such as add, out
        // of the link.
        span.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val intent = Intent(requireContext(), WebActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", content)
                    startActivity(intent)
                }
            }, 0, span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        append(span)
        append(add)
    }

    /**
     * Results go to RecyclingStationSubscriber, which receives this fragment.
     */
    private fun getRecyclingStationData() {
        myRecyclingStationList(RecyclingStationSubscriber(this))
    }

    /**
     * Created once in registerBluetoothReceiver and set to null after unregistering, so a second
     * unregister does nothing.
     */
    private var mReceive: BluetoothStateBroadcastReceive? = null
    private var scrollHelper: VerticalRecyclerScrollHelper? = null

    /**
     * Loaded from STATUS in initView; it is 0 until then.
     */
    private var type = 0

    private var eventDialog: Dialog? = null
    private var eventH5: String? = null
    /**
     * Builds and shows the dialog only when none exists, so further calls do nothing while one is
     * open. The close button dismisses it and clears the field, letting the next event create a
     * new dialog.
     */
    fun showEventDialog(imageUrl: String) {
        if (eventDialog == null) {
            eventDialog = Dialog(requireContext(), R.style.dialog)
            eventDialog?.setContentView(R.layout.dialog_event_window)
            eventDialog?.setCancelable(false)
            eventDialog?.ivClose!!.setOnClickListener {
                eventDialog?.dismiss()
                eventDialog = null
            }
            // The same placeholder image is used while loading, for an empty URL and on failure;
            // loaded images are cached in memory and on disk.
            val options =
                DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.ic_rabbit) // resource or drawable
                    .showImageForEmptyUri(R.mipmap.ic_rabbit) // resource or drawable
                    .showImageOnFail(
                        R.mipmap.ic_rabbit
                    ) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build()
            val imageLoader: ImageLoader = ImageLoader.getInstance()
            eventDialog?.ivUrl?.let { imageLoader.displayImage(imageUrl, it, options) }
            eventDialog?.ivUrl!!.setOnClickListener {
                // eventH5 is read when tapped; if it is null, the tap does nothing.
                if (eventH5 != null) {
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("url", eventH5)
                    intent.putExtra("title", "活动专区")
                    startActivity(intent)
                }
            }
            eventDialog?.show()
        }
    }

    /**
     * Sets the remaining click listeners. It uses classListAdapter and ruleListAdapter, so
     * initView must have created them first.
     */
    override fun onViewClick() {
        super.onViewClick()
        // An empty listener makes llService1 take taps without doing anything.
        fragmentView.llService1.setOnClickListener { }
        fragmentView.startDate.setOnClickListener {
            startTime?.show(fragmentView.startDate, true)
        }
        fragmentView.endDate.setOnClickListener {
            endTime?.show(fragmentView.endDate, true)
        }
        fragmentView.tvScanCode.setOnClickListener {
            // The entry tips dialog appears only when protocol data exists and isAgreed is 0. With
            // no data yet, the flow opens directly.
            val protocolData = h5ViewModel.protocolData?.value
            if (protocolData != null) {
                if (protocolData.isAgreed == 0) {
                    showEnterTipsDialog(protocolData)
                    return@setOnClickListener
                }
            }
            openPointClear()

        }
        // The counters switch the main screen to the recycling (jump_order) or sell (jump_sell_order)
        // orders and pick the list tab through pending_order.
        fragmentView.tvOrderOne.setOnClickListener(V2HomeFragmentOnViewClick5)
        fragmentView.tvOrderTwo.setOnClickListener(V2HomeFragmentOnViewClick6)
        fragmentView.tvOrderThree.setOnClickListener(V2HomeFragmentOnViewClick7)
        fragmentView.tvOrderFour.setOnClickListener(V2HomeFragmentOnViewClick8)
        fragmentView.tvOrderMore.setOnClickListener(V2HomeFragmentOnViewClick9)
        fragmentView.tvQrCode.setOnClickListener {
            QrCodeActivity.actionStart(requireContext())
        }
        // Requires the host activity to be MainActivityV2; otherwise the cast throws.
        fragmentView.llService.setOnClickListener {
            (getActivity() as MainActivityV2).getPersimmions()
            ServicePointActivity.actionStart(requireContext(), blockId)
        }
        // Allowed only when type is 1 and the role is not "5". With GPS off, it asks to open
        // location settings with request code 887, and onActivityResult finishes the launch.
        fragmentView.tvPack.setOnClickListener {
            if (type == 1 && recycling_role != "5") {
                if (GpsUtil.isOPen(requireContext())) {
                    ResourcePackActivity.actionStart(requireContext())
                } else {
                    openGPS(887)
                }
            } else {
                showToast("未有使用该功能权限")
            }
        }
        // Same permission rule as tvPack, but without a GPS check.
        fragmentView.tcRecycling.setOnClickListener {
            if (type == 1 && recycling_role != "5") {
                val intent: Intent = Intent(requireActivity(), ClearingTypeActivity::class.java)
                startActivity(intent)
            } else {
                showToast("未有使用该功能权限")
            }
        }

        // Selects the class tab. resetSelect clears both tabs, then this one gets dark bold 18dp
        // text and the underline drawable. The class adapter is attached and column 1 is
        // requested.
        fragmentView.tv_class.setOnClickListener {
            resetSelect()
            // Set before the request so the classData observer sends the answer to the class
            // adapter.
            home_tab = 1
            fragmentView.tv_class.setTextColor(resources.getColor(R.color.color_333333))
            fragmentView.tv_class.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            fragmentView.tv_class.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            fragmentView.tv_class.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                resources.getDrawable(R.mipmap.home_tab_bg)
            )
            fragmentView.system_recyclerview.adapter = classListAdapter
            viewModel.classColumnList(1)
        }

        fragmentView.tv_rule.setOnClickListener {
            resetSelect()
            // 3 marks the rule tab; classData treats it like any value other than 1.
            home_tab = 3
            fragmentView.tv_rule.setTextColor(resources.getColor(R.color.color_333333))
            fragmentView.tv_rule.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            fragmentView.tv_rule.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            fragmentView.tv_rule.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                resources.getDrawable(R.mipmap.home_tab_bg)
            )
            fragmentView.system_recyclerview.adapter = ruleListAdapter
            viewModel.classColumnList(3)
        }

        // Opens the full list for the tab that is selected.
        fragmentView.tv_more_system.setOnClickListener {
            if (home_tab == 1) {
                startActivity(Intent(requireActivity(), RecoverySchoolActivity::class.java))
            } else {
                startActivity(Intent(requireActivity(), RuleListActivity::class.java))
            }
        }

        fragmentView.tv_more_topic.setOnClickListener {
            val intent = Intent(requireActivity(), TopicActivity::class.java)
            intent.putExtra("type", "1")
            startActivity(intent)
        }
        fragmentView.tv_want_speak.setOnClickListener {
            val intent = Intent(requireActivity(), TopicActivity::class.java)
            intent.putExtra("type", "2")
            startActivity(intent)
        }
        // Class items of type "1" open the rule detail page with origin "2". Other types open the
        // video page with only the id.
        classListAdapter.setOnItemClickListener { adapter, view, position ->
            val data1 = classListAdapter.data[position] as SchoolColumnResponse.Data.ListBean
            if (data1.type == "1") {
                val intent = Intent(requireActivity(), RuleDetailActivity::class.java)
                intent.putExtra("id", data1.id)
                intent.putExtra("origin", "2")
                startActivity(intent)
            } else {
                val intent = Intent(requireActivity(), VideoDetailActivity::class.java)
                intent.putExtra("id", data1.id)
                startActivity(intent)
            }
        }

        // Rule items always open the detail page with origin "1".
        ruleListAdapter.setOnItemClickListener { adapter, view, position ->
            val data1 = ruleListAdapter.data[position] as SchoolColumnResponse.Data.ListBean
            val intent = Intent(requireActivity(), RuleDetailActivity::class.java)
            intent.putExtra("id", data1.id)
            intent.putExtra("origin", "1")
            startActivity(intent)
        }

        // Both statistics entries open the same activity and are told apart by the type extra.
        fragmentView.rv_recovery.setOnClickListener {
            val intent = Intent(requireActivity(), HomeStatisticsActivity::class.java)
            intent.putExtra("type", "recycling")
            startActivity(intent)
        }

        fragmentView.rv_sale.setOnClickListener {
            val intent = Intent(requireActivity(), HomeStatisticsActivity::class.java)
            intent.putExtra("type", "clean")
            startActivity(intent)
        }

    }

    /**
     * resultCode is not used; GPS is checked again, and the target opens only if GPS is now on.
     * 886 opens the scanner and 887 opens the resource pack.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            886 -> {
                if (GpsUtil.isOPen(requireContext())) {
                    startActivity(Intent(requireActivity(), ScanCodeActivity::class.java))
                }
            }
            887 -> {
                if (GpsUtil.isOPen(requireContext())) {
                    ResourcePackActivity.actionStart(requireContext())
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Last service point data received from h5ViewModel.
     */
    private var servicePointData: ServicePointData? = null
    private var blockId: Int = 0
    /**
     * The selected section tab, 1 for classes and 3 for rules. loadData, the classData observer
     * and tv_more_system read it.
     */
    private var home_tab = 1

    //注册蓝牙广播接收器
    private fun registerBluetoothReceiver() {
        // The receiver object is created once and connected back to this fragment through
        // setBlueToothMessage.
        if (mReceive == null) {
            mReceive = BluetoothStateBroadcastReceive()
            mReceive!!.setBlueToothMessage(this)
        }
        // Listens for adapter state changes, device found, discovery finished, and ACL connect and
        // disconnect broadcasts, plus two more action strings.
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF")
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON")
        requireActivity().registerReceiver(mReceive, filter)
    }

    /**
     * Passes each state change to the two connection helpers and then the print helper, in that
     * order.
     */
    override fun getBlueToothMsg(type: Int, device: BluetoothDevice) {
        BTFirstHelper.setConnectState(type, device)
        BTSecondHelper.setConnectState(type, device)
        BtPrintHelper2.setPrintBtState(type, device)
    }

    /**
     * Unregisters the receiver, then closes the Bluetooth object from BlueToothFactory and the
     * print helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterBluetoothReceiver()
        BlueToothFactory.setBlueTooth().close()
        BtPrintHelper2.onClose()
    }

    /**
     * The null check and the reset afterwards mean repeated calls unregister only once.
     */
    private fun unregisterBluetoothReceiver() {
        if (mReceive != null) {
            requireContext().unregisterReceiver(mReceive)
            mReceive = null
        }
    }

    /**
     * Shared by tvScanCode and the submit button of the entry tips dialog.
     */
    private fun openPointClear() {
        RecyclerTypeActivity.actionStart(requireContext())
    }

    /**
     * Cancel only closes the dialog. The positive button opens location settings for a result with
     * the given request code, which onActivityResult matches.
     */
    private fun openGPS(requestCode: Int) {
        AlertDialog.Builder(requireContext()).setIcon(android.R.drawable.ic_dialog_info)
            .setTitle("是否打开GPS定位")
            .setMessage("开启GPS定位,才能连接到蓝牙秤设备").setNegativeButton(R.string.cancel, null)
            .setPositiveButton("打开") { di, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, requestCode)
                di.dismiss()
            }.show()
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns its pixel size, or 0
     * when the lookup finds nothing.
     */
    fun getStatusBarHeight(): Int {
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * Runs the repository call on the io scheduler and delivers results to onBack on the main
     * thread; the returned Subscription can cancel it.
     */
    private fun myRecyclingStationList(onBack: AbstractCustomSubscriberKT<BrokeListResponse>): Subscription {
        val subscription = Injection.provideUserRepository(MainApplication.app)
            .myRecyclingStationList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
        return subscription
    }

    /**
     * Puts both tabs into the unselected look, grey normal 16dp text with no bottom drawable,
     * before the tapped tab restyles itself.
     */
    private fun resetSelect() {
        fragmentView.tv_class.setTextColor(resources.getColor(R.color.color_666666))
        fragmentView.tv_class.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        fragmentView.tv_class.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        fragmentView.tv_class.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )

        fragmentView.tv_rule.setTextColor(resources.getColor(R.color.color_666666))
        fragmentView.tv_rule.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        fragmentView.tv_rule.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        fragmentView.tv_rule.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
    }
}
