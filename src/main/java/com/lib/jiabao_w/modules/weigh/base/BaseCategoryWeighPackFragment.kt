/*
 * Drives a screen where the user picks a resource category, enters a weight or count and a unit
 * price in a popup, and then pays for the order or prints it. initBodyType picks one of four
 * modes. The mode decides the title, whether the Bluetooth scale and printer UI appear, and which
 * price rules apply. initData subscribes to the activity-scoped view model and to BlueToothFactory
 * LiveData. categoryListObserver builds a title list and a body list: scrolling the body selects
 * the matching title through indexMap, and tapping a title scrolls the body. Confirmed items go to
 * the open addSecond hook, and wasteListObserver refreshes totals and selection marks. confirmPay
 * branches to WeChat, Alipay or balance payment, and the balance path continues in
 * payPasswordObserver.
 */
package com.lib.jiabao_w.modules.weigh.base

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.Category
import cn.com.zenvifen.httpclient.network.model.Children
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.DeviceResponse
import cn.com.zenvifen.httpclient.network.model.PackData
import cn.com.zenvifen.httpclient.network.model.WxPayResponse
import com.alipay.sdk.app.PayTask
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.alipay.AuthResult
import com.lib.jiabao_w.alipay.PayResult
import com.lib.jiabao_w.bluetooth.BlueToothDeviceAddActivity
import com.lib.jiabao_w.bluetooth.BlueToothFactory
import com.lib.jiabao_w.bluetooth.BluetoothStateBroadcastReceive
import com.lib.jiabao_w.bluetooth.BtPrintHelper2
import com.lib.jiabao_w.modules.home.warehouse.PointWarehouseActivity
import com.lib.jiabao_w.modules.identify.CameraQrActivity
import com.lib.jiabao_w.modules.weigh.PopupDetailAdapter
import com.lib.jiabao_w.modules.weigh.ResourceCategoryAdapter
import com.lib.jiabao_w.modules.weigh.ResourceCategoryBO
import com.lib.jiabao_w.modules.weigh.ResourceCategoryTitleAdapter
import com.lib.jiabao_w.modules.weigh.ResourceDetailBO
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.ui.main.PayResultActivity
import com.lib.jiabao_w.ui.main.recycling.DeviceBindActivity
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity
import com.lib.jiabao_w.utils.CustomStyleDialog
import com.lib.jiabao_w.utils.PopupWindowUtils
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.utils.SearchAlgorithmTool
import com.lib.jiabao_w.utils.SpannableStringBuilderUtils
import com.lib.jiabao_w.viewmodels.ResourceCategorySelectViewModel
import com.lib.jiabao_w.widget.dialog.PayDialog
import com.lzj.pass.dialog.PayPassDialog
import com.noober.background.view.BLEditText
import com.tencent.mm.opensdk.modelpay.PayReq
import com.obrinia.common.util.DtLog
import com.obrinia.common.util.SpEditor
import java.math.BigDecimal
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import unnamed.showToast

/**
 * 称重选择和打包页面
 */
open class BaseCategoryWeighPackFragment : BaseCommonFragment(), View.OnKeyListener, BluetoothStateBroadcastReceive.BlueToothMessage {
    /**
     * Loaded from SharedPreferences key "RECYCLING_ROLE" in initBodyType. The value "5" turns off
     * the scale UI and scale observers in initBodyType mode 0, onResume, initData and
     * setAdapterOnClick, and changes the price-tip wording in the popup.
     */
    var recycling_role = ""

    /**
     * Created once in initPopupWindows and reused for every category tap; its content view is kept
     * in weighView.
     */
    var popupWindowWeigh: PopupWindowUtilsKT? = null

    /**
     * Content view of the weighing popup. It stays null until initPopupWindows runs. setWeight
     * writes scale readings into its etWeight, and setPopupWindowViewContext refills it for each
     * category.
     */
    var weighView: View? = null

    /**
     * Makes connect state 2 request bindDetail just once per connection; states 4, 5 and 12 reset
     * it so the next connection binds again.
     */
    var isBindBlock = false

    /**
     * Shared with the host activity, so its LiveData values outlive this fragment's view and are
     * visible to other fragments of the same activity.
     */
    val viewModel: ResourceCategorySelectViewModel by activityViewModels()

    /**
     * Both adapters are assigned only in categoryListObserver; the scroll listener and the title
     * click listener check isInitialized because they can fire before category data arrives.
     */
    lateinit var tAdapter: ResourceCategoryTitleAdapter
    lateinit var bAdapter: ResourceCategoryAdapter
    /**
     * Both lists are replaced whole by categoryListObserver. bodyList is the unfiltered list that
     * search clearing and the back button restore into bAdapter.
     */
    var titleList = mutableListOf<Category>()
    var bodyList = mutableListOf<Children>()

    /**
     * True while the popup's category is counted by pieces (type_code "1"). setWeight then ignores
     * scale readings, and the add stepper multiplies price by count directly.
     */
    var isElectrical = false

    /**
     * Filled by deviceObserver with either the server device id or, for an unbound scale, the
     * scale's address string.
     */
    var deviceId = ""

    /**
     * Block id of the bound scale from deviceObserver. While empty, tapping a category warns that
     * no scale is connected, and the warehouse button in mode 2 refuses to open.
     */
    var blockId = ""

    var deviceNum = ""

    /**
     * Mode set by initBodyType: 0 point recycling, 1 door-to-door recycling, 2 resource packing, 3
     * item info; it stays -1 until initBodyType is called.
     */
    var bodyType = -1

    /**
     * Layout manager of the title list, kept so smoothScrollBy can find the laid-out row of a
     * title position.
     */
    private var hLayoutManager: LinearLayoutManager? = null
    /**
     * Maps a category name to its position in the title list; scrollBy looks up the name of the
     * first visible body item here.
     */
    var indexMap = mutableMapOf<String, Int>()
    private var isClick: Boolean = false
    /**
     * Held for the duration of smoothScrollBy.
     */
    private val lock: Lock = ReentrantLock()
    /**
     * Created inside the post in setDetailPopup, so it exists only after the bottom bar has been
     * laid out in modes 0 and 1; wasteListObserver feeds it the order's detail rows.
     */
    lateinit var popupDetailAdapter: PopupDetailAdapter
    private val moneyUnit = "元"
    /**
     * Set by showPayDialog. goToResultActivity dismisses it, and a failed greenPay clears the
     * digits typed into it.
     */
    var payPassDialog: PayPassDialog? = null
    /**
     * Set to true just before the WeChat pay request is sent.
     */
    var isWxPay = false

    override fun getLayoutID() = R.layout.fragment_base_category_weigh_pack

    override fun initView() {
        // The scroll listener set up in initRecycler and the search listeners set up in initSearch
        // do not depend on category data, so they can be attached before any data arrives.
        loadingAnimation(viewModel)
        getScreenWidth_2()
        initRecycler()
        initSearch()
        // Underlines the tip link text that appears when the scale is disconnected or Bluetooth is
        // off.
        fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).paint.isAntiAlias = true
        //订阅支付回调
        LiveDataBus.get().with("pay", Boolean::class.java)
            .observe(requireActivity(), Observer<Boolean> {
                // Observed with the activity as owner, so it stays active for the activity's
                // lifetime; only a true value leads to the result screen.
                if (it) goToResultActivity()
            })
        LiveDataBus.get().with("qr_category", String::class.java)
            .observe(this, Observer {
                // A category string from the QR screen is put in the search box and searched at
                // once. The setText also runs the TextWatcher, which sets edit_flag to "2" for
                // non-empty text.
                fragmentView.findViewById<BLEditText>(R.id.etSearch).setText(it)
                searchText(it)
            })
    }

    /**
     * Needs fragmentView to exist. It ends with initPopupWindows, so popupWindowWeigh and
     * popupDetailUtils are created in every mode.
     */
    fun initBodyType(bodyType: Int) {
        this.bodyType = bodyType
        recycling_role = SpEditor.getInstance(requireContext()).loadStringInfo("RECYCLING_ROLE")
        when (bodyType) {
            0 -> {
                setToolBar("点位回收")
                // In point recycling with role "5" the scale tip bar and scale button are hidden,
                // and no scale connection is started.
                if (recycling_role == "5") {
                    fragmentView.findViewById<LinearLayout>(R.id.topTips).visibility = View.GONE
                    fragmentView.findViewById<TextView>(R.id.bluetooth).visibility = View.GONE
                } else openBlueTooth()
                // Only modes 0 and 1 show the bottom totals bar and build the detail popup.
                setDetailPopup()
            }
            1 -> {
                setToolBar("上门回收")
                fragmentView.findViewById<LinearLayout>(R.id.topTips).visibility = View.GONE
                fragmentView.findViewById<TextView>(R.id.bluetooth).visibility = View.GONE
                setDetailPopup()
            }
            2 -> {
                setToolBar("资源打包")
                fragmentView.findViewById<ImageView>(R.id.ivWarehouse).visibility = View.VISIBLE
                fragmentView.findViewById<TextView>(R.id.print).visibility = View.VISIBLE
                // The "print" and "scale" type strings are passed to the device-add screen to say
                // which device to pair.
                fragmentView.findViewById<TextView>(R.id.print).setOnClickListener { intentBlueDevice("print") }
                fragmentView.findViewById<ImageView>(R.id.ivWarehouse).setOnClickListener {
                    // blockId is filled only after deviceObserver receives a bound device for a
                    // connected scale.
                    if(blockId.isNullOrEmpty()) {
                        showToast("请预先连接过一次蓝牙电子秤")
                    } else {
                        PointWarehouseActivity.actionStart(requireContext(), blockId, 2)
                    }
                }
                openBlueTooth()
                // Starts the printer connection, then tints the print button from its state:
                // STATE_CONNECTED gives the focused icon, and any other state gives the grey one.
                BtPrintHelper2.connectionPrint()
                BtPrintHelper2.connectPrintState.observe(this, Observer {
                    changePrintBlueTooth(it == BluetoothProfile.STATE_CONNECTED)
                })
            }
            3 -> {
                // Item-info mode hides all Bluetooth UI and the title divider, and builds no
                // bottom bar.
                setToolBar("物品信息")
                fragmentView.findViewById<LinearLayout>(R.id.topTips).visibility = View.GONE
                fragmentView.findViewById<TextView>(R.id.bluetooth).visibility = View.GONE
                fragmentView.findViewById<View>(R.id.title_line).visibility = View.GONE
            }
        }
        initPopupWindows()
    }

    private fun intentBlueDevice(type: String) {
        // type is "print" or "scale" in this class.
        BlueToothDeviceAddActivity.actionStart(requireContext(), type)
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        super.onConnected(networkType)
        // Reloads categories whenever the network comes back.
        requestData()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the current scale state on return, for example from the device-add screen.
        // The printer state is applied only inside the scale-state let, so it is skipped while the
        // scale state has no value.
        if (bodyType != 1 && bodyType != 3 && recycling_role != "5") {
            BlueToothFactory.getConnectWeightState().value?.let { state ->
                changeConnectState(state)
                viewModel.connectPrintState.value?.let {
                    changePrintBlueTooth(it.toInt() == BluetoothProfile.STATE_CONNECTED)
                }
            }
        }
    }

    /**
     * rightImg and cls are accepted but not used in the body. Back behaves in two ways. If the
     * title list is visible, it leaves the screen: mode 2 finishes at once and other modes ask
     * through quit. If search results are showing, back instead clears the search and restores the
     * full list.
     */
    private fun setToolBar(titleName: String, rightImg: Int? = null, cls: () -> Unit = {}) {
        fragmentView.findViewById<TextView>(R.id.title_name).text = titleName
        fragmentView.findViewById<TextView>(R.id.tvBack).setOnClickListener {
            if (fragmentView.findViewById<RecyclerView>(R.id.tRecyclerView).isVisible) {
                if (bodyType != 2) quit()
                else requireActivity().finish()
            } else {
                // Clearing the text also runs the TextWatcher, which performs the same restore and
                // sets edit_flag back to "1".
                fragmentView.findViewById<BLEditText>(R.id.etSearch).setText("")
                bAdapter.setNewData(bodyList)
                fragmentView.findViewById<RecyclerView>(R.id.tRecyclerView).isVisible = true
                if (bodyType == 2) fragmentView.findViewById<ImageView>(R.id.ivWarehouse).visibility = View.VISIBLE
                bAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Enter handling goes through onKey. The TextWatcher keeps edit_flag and the search-box icon
     * in step with whether the box holds text.
     */
    open fun initSearch() {
        fragmentView.findViewById<BLEditText>(R.id.etSearch).setOnKeyListener(this)
        fragmentView.findViewById<BLEditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                val text = sequence.toString().trim()
                // Text that is only whitespace counts as empty and restores the full list.
                if (text.isEmpty()) {
                    edit_flag = "1"
                    bAdapter.setNewData(bodyList)
                    fragmentView.findViewById<RecyclerView>(R.id.tRecyclerView).isVisible = true
                    if (bodyType == 2) fragmentView.findViewById<ImageView>(R.id.ivWarehouse).visibility = View.VISIBLE
                    bAdapter.notifyDataSetChanged()
                    // With an empty box the icon becomes a scan icon, and tapping it opens the QR
                    // camera (edit_flag "1").
                    fragmentView.findViewById<ImageView>(R.id.ivSearchClose).setImageResource(R.mipmap.ic_identify)
                } else {
                    // With text present the icon becomes a close icon, and tapping it clears the
                    // search (edit_flag "2").
                    edit_flag = "2"
                    fragmentView.findViewById<ImageView>(R.id.ivSearchClose).setImageResource(R.mipmap.write_close_icon)
                }
            }
        })
    }

    private fun initRecycler() {
        hLayoutManager = LinearLayoutManager(requireContext())
        fragmentView.findViewById<RecyclerView>(R.id.tRecyclerView).layoutManager = hLayoutManager
        // Each list gets its own layout manager; only the title list's manager is stored, for
        // smoothScrollBy.
        fragmentView.findViewById<RecyclerView>(R.id.bRecyclerView).layoutManager = LinearLayoutManager(requireContext())
        fragmentView.findViewById<RecyclerView>(R.id.bRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = fragmentView.findViewById<RecyclerView>(R.id.bRecyclerView).layoutManager as LinearLayoutManager
                // The first visible body row decides which title is highlighted, so the title list
                // follows the body as the user scrolls.
                val firstItem = layoutManager.findFirstVisibleItemPosition()

                if (::bAdapter.isInitialized) {
                    scrollBy(firstItem)
                }
            }
        })
    }

    /**
     * Shows the scale button and checks the scale state. A state of connected without a known
     * device address is treated as stale: it posts 4 (disconnected) and reopens Bluetooth. With an
     * address it requests bind details and tints the icon. Otherwise it starts a connection.
     */
    fun openBlueTooth() {
        fragmentView.findViewById<TextView>(R.id.bluetooth).visibility = View.VISIBLE
        fragmentView.findViewById<TextView>(R.id.bluetooth).setOnClickListener { intentBlueDevice("scale") }
        if (BlueToothFactory.getConnectWeightState().value == BluetoothProfile.STATE_CONNECTED) {
            if (BlueToothFactory.getMDevice()?.address == null) {
                // postValue delivers on a later main-thread pass, so connectStateObserver runs
                // changeConnectState(4) after this method returns.
                BlueToothFactory.getConnectWeightState().postValue(4)
                BlueToothFactory.setBlueTooth().openBlueTooth()
            } else {
                BlueToothFactory.getMDevice()?.address?.let {
                    viewModel.bindDetail(it)
                    changeBlueTooth(true)
                }
            }
            Log.e("蓝牙秤Weigh", "检测到蓝牙连接")
        } else {
            Log.e("蓝牙秤Weigh", "未检测蓝牙连接")
            BlueToothFactory.setBlueTooth().openBlueTooth()
        }
    }

    private fun initPopupWindows() {
        // popupDetailUtils is recreated on every call, while the weighing popup is built only the
        // first time.
        popupDetailUtils = PopupWindowUtils(requireContext())
        if (popupWindowWeigh == null) {
            popupWindowWeigh = PopupWindowUtilsKT(requireContext())
            weighView = popupWindowWeigh!!.setWeighPopupWindow()
        }
    }

    private fun setDetailPopup() {
        // The layout may lack the bottom bar, in which case nothing is built.
        val bottom = fragmentView.findViewById<ConstraintLayout>(R.id.bottom)
        if (bottom != null) {
            bottom.isVisible = true
            fragmentView.findViewById<TextView>(R.id.recoveryTotalWeight).text = SpannableStringBuilderUtils.setTotalSpan("共", requireContext(), "0", "0") // 设置空单默认提示
            // The detail popup is sized from the bottom bar's height, which is still 0 before
            // layout; posting waits until the bar has been measured.
            bottom.post {
                // 明细弹窗依赖底栏高度，需等布局完成后创建
                popupDetailAdapter = PopupDetailAdapter(mutableListOf())
                popupDetailUtils.setDetailPopupWindow(bottom.height, popupDetailAdapter)
            }
        }
    }

    override fun initData() {
        // Categories are requested before observers are attached; the shared LiveData keeps the
        // result, so a later observer still receives it.
        requestData()
        LiveDataBus.get().with("refresh_bind", Boolean::class.java).observe(this, Observer {
            if (it) {
                // A true "refresh_bind" event re-requests bind details for the current scale
                // address; with no device it does nothing.
                BlueToothFactory.getMDevice()?.address?.let { it1 -> viewModel.bindDetail(it1) }
            }
        })
        // The device, category, waste-list and pay-password observers are attached only while
        // their LiveData holds no value yet.
        if (viewModel.deviceResponse.value == null) {
            viewModel.deviceResponse.observe(this, deviceObserver)
        }
        if (viewModel.categoryList.value == null) {
            viewModel.categoryList.observe(this, categoryListObserver)
        }
        // Scale state and weight observers follow the same mode and role rule as onResume: none in
        // modes 1 and 3 or for role "5".
        if (bodyType != 1 && bodyType != 3 && recycling_role != "5") {
            BlueToothFactory.getConnectWeightState().observe(this, connectStateObserver)
            BlueToothFactory.getReadWeight().observe(this, weightObserver)
        }
        if (viewModel.wasteList.value == null) {
            viewModel.wasteList.observe(this, wasteListObserver)
        }
        if (viewModel.getPayPassword().value == null) {
            // Bound to viewLifecycleOwner, so this observer stops when the view is destroyed,
            // while the others above live as long as the fragment.
            viewModel.getPayPassword().observe(viewLifecycleOwner, payPasswordObserver)
        }
    }

    open fun requestData() {
        // Open so a subclass can load its categories another way.
        viewModel.getCategoryList_2()
    }

    private val deviceObserver = Observer<DeviceResponse> {
        // No data means the scale is not yet registered, so the bind screen opens with the scale's
        // address. deviceId becomes the text "null" when there is no device, because toString on a
        // null String? yields "null".
        if (it.data == null) {
            val intent = Intent(context, DeviceBindActivity::class.java)
            intent.putExtra("device_number", BlueToothFactory.getMDevice()?.address)
            deviceId = BlueToothFactory.getMDevice()?.address.toString()
            startActivity(intent)
        } else {
            // Saves device number and block name to SharedPreferences, and shows the block name as
            // the screen title in place of the mode title.
            SpEditor.getInstance(context).saveStringInfo("device_number", it.data.device_num)
            SpEditor.getInstance(context).saveStringInfo("block", it.data.block)
            deviceId = it.data.id
            deviceNum = it.data.device_num
            blockId = it.data.blockId
            fragmentView.findViewById<TextView>(R.id.title_name).text = it.data.block ?: ""
        }
    }

    /** 控制品类展示 */
    private val categoryListObserver = Observer<ResourceCategoryBO> {
        // Each emission replaces the lists and index map and builds fresh adapters. The body click
        // reads bAdapter.data[position], so a tap on a filtered search result opens the right
        // item.
        titleList = it.titleList
        bodyList = it.bodyList
        indexMap = it.indexMap
        tAdapter = ResourceCategoryTitleAdapter(titleList)
        tAdapter.setOnItemClickListener(ItemClickListener())
        fragmentView.findViewById<RecyclerView>(R.id.tRecyclerView).adapter = tAdapter
        bAdapter = ResourceCategoryAdapter(bodyList, bodyType)
        bAdapter.setOnItemClickListener { _, _, position -> setAdapterOnClick(bAdapter.data[position]) }
        fragmentView.findViewById<RecyclerView>(R.id.bRecyclerView).adapter = bAdapter
    }

    open fun setAdapterOnClick(children: Children) {
        // With no bound block the user is warned and a bind request is sent, but the popup still
        // opens. Mode 1 and role "5" skip the warning.
        if (blockId.isNullOrEmpty() && bodyType != 1 && recycling_role != "5") {
            BlueToothFactory.getMDevice()?.address?.let { viewModel.bindDetail(it) }
            showToast("您还未连接蓝牙电子秤")
        }
        setPopupWindowViewContext(children)
    }

    /**
     * Forwards every scale state change to changeConnectState.
     */
    private val connectStateObserver = Observer<Int> { changeConnectState(it) }
    /**
     * Maps the scale state codes to UI, following the labels in each branch: 0 searching, 1
     * connecting, 2 connected, 3 not connected with a retry dialog, 4 disconnected, 5 Bluetooth
     * off, and 12 not connected. Other codes change nothing but the tip link's click action.
     */
    private fun changeConnectState(it: Int) {
        Log.e("蓝牙电子秤状态", it.toString())
        when (it) {
            0 -> {
                /**搜索蓝牙中*/
                fragmentView.findViewById<LinearLayout>(R.id.topTips).isVisible = true
                fragmentView.findViewById<ProgressBar>(R.id.progressBar).isVisible = true
                fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).isVisible = false
                fragmentView.findViewById<TextView>(R.id.TextTips).text = "搜索蓝牙中"
                btConnectionStatus(false)
            }
            1 -> {
                /**连接中*/
                fragmentView.findViewById<LinearLayout>(R.id.topTips).isVisible = true
                fragmentView.findViewById<ProgressBar>(R.id.progressBar).isVisible = true
                fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).isVisible = false
                fragmentView.findViewById<TextView>(R.id.TextTips).text = "蓝牙连接中"
                btConnectionStatus(false)
            }
            2 -> {
                /**已连接蓝牙*/
                fragmentView.findViewById<LinearLayout>(R.id.topTips).isVisible = false
                changeBlueTooth(true)
                btConnectionStatus(true)
                // Bind details are fetched once per connection rather than on every repeat of
                // state 2.
                if (!isBindBlock) {
                    BlueToothFactory.getMDevice()?.address?.let { address -> viewModel.bindDetail(address) }
                    isBindBlock = true
                }
            }
            3 -> {
                /**未连接蓝牙*/
                fragmentView.findViewById<LinearLayout>(R.id.topTips).isVisible = true
                fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).isVisible = true
                fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).text = "去连接"
                fragmentView.findViewById<ProgressBar>(R.id.progressBar).isVisible = false
                fragmentView.findViewById<TextView>(R.id.TextTips).text = "蓝牙未连接"
                // The retry dialog opens each time state 3 arrives.
                tipDialog()
                changeBlueTooth(false)
                btConnectionStatus(false)
            }
            4 -> {
                /**蓝牙已断开*/
                fragmentView.findViewById<LinearLayout>(R.id.topTips).isVisible = true
                fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).isVisible = true
                fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).text = "重新连接"
                fragmentView.findViewById<ProgressBar>(R.id.progressBar).isVisible = false
                fragmentView.findViewById<TextView>(R.id.TextTips).text = "蓝牙已断开"
                changeBlueTooth(false)
                btConnectionStatus(false)
                isBindBlock = false
            }
            5 -> {
                /**蓝牙未开启*/
                fragmentView.findViewById<LinearLayout>(R.id.topTips).isVisible = true
                fragmentView.findViewById<TextView>(R.id.TextTips).text = "请开启蓝牙"
                fragmentView.findViewById<ProgressBar>(R.id.progressBar).isVisible = false
                fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).isVisible = true
                fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).text = "去设置"
                changeBlueTooth(false)
                btConnectionStatus(false)
                // With Bluetooth off the weighing popup is closed and the subclass hook
                // blueToothDone runs.
                popupWindowWeigh!!.popupWindow?.dismiss()
                blueToothDone()
                isBindBlock = false
            }
            12 -> {
                /**未连接蓝牙*/
                fragmentView.findViewById<LinearLayout>(R.id.topTips).isVisible = true
                fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).isVisible = true
                fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).text = "去连接"
                fragmentView.findViewById<ProgressBar>(R.id.progressBar).isVisible = false
                fragmentView.findViewById<TextView>(R.id.TextTips).text = "蓝牙未连接"
                // Calls setBlueTooth without opening, unlike the other branches that call
                // openBlueTooth on its result.
                BlueToothFactory.setBlueTooth()
                changeBlueTooth(false)
                btConnectionStatus(false)
                isBindBlock = false
            }
        }
        // Reassigned on every state change; whatever the state, a tap on the tip link tries to
        // open Bluetooth again.
        fragmentView.findViewById<TextView>(R.id.smallBlueToothTips).setOnClickListener {
            BlueToothFactory.setBlueTooth().openBlueTooth()
        }
    }

    /**
     * Switches the scale button's top icon and text color between the focused and greyed-out
     * looks.
     */
    private fun changeBlueTooth(isOpen: Boolean) {
        val resId = if (isOpen) R.mipmap.ic_bluetooth_focus else R.mipmap.ic_bluetooth_un
        val colorId = if (isOpen) R.color.color_333333 else R.color.color_999999
        fragmentView.findViewById<TextView>(R.id.bluetooth).setCompoundDrawablesRelativeWithIntrinsicBounds(0, resId, 0, 0)
        fragmentView.findViewById<TextView>(R.id.bluetooth).setTextColor(ContextCompat.getColor(requireContext(), colorId))
    }

    /**
     * Same switch for the print button in packing mode.
     */
    private fun changePrintBlueTooth(isOpen: Boolean) {
        val resId = if (isOpen) R.mipmap.ic_print_focus else R.mipmap.ic_print_un
        val colorId = if (isOpen) R.color.color_333333 else R.color.color_999999
        fragmentView.findViewById<TextView>(R.id.print).setCompoundDrawablesRelativeWithIntrinsicBounds(0, resId, 0, 0)
        fragmentView.findViewById<TextView>(R.id.print).setTextColor(ContextCompat.getColor(requireContext(), colorId))
    }

    /**
     * Hook for subclasses; it receives true only for state 2 and false for states 0, 1, 3, 4, 5
     * and 12.
     */
    open fun btConnectionStatus(isConnect: Boolean) {}

    private val weightObserver = Observer<String> {
        Log.e("蓝牙weight", it)
        setWeight(it)
    }

    /**
     * Empty readings are dropped. In count mode scale readings are ignored. Otherwise the reading
     * replaces etWeight, whose weightWatcher recomputes the total.
     */
    open fun setWeight(weight: String) {
        if (TextUtils.isEmpty(weight)) return
        if (!isElectrical) {
            if ((weighView != null) && (weight.isNotEmpty())) {
                weighView?.findViewById<EditText>(R.id.etWeight)?.setText(weight)
            }
        }
    }

    private val wasteListObserver = Observer<ResourceDetailBO> {
        // Refreshes the bottom bar from the current order: the total price goes through
        // CurrencyTool.changeF2y, the weight and count go through the span builder, and the badge
        // shows the number of detail rows.
        fragmentView.findViewById<TextView>(R.id.goodNumber).visibility = View.VISIBLE
        fragmentView.findViewById<TextView>(R.id.recoveryTotalPrice).text = CurrencyTool.changeF2y(it.totalPrice.toString())
        fragmentView.findViewById<TextView>(R.id.recoveryTotalWeight).text = SpannableStringBuilderUtils.setTotalSpan("共", requireContext(), it.totalWeight, it.totalNumber)
        fragmentView.findViewById<TextView>(R.id.goodNumber).text = it.detailList.size.toString()
        // Each body item is cleared and then marked when any detail row has the same second_id.
        // For example, body ids [a, b, c] with detail ids [b] leave only b selected.
        for (j in bodyList.indices) {
            bodyList[j].isSelect = false // 全部初始化成false
            for (k in it.detailList.indices) {
                if (it.detailList[k].second_id == bodyList[j].second_id) {
                    bodyList[j].isSelect = true
                }
            }
        }
        bAdapter.notifyDataSetChanged()
        // The detail popup list mirrors the same detail rows.
        popupDetailAdapter.setNewData(it.detailList)
    }

    override fun onViewClick() {
        fragmentView.findViewById<ConstraintLayout>(R.id.clDetail).setOnClickListener {
            // The detail popup and payment both require an order id, which exists once at least
            // one weighed item has been added.
            if (viewModel.orderId.isNotEmpty())
                popupDetailUtils.popupWindow.showAtLocation(fragmentView.findViewById<RecyclerView>(R.id.bRecyclerView), Gravity.TOP, 0, 0)
            else showToast("您还未添加称重资源")
        }
        fragmentView.findViewById<TextView>(R.id.btnPay).setOnClickListener {
            if (fragmentView.findViewById<TextView>(R.id.recoveryTotalPrice).text != null) {
                if (viewModel.orderId.isNotEmpty()) confirmPay()
                else showToast("您还未添加称重资源")
            }
        }
        fragmentView.findViewById<ImageView>(R.id.ivSearchClose).setOnClickListener {
            // edit_flag decides whether the search-box icon opens the QR scanner or clears the
            // current search.
            if (edit_flag == "1") CameraQrActivity.actionStart(requireContext())
            else {
                fragmentView.findViewById<BLEditText>(R.id.etSearch).setText("")
                bAdapter.setNewData(bodyList)
                fragmentView.findViewById<RecyclerView>(R.id.tRecyclerView).isVisible = true
                if (bodyType == 2) fragmentView.findViewById<ImageView>(R.id.ivWarehouse).visibility = View.VISIBLE
                bAdapter.notifyDataSetChanged()
            }
        }
        fragmentView.findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            // Explicit search needs non-empty text, unlike typing, which only toggles the icon.
            val text = fragmentView.findViewById<BLEditText>(R.id.etSearch).text.toString()
            if (text.isEmpty()) showToast("请输入搜索内容")
            else {
                searchText(fragmentView.findViewById<BLEditText>(R.id.etSearch).text.toString())
                closeKeyboard()
            }
        }
    }

    /**
     * 点击时刷新下adapter， 使其被点击的item文字显示突出
     */
    private fun refreshAdapter(position: Int) {
        // Exactly one title ends up selected: the one at position, or none if position is outside
        // the list.
        self@for (i in tAdapter.data.indices) {
            tAdapter.data[i].isSelect = i == position
        }
        tAdapter.notifyDataSetChanged()
        // After highlighting, the chosen title is scrolled toward the middle of the title list.
        smoothScrollBy(position)
    }

    /**
     * 按列表首个可见项同步选中对应的标题
     */
    private fun scrollBy(firstItem: Int): Boolean {
        // The lookup runs in a post on the title list, after the current layout pass. A body item
        // whose name is not in indexMap leaves the selection unchanged.
        var isSuccess = false
        fragmentView.findViewById<RecyclerView>(R.id.tRecyclerView).post {
            indexMap[bAdapter.data[firstItem].name]?.let {
                refreshAdapter(it)
                isSuccess = true
                isClick = false
            }
        }
        return isSuccess
    }

    private var screenWidth = 0

    private fun getScreenWidth_2() {
        // Stores the display width in pixels.
        screenWidth = resources.displayMetrics.widthPixels
    }

    /**
     * RecycleView滑动到中间
     */
    private fun smoothScrollBy(position: Int) {
        // This centres the tapped title. findViewByPosition takes an adapter position. Example:
        // top 100, height 80, list height 360 gives 100 - 180 + 40 = -40, a scroll of 40px up.
        lock.lock()
        val layoutManager = hLayoutManager
        // findViewByPosition returns null for a title row that is not currently laid out, and then
        // no scroll happens.
        val firstView: View? = layoutManager?.findViewByPosition(position)
        firstView?.let {
            val titleView = fragmentView.findViewById<RecyclerView>(R.id.tRecyclerView)
            titleView.smoothScrollBy(0, it.top - titleView.height / 2 + it.height / 2)
        }
        lock.unlock()
    }

    /**
     * 计算价格
     * @param weight 重量
     */
    fun compute(weight: String, view: View) {
        // 不是数字则不计算
        val isNum: Boolean = CurrencyTool.isNumeric(weight)
        // Non-numeric weight text leaves the previous total on screen.
        if (!isNum) return
        // An empty price counts as 0, and a price that does not parse ends the method without
        // changing the total.
        val price = view.findViewById<TextView>(R.id.etPrice).text.toString().trim().ifEmpty { "0" }.toBigDecimalOrNull() ?: return
        val sum = (price.multiply(BigDecimal(weight)))
        // The BigDecimal product passes through a Double and its string form before
        // CurrencyTool.changeUnit formats it; price 2.5 with weight 4 gives "10.0".
        view.findViewById<TextView>(R.id.totalPrice).text = CurrencyTool.changeUnit(sum.toDouble().toString())
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Acts on key-down only, so one Enter press searches once rather than on both down and
            // up.
            KeyEvent.KEYCODE_ENTER -> if (event!!.action == KeyEvent.ACTION_DOWN) {
                val text = fragmentView.findViewById<BLEditText>(R.id.etSearch).text.toString()
                if (text.isEmpty()) showToast("请输入搜索内容")
                else {
                    searchText(text)
                    closeKeyboard()
                }
            }
        }
        // Returning false lets the EditText go on handling the key itself.
        return false
    }

    private var searchBodyList: List<Children>? = null
    /**
     * "1" while the search box is empty and "2" while it holds text; set by the TextWatcher in
     * initSearch.
     */
    private var edit_flag = "1"
    /**
     * Matches the query against the full bodyList through SearchAlgorithmTool.countMatch. With no
     * match a toast appears and the current list stays. With matches, the title list and warehouse
     * icon are hidden, and clearing or back restores them.
     */
    private fun searchText(searchText: String) {
        Log.e("lllbbbb", searchText + "======" + bodyList.size)
        val result = SearchAlgorithmTool.countMatch(searchText, bodyList)
        searchBodyList = result
        if (result.isNullOrEmpty()) showToast("未查找到符合的搜索内容")
        else {
            bAdapter.setNewData(result)
            fragmentView.findViewById<RecyclerView>(R.id.tRecyclerView).isVisible = false
            fragmentView.findViewById<ImageView>(R.id.ivWarehouse).isVisible = false
            bAdapter.notifyDataSetChanged()
        }
    }

    private fun closeKeyboard() {
        // peekDecorView returns null if the window has no decor yet, and then the keyboard is left
        // alone.
        val view = requireActivity().window.peekDecorView()
        view?.let {
            //隐藏键盘
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * The popup's EditTexts are shared between categories, so each fill removes the last watcher
     * before adding a new one; otherwise every earlier category's watcher would keep firing.
     */
    private var priceWatcher: TextWatcher? = null
    private var weightWatcher: TextWatcher? = null

    /**
     * Fills the shared weighing popup for one category and shows it centered. It does nothing
     * while weighView is null. The enabled state of the price field is set twice: first by mode,
     * role and getIsAllowSet, then overridden by priceType further down.
     */
    open fun setPopupWindowViewContext(children: Children) {
        weighView?.let {
            val tvBottomCategory = it.findViewById<TextView>(R.id.categoryName)
            val etPriceKey = it.findViewById<EditText>(R.id.etPrice)
            val consultUnit = it.findViewById<TextView>(R.id.consultUnit)
            val consultUnit2 = it.findViewById<TextView>(R.id.unit)
            val consultPriceKey = it.findViewById<TextView>(R.id.textView13) //单价key文字
            val priceTips = it.findViewById<TextView>(2131363842) //价格提示
            val consultPrice = it.findViewById<TextView>(R.id.totalPrice) //合计(价格)
            val etWeight = it.findViewById<EditText>(R.id.etWeight)
            val tvWeightKey = it.findViewById<TextView>(R.id.tvWeightKey)//计量方式的key
            val vRemove = it.findViewById<ImageView>(R.id.icRemove)
            val vAdd = it.findViewById<ImageView>(R.id.icAdd)
            val priceRemove = it.findViewById<ImageView>(R.id.icPriceRemove)
            val priceAdd = it.findViewById<ImageView>(R.id.icPriceAdd)
            // In modes 0 and 2 outside role "5", categoryList must already hold a value because of
            // the non-null assertion below.
            val category = viewModel.categoryList.value

            if (bodyType == 1 || bodyType == 3 || recycling_role == "5") {
                etPriceKey.isEnabled = true
            } else {
                // getIsAllowSet "1" locks the price field and greys its text; any other value
                // leaves it editable.
                if (category!!.getIsAllowSet() != "1") {
                    etPriceKey.isEnabled = true
                } else {
                    etPriceKey.isEnabled = false
                    etPriceKey.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999)) // 设置灰色
                }
            }

            // Each opening starts the weight at "0".
            etWeight.setText("0")
            // The heading shows the parent name and the category name joined by "-".
            tvBottomCategory.text = Html.fromHtml("${children.parentName}" + "-" + "${children.name}")
            //单价
            val priceStr = CurrencyTool.changeF2y(children.price)
            val minPrice = CurrencyTool.changeF2y(children.minPrice)
            val maxPrice = CurrencyTool.changeF2y(children.maxPrice)
            // 价格类型 (是否可修改) 1-可修改 0-不可修改
            val priceType = children.priceType
            // 显示默认价格信息
            etPriceKey.setText(priceStr)
            etPriceKey.visibility = View.VISIBLE
            consultUnit.text = moneyUnit
            // 前端称重类型( 0:千克 1:按个称)
            if (children.type_code != "1") {
                //千克称
                isElectrical = false
                tvWeightKey.text = "回收重量"
                consultPriceKey.text = "$moneyUnit/公斤"
                // 如果有最多价格(说明最少价格也有)
                if (children.maxPrice.isNotEmpty()) {
                    if (recycling_role != "5") {
                        if (children.maxPrice.toDouble() != 0.0) {
                            priceTips.text = SpannableStringBuilderUtils.setTotalBCSpan(requireContext(), "价格区间:",
                                    CurrencyTool.changeF2y(children.minPrice) + "-" + CurrencyTool.changeF2y(children.maxPrice),
                                    "$moneyUnit/公斤",  R.style.style_text_size15_c3333, R.style.style_text_size9_gray)
                            priceTips.visibility = View.VISIBLE
                        } else {
                            it.findViewById<TextView>(R.id.textView11).text = "默认单价为市场参考价"
                            priceTips.visibility = View.GONE
                        }
                    } else {
                        if (children.maxPrice.toDouble() != 0.0) {
                            priceTips.text = SpannableStringBuilderUtils.setTotalBCSpan(requireContext(), "平台指导价:",
                                    CurrencyTool.changeF2y(children.minPrice) + "-" + CurrencyTool.changeF2y(children.maxPrice),
                                    "$moneyUnit/公斤", R.style.style_text_size15_c3333, R.style.style_text_size9_gray)
                            priceTips.visibility = View.VISIBLE
                        } else {
                            priceTips.text = SpannableStringBuilderUtils.setTotalBCSpan(requireContext(), "平台指导价:",
                                    CurrencyTool.changeF2y(children.price).toString(),
                                    "$moneyUnit/公斤", R.style.style_text_size15_c3333, R.style.style_text_size9_gray)
                            priceTips.visibility = View.GONE
                        }
                    }
                }
                consultUnit2.text = "公斤"
                // In point recycling outside role "5", the weight field is locked so only scale
                // readings fill it; otherwise the weight can be typed. The steppers are hidden in
                // both cases.
                if (bodyType == 0 && recycling_role != "5"){
                    //重量不可修改
                    etWeight.isEnabled = false
                    //设置步进器
                    vAdd.visibility = View.INVISIBLE
                    vRemove.visibility = View.INVISIBLE
                    consultUnit2.visibility = View.VISIBLE
                }
                else{
                    //重量可修改
                    etWeight.isEnabled = true
                    //设置步进器
                    vAdd.visibility = View.INVISIBLE
                    vRemove.visibility = View.INVISIBLE
                    consultUnit2.visibility = View.VISIBLE
                }
            } else {
                //按个称
                isElectrical = true
                tvWeightKey.text = "回收件数"
                consultPriceKey.text = "$moneyUnit/件"
                if (children.maxPrice.isNotEmpty()) {
                    if (recycling_role != "5") {
                        if (children.maxPrice.toDouble() != 0.0) {
                            priceTips.text = SpannableStringBuilderUtils.setTotalBCSpan(requireContext(), "价格区间:",
                                CurrencyTool.changeF2y(children.minPrice) + "-" + CurrencyTool.changeF2y(children.maxPrice),
                                "$moneyUnit/件", R.style.style_text_size15_c3333, R.style.style_text_size9_gray)
                            priceTips.visibility = View.VISIBLE
                        } else {
                            it.findViewById<TextView>(R.id.textView11).text = "默认单价为市场参考价"
                            priceTips.visibility = View.GONE
                        }
                    } else {
                        if (children.maxPrice.toDouble() != 0.0) {
                            priceTips.text = SpannableStringBuilderUtils.setTotalBCSpan(requireContext(), "平台指导价:",
                                    CurrencyTool.changeF2y(children.minPrice) + "-" + CurrencyTool.changeF2y(children.maxPrice),
                                    "$moneyUnit/件", R.style.style_text_size15_c3333, R.style.style_text_size9_gray)
                            priceTips.visibility = View.VISIBLE
                        } else {
                            priceTips.text = SpannableStringBuilderUtils.setTotalBCSpan(requireContext(), "平台指导价:",
                                    CurrencyTool.changeF2y(children.price).toString(),
                                    "$moneyUnit/件", R.style.style_text_size15_c3333, R.style.style_text_size9_gray)
                            priceTips.visibility = View.GONE
                        }
                    }
                }
                consultUnit2.text = "件"
                consultUnit2.visibility = View.GONE
                consultPrice.text = "0" //这里如果是按个称就设置为0
                etWeight.setText("0")
                etWeight.isEnabled = true
                vAdd.visibility = View.INVISIBLE
                vRemove.visibility = View.INVISIBLE
            }

            // priceType "0" locks the price and hides the tip, and "1" unlocks the price and shows
            // the tip even if a branch above hid it. Any other value keeps the state set above.
            if (priceType.equals("0")) { //单价不可改，回收重量可改
                priceRemove.visibility = View.INVISIBLE
                priceAdd.visibility = View.INVISIBLE
                etPriceKey.isEnabled = false
                priceTips.visibility = View.GONE
                consultPriceKey.visibility = View.VISIBLE
            } else if (priceType.equals("1")) { //单价与回收重量都可改
                etPriceKey.isEnabled = true
                priceTips.visibility = View.VISIBLE
                priceRemove.visibility = View.INVISIBLE
                priceAdd.visibility = View.INVISIBLE
                consultPriceKey.visibility = View.VISIBLE
            }

            // Adds one to the weight or count, so "3" becomes "4". In count mode the total is
            // price times count, so price 2.5 with count 4 gives 10.0.
            vAdd.setOnClickListener { v ->
                val weights = BigDecimal(etWeight.text.toString()).add(BigDecimal.ONE)
                if (weights.toString() == "0") return@setOnClickListener
                etWeight.setText(weights.toString())
                if (!isElectrical) compute(etWeight.text.toString(), it)
                else {
                    val sum = BigDecimal(etPriceKey.text.toString().trim()).multiply((BigDecimal(etWeight.text.toString())))
                    consultPrice.text = CurrencyTool.changeUnit((sum.toDouble()).toString())
                }
            }
            vRemove.setOnClickListener { v ->
                // 重量减一
                if (etWeight.text.toString() != "0") {
                    etWeight.setText(BigDecimal(etWeight.text.toString()).subtract(BigDecimal.ONE).toString())
                }
            }
            // The price type and range strings are wrapped in Ref.ObjectRef holders before being
            // passed to the price stepper listeners.
            val priceTypeRef = Ref.ObjectRef<String>().apply { element = priceType }
            val minPriceRef = Ref.ObjectRef<String>().apply { element = minPrice }
            val maxPriceRef = Ref.ObjectRef<String>().apply { element = maxPrice }
            priceAdd.setOnClickListener(PriceIncreaseClickListener(etPriceKey, priceTypeRef, minPriceRef, maxPriceRef, this, children))
            priceRemove.setOnClickListener(PriceDecreaseClickListener(etPriceKey, priceTypeRef, minPriceRef, maxPriceRef, this, children))
            priceWatcher?.let { w -> etPriceKey.removeTextChangedListener(w) }
            priceWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Editing the price recomputes the total with the weight currently in
                    // etWeight.
                    compute(etWeight.text.toString(), it)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }.also { w -> etPriceKey.addTextChangedListener(w) }
            weightWatcher?.let { w -> etWeight.removeTextChangedListener(w) }
            weightWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // An emptied weight field shows a total of "0" instead of calling compute.
                    if (etWeight.text.toString().isEmpty()) consultPrice.text = "0"
                    else compute(etWeight.text.toString(), it)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }.also { w -> etWeight.addTextChangedListener(w) }
            it.findViewById<TextView>(R.id.tvAdd).setOnClickListener {
                // Hands the category's second_id, the trimmed weight and price, and the displayed
                // total to the addSecond hook; the popup is not dismissed here.
                addSecond(children.second_id, etWeight.text.toString().trim(), etPriceKey.text.toString().trim(), consultPrice.text.toString())
            }
            popupWindowWeigh!!.popupWindow?.showAtLocation(fragmentView, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Assigned in initPopupWindows; confirmPay and the detail button use it.
     */
    lateinit var popupDetailUtils: PopupWindowUtils
    /**
     * Closes the detail popup, then opens the payment choice if userInfo and its balance are
     * present; without them nothing happens. The balance is converted with changeF2y, and the
     * amount is the bottom bar's displayed total.
     */
    private fun confirmPay() {
        popupDetailUtils.popupWindow.dismiss()
        viewModel.userInfo.value?.let {
            it.response.data?.let {
                if (recycling_role == "5" && bodyType == 0)
                    fragmentView.findViewById<TextView>(R.id.title_name).text = it.block
            }
            it.balance?.let { bal ->
                val balance = CurrencyTool.changeF2y(bal)
                fragmentView.findViewById<TextView>(R.id.recoveryTotalPrice).text.toString().let { amount ->
                    PayDialog(requireContext())
                        .setBalance(balance.toDouble())
                        .setPayMoney(amount.toFloat())
                        .setStyle(1)
                        .haveWXPay(true)
                        .haveAliPay(true)
                        .haveBalance(true)
                        .setListener { payType ->
                            when (payType) {
                                PayDialog.PAY_TYPE_WX -> {
                                    // WeChat pays by order id, and onWxPaySuccess hands the
                                    // returned parameters to the WeChat SDK.
                                    viewModel.wxPay(viewModel.orderId) {
                                        onWxPaySuccess(it)
                                    }
                                }
                                PayDialog.PAY_TYPE_ZFB -> {
                                    // Alipay pays by order id, and onAliSuccess runs the Alipay
                                    // SDK on a background thread.
                                    viewModel.aliPay(viewModel.orderId) {
                                        onAliSuccess(it)
                                    }
                                }
                                PayDialog.PAY_TYPE_YE -> {
                                    // The dialog flag is raised before asking for password status,
                                    // so payPasswordObserver acts on this reply and ignores values
                                    // it receives while the flag is down.
                                    viewModel.setDialog(true)
                                    viewModel.getPayPassword(amount)
                                }
                            }
                        }.show()
                }
            }
        }
    }

    private val payPasswordObserver = Observer<DefaultResponse> {
        // Acts only on a non-null response that arrives while the flag set in confirmPay is true.
        if (it != null && viewModel.getDialog().value == true) onGetPayPwdSuccess(it)
    }

    private fun onGetPayPwdSuccess(it: DefaultResponse) {
        // Lowered first so a repeat emission of the same response does not start a second payment.
        viewModel.setDialog(false)
        // Quick pay skips the password when quick_pay is "1" and the displayed total is at most
        // 5000: "4999.00" pays at once, while "5000.01" goes on to the password check.
        if (fragmentView.findViewById<TextView>(R.id.recoveryTotalPrice).text.toString().isNotEmpty() && it.data.quick_pay == "1" && fragmentView.findViewById<TextView>(R.id.recoveryTotalPrice).text.toString().toDouble() <= 5000) {
            viewModel.greenPay(viewModel.orderId) { success ->
                if (success) goToResultActivity()
                else payPassDialog?.payViewPass?.cleanAllTv()
            }
            return
        }
        // pay_password 0 means no password has been set, so the user is offered the settings
        // screen; any other value opens the password dialog.
        when (it.data.pay_password) {
            0 ->
                CustomStyleDialog.defaultDialog(context, "未设置支付密码",
                    "您尚未设置支付密码，请设置支付密码后再进行支付", "暂不设置", "前去设置",
                    object : CustomStyleDialog.DialogOnClickCallBack {
                        override fun rightOnClick() {
                            val intent = Intent(context, PayPwdSettingActivity::class.java)
                            intent.putExtra("Entrance", "details")
                            startActivity(intent)
                        }
                    })
            else -> showPayDialog()
        }
    }

    private fun showPayDialog() {
        // The entered password is sent with the order id to greenPay. On failure the dialog's
        // digits are cleared so the user can retry.
        payPassDialog = PayPassDialog(context) { password ->
            viewModel.greenPay(viewModel.orderId, password) { success ->
                if (success) goToResultActivity()
                else payPassDialog?.payViewPass?.cleanAllTv()
            }
        }
    }

    private fun goToResultActivity() {
        // Closes the password dialog if one was created.
        if (payPassDialog != null) payPassDialog!!.dismiss()
        val intent = Intent(context, PayResultActivity::class.java)
        intent.putExtra("result", "1")
        intent.putExtra("typeId", viewModel.typeId)
        startActivity(intent)
        // Other screens listening on "refreshOrder" and "recyclerAsstRecallOrder" are told to
        // reload before this activity finishes.
        LiveDataBus.get().with("refreshOrder").value = true
        LiveDataBus.get().with("recyclerAsstRecallOrder").value = true
        requireActivity().finish()
    }

    /**
     * Copies the server's WeChat parameters into a PayReq and sends it through the app-wide API
     * object; the pay outcome is not handled in this method.
     */
    fun onWxPaySuccess(it: WxPayResponse) {
        //点击微信支付按钮之后
        val req = PayReq()
        req.appId = it.data.wx_data.appid
        req.partnerId = it.data.wx_data.partnerid
        req.prepayId = it.data.wx_data.prepayid
        req.packageValue = it.data.wx_data.packageX
        req.nonceStr = it.data.wx_data.noncestr
        req.timeStamp = it.data.wx_data.timestamp
        req.sign = it.data.wx_data.sign
        isWxPay = true
        MainApplication.iwxapi.sendReq(req)
    }

    /**
     * payV2 blocks until Alipay returns, so it runs on a new thread, and its result map is posted
     * to mHandler for handling on the handler's looper. A response without data does nothing.
     */
    fun onAliSuccess(it: WxPayResponse) {
        if (it.data != null) {
            val runnable = Runnable {
                val alipay = PayTask(requireActivity())
                val result: Map<String, String> = alipay.payV2(it.data.url, true)
                Log.i("msp", result.toString())
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            val payThread = Thread(runnable)
            payThread.start()
        }
    }

    /**
     * SDK_PAY_FLAG marks messages carrying an Alipay pay result; SDK_AUTH_FLAG marks auth results.
     */
    val SDK_PAY_FLAG = 1
    val SDK_AUTH_FLAG = 2
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result // 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        DtLog.showMessage(context, getString(R.string.pay_success))
                        // The Alipay success path opens the result screen without typeId and
                        // without the refresh bus events that goToResultActivity sends.
                        val intent = Intent(context, PayResultActivity::class.java)
                        intent.putExtra("result", "1")
                        startActivity(intent)
                        requireActivity().finish()
                    } else {
                        DtLog.showMessage(context, getString(R.string.pay_failed))
                    }
                }
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        showAlert(requireActivity(), getString(R.string.auth_success) + authResult)
                    } else { // 其他状态值则为授权失败
                        showAlert(requireActivity(), getString(R.string.auth_failed) + authResult)
                    }
                }
            }
        }
    }

    private fun showAlert(ctx: Context, info: String?) {
        // Shorthand that shows the alert with no dismiss listener.
        showAlert(ctx, info, null)
    }

    private fun showAlert(ctx: Context, info: String?, onDismiss: DialogInterface.OnDismissListener?) {
        // A plain message alert with one confirm button that only closes it.
        AlertDialog.Builder(ctx)
            .setMessage(info).setPositiveButton(R.string.confirm, null)
            .setOnDismissListener(onDismiss)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the scale connection when the fragment is destroyed.
        BlueToothFactory.setBlueTooth().close()
    }
    override fun getBlueToothMsg(type: Int, device: BluetoothDevice?) {
        // Bluetooth broadcast messages are only logged here.
        Log.e("蓝牙广播", type.toString())
    }

    /**
     * Hooks left empty for subclasses: printing pack data, adding a weighed item, and reacting to
     * Bluetooth being off.
     */
    open fun onBtPrint(packData: PackData) {}

    open fun addSecond(secondId: String, realWeight: String, unitPrice: String?, price: String?) {}
    open fun blueToothDone(){}

    fun quit() {
        // Asks "确定要放弃本次回收吗" ("give up this recycling?"). Confirming finishes the activity, and
        // cancelling only closes the dialog.
        makeTipsDialog(R.layout.dialog_tips, "提醒",
        "确定要放弃本次回收吗", -1, "确定", "取消", -1, -1, { _, z ->
            requireActivity().finish()
            z
        }, { _, _ -> true })
    }

    private fun tipDialog() {
        // Retry tries to open Bluetooth again and closes the dialog; cancel just closes it.
        makeTipsDialog(R.layout.dialog_tips, "提醒",
        "未检测到蓝牙设备,\n请检查", -1, "重试", "取消", -1, -1, { _, _ ->
            BlueToothFactory.setBlueTooth().openBlueTooth()
            true
        }, { _, _ -> true })
    }

    /**
     * A title tap highlights that title and jumps the body list to a body entry whose name equals
     * the title's name, placing it at the top. With several such entries the last one wins. The
     * jump also fires the body scroll listener, which re-selects the title from the first visible
     * row.
     */
    inner class ItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            refreshAdapter(position)
            if (::bAdapter.isInitialized) {
                bodyList.mapIndexed { i, children ->
                    if (titleList[position].name == children.name) {
                        (fragmentView.findViewById<RecyclerView>(R.id.bRecyclerView).layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(i, 0)
                    }
                }
            }
            isClick = false
        }
    }
}
