/*
 * Drives the home screen: it reads a stored role flag and agreement state from SpEditor, shows a
 * privacy-agreement dialog or an event pop-up, and displays recovery and warehouse statistics that
 * MainViewModel fetches for a start and end date chosen with two time pickers. initView sets up
 * the pickers, the date strings, the role-dependent views, a Bluetooth state receiver and the
 * QbSdk web environment. initData and onResume then request statistics and observe the LiveData
 * results, and onConnected refreshes them when the network returns. Buttons open the scanning,
 * packing, recycling and warehouse screens; packing and recycling are limited to type 1, and
 * scanning and packing first need GPS, which openGPS and onActivityResult handle. Bluetooth events
 * go to the scale and printer helpers, and onDestroy unregisters the receiver and closes those
 * connections.
 */
package com.lib.jiabao_w.modules.home

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import android.content.DialogInterface
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels

import cn.com.zenvifen.repository.datasource.local.UserLocalData

import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.util.GpsUtil
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.NetworkUtils
import com.google.zxing.integration.android.IntentIntegrator
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.bluetooth.BTFirstHelper
import com.lib.jiabao_w.bluetooth.BTSecondHelper
import com.lib.jiabao_w.bluetooth.BlueToothFactory
import com.lib.jiabao_w.bluetooth.BluetoothStateBroadcastReceive
import com.lib.jiabao_w.bluetooth.BtPrintHelper2
import com.lib.jiabao_w.modules.cleared.ClearedReserveActivity
import com.lib.jiabao_w.modules.home.warehouse.WarehouseActivity
import com.lib.jiabao_w.modules.qrcode.CameraScanActivity
import com.lib.jiabao_w.modules.qrcode.QrCodeActivity
import com.lib.jiabao_w.modules.web.WebActivity
import com.lib.jiabao_w.modules.weigh.resourcepack.ResourcePackActivity
import com.lib.jiabao_w.ui.login.LoginActivity
import com.lib.jiabao_w.ui.main.ScanCodeActivity
import com.lib.jiabao_w.utils.ActivityManger
import com.lib.jiabao_w.utils.PickerToolManager
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.lib.jiabao_w.widget.UnitValueView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.obrinia.common.util.SpEditor

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap

import unnamed.showToast

/**
 * Implements BlueToothMessage so that the receiver created in registerBluetoothReceiver can report
 * connection changes back through getBlueToothMsg.
 */
class HomeFragment : BaseCommonFragment(), BluetoothStateBroadcastReceive.BlueToothMessage {

    private val homeViewModel by viewModels<MainViewModel>()
    private val h5ViewModel by viewModels<CompatViewModel>()
    private var eventDialog: Dialog? = null
    private var agreementDialog: Dialog? = null
    /**
     * Detail link of the current event. The h5CodeData observer sets it after it opens the event
     * dialog, and only the image tap reads it, so a tap while it is still null does nothing.
     */
    private var eventH5: String? = null
    /**
     * Role flag loaded from the "STATUS" preference in initView. A value of 1 shows the warehouse
     * entry, selects text unit 1 and unlocks packing and the recycling point; any other value
     * hides the entry, selects unit 2 and makes those buttons show a toast.
     */
    var type = 0
    /**
     * Both pickers share one listener built in initTimePicker, and the view passed to show()
     * decides which date that listener updates.
     */
    private var startTime: TimePickerView? = null
    private var endTime: TimePickerView? = null
    /**
     * Range bounds sent to getRecoveryStatistics, stored as strings from PickerToolManager. Every
     * fetch dereferences them with !!, so they must be set before initData, onResume, onConnected
     * or the query button runs.
     */
    private var dateStart: String? = null
    private var dateEnd: String? = null


    /**
     * Created once and kept, so that unregisterBluetoothReceiver removes the same instance that
     * was registered.
     */
    private var mReceive: BluetoothStateBroadcastReceive? = null
    override fun initView() {
        loadingAnimation(homeViewModel)

        var imageView = fragmentView.findViewById<ImageView>(R.id.ivLogo)
        addStatusBarHeight(imageView)

        type = SpEditor.getInstance(requireContext()).loadIntInfo("STATUS")
        startTime = initTimePicker()
        endTime = initTimePicker()
        // Both date labels start on today's date, formatted by getTime.
        var mCalendar = Date(System.currentTimeMillis())

        fragmentView.findViewById<TextView>(R.id.startDate).text = getTime(mCalendar)
        fragmentView.findViewById<TextView>(R.id.endDate).text = getTime(mCalendar)


        // Start and end get the same getCurrentZero value, so the first fetches use equal bounds
        // until a picker changes one of them.
        dateStart = PickerToolManager.getCurrentZero().toString()
        dateEnd = PickerToolManager.getCurrentZero().toString()
        //仓储按钮
        val warehouse = fragmentView.findViewById<LinearLayout>(R.id.llWarehouse)
        warehouse.visibility = if (type == 1) View.VISIBLE else View.GONE

        // The three money views take text unit 1 for type 1 and unit 2 for every other value. This
        // matches the warehouse visibility rule just above.
        if (type == 1) {
            fragmentView.findViewById<UnitValueView>(R.id.uvRecyclingMoney).setTextUnit(1)
            fragmentView.findViewById<UnitValueView>(R.id.uvSurplusMoney).setTextUnit(1)
            fragmentView.findViewById<UnitValueView>(R.id.uvSellMoney).setTextUnit(1)
        } else {
            fragmentView.findViewById<UnitValueView>(R.id.uvRecyclingMoney).setTextUnit(2)
            fragmentView.findViewById<UnitValueView>(R.id.uvSurplusMoney).setTextUnit(2)
            fragmentView.findViewById<UnitValueView>(R.id.uvSellMoney).setTextUnit(2)
        }
        registerBluetoothReceiver()


        // The settings map is handed to QbSdk before initX5Environment is called. The callback
        // only logs, once when the core finishes and once with the boolean the SDK reports for the
        // view.
        var map = LinkedHashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)

        QbSdk.initX5Environment(MainApplication.mContext, object : QbSdk.PreInitCallback {

            override fun onCoreInitFinished() {
                Logger.i("webtbs", "初始化完成")
            }

            override fun onViewInitFinished(p0: Boolean) {
                Logger.i("webtbs", "内核${p0}")
            }
        })

    }

    /**
     * Creates the WeChat API object for the app id, registers that id, and stores the instance in
     * MainApplication.iwxapi.
     */
    private fun regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        var iwxapi = WXAPIFactory.createWXAPI(
            requireContext(),
            "YOUR_WX_APP_ID",
            true
        )
        // 将应用的appId注册到微信
        iwxapi.registerApp("YOUR_WX_APP_ID")
        MainApplication.iwxapi = iwxapi
    }

    /**
     * Called when the network connects, and re-requests both statistics with the current date
     * range.
     */
    override fun onConnected(mType: NetworkUtils.NetworkType?) {
        super.onConnected(mType)
        homeViewModel.getWarehouseStatistics_2()
        homeViewModel.getRecoveryStatistics(dateStart!!, dateEnd!!)
    }

    /**
     * The receiver object is reused if it already exists, but registerReceiver runs on every call.
     * Its filter covers adapter state, discovery and ACL connect/disconnect actions, plus two
     * literal action strings.
     */
    private fun registerBluetoothReceiver() {
        if (mReceive == null) {
            mReceive = BluetoothStateBroadcastReceive()
            mReceive!!.setBlueToothMessage(this)
        }
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)//蓝牙连接
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)//蓝牙断开
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF")
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON")
        // It is registered on the activity and removed only in onDestroy, through
        // unregisterBluetoothReceiver.
        requireActivity().registerReceiver(mReceive, filter)
    }

    /**
     * Each return to the screen reloads the "block" label, re-fetches both statistics and asks for
     * the proportion value.
     */
    override fun onResume() {
        super.onResume()

        var block = SpEditor.getInstance(requireContext()).loadStringInfo("block")
        fragmentView.findViewById<TextView>(R.id.tvLocation)
            .setText(block)
        homeViewModel.getRecoveryStatistics(dateStart!!, dateEnd!!)
        homeViewModel.getWarehouseStatistics_2()
        // The proportion reported by the view model is saved under "rate".
        homeViewModel.onProportion {
            SpEditor.getInstance(requireContext()).saveStringInfo("rate", it)
        }
    }


    /**
     * 显示隐私权政策
     */
    fun showAgreementDialog() {

        // A new dialog is built on each call. It is not cancelable, so the user can only leave it
        // through submit or cancel.
        agreementDialog = Dialog(requireContext(), R.style.dialog)
        agreementDialog!!.setContentView(R.layout.dialog_privacy2)
        agreementDialog!!.setCancelable(false)
        val txtContent = agreementDialog!!.findViewById<TextView>(R.id.txtContent)
        val submit = agreementDialog!!.findViewById<TextView>(R.id.submit)
        val cancel = agreementDialog!!.findViewById<TextView>(R.id.cancel)

        val ssb = SpannableStringBuilder()
        ssb.append("       由于我们不断改进服务的需要，我们对我们的服务协议进行了一些变更。这些变更旨在提高服务质量，确保我们满足法规要求，并为您提供更好的用户体验。\n      您可阅读")


        // 添加超链接
        addSpanAgreement(
            ssb,
            "绿源平台服务合作协议",
            "http://h5.greensource.example/agreement/user/service-agreement.html",
            "、"
        )
        // 添加超链接
        addSpanAgreement(
            ssb,
            "绿源回收APP用户协议",
            "http://h5.greensource.example/agreement/user/soft-agreement.html",
            "、"
        )
        // 添加超链接
        addSpanAgreement(
            ssb,
            "回收管家平台通用规则",
            "http://h5.greensource.example/agreement/user/rule-agreement.html",
            "、"
        )
        // 添加超链接
        addSpanAgreement(
            ssb,
            "隐私政策",
            "https://apis.greensource.example/admin/user_agreement.html",
            "了解详细信息。"
        )
        // The text is the intro, four linked titles joined by "、", and a closing line;
        // LinkMovementMethod below is what makes the ClickableSpans respond to taps.
        ssb.append("\n     如您同意，请点击“同意” 开始接受我们的服务。")

        txtContent.text = ssb
        // 开始响应点击事件
        txtContent.movementMethod = LinkMovementMethod.getInstance()

        // Submit saves "pass" under "INDEX", so initData skips this dialog next time. Event data
        // is requested here only when the stored "CITY" contains the given substring.
        submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var city = SpEditor.getInstance(requireContext()).loadStringInfo("CITY")
                if (city.contains("金昌")) {
                    h5ViewModel.getEventH5()
                    h5ViewModel.getEventCode()
                }
                SpEditor.getInstance(requireContext()).saveStringInfo("INDEX", "pass")
                agreementDialog!!.dismiss()
            }
        })
        // Declining finishes every tracked activity, clears the stored user and device info, and
        // starts LoginActivity in a new, cleared task.
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityManger.finishAll()
                UserLocalData.getInstance(requireContext().applicationContext).clearUserInfo()
                UserLocalData.getInstance(requireContext().applicationContext).clearDeviceInfo()
                val intent = Intent(getContext(), LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }

        })
        agreementDialog!!.show()

    }

    /**
     * @param builder 目标字符串
     * @param title 标题
     * @param url 跳转链接
     * @param end 结束字符串
     */
    private fun addSpanAgreement(
        builder: SpannableStringBuilder,
        title: String,
        url: String,
        end: String
    ) {
        // 添加超链接
        val content = SpannableString("《$title》")
        // The span covers the whole bracketed title. For example, "隐私政策" becomes "《隐私政策》" with a
        // span from 0 to 6. Because the end is exclusive, the end text appended afterwards, such
        // as "了解详细信息。", stays outside the link.
        content.setSpan(object : ClickableSpan() {
            // The link opens WebActivity with its own url and title as extras.
            override fun onClick(widget: View) {
                // 链接的点击响应
                val intent = Intent(requireContext(), WebActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", title)
                startActivity(intent)

            }

            // Keeps the theme link colour but drops the underline.
            override fun updateDrawState(ds: TextPaint) {
                //使用链接颜色，去掉下划线
                ds.setColor(ds.linkColor)
                ds.setUnderlineText(false)
            }

        }, 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(content)
        builder.append(end)
    }

    /**
     * The stored "INDEX" value "pass" (set by submit) or "login" skips the agreement dialog. In
     * that case event data is fetched only when the stored "DISTRICT" contains the given
     * substring; every other value, including an empty one, shows the dialog.
     */
    override fun initData() {
        super.initData()
        //"pass"：已阅读
        var isAgreementState = SpEditor.getInstance(requireContext()).loadStringInfo("INDEX")
        val addressCode = SpEditor.getInstance(requireContext()).loadStringInfo("DISTRICT")
        if (isAgreementState == "pass" || isAgreementState == "login") {
            if (addressCode.contains("金川")) {
                h5ViewModel.getEventH5()
                h5ViewModel.getEventCode()
            }

        } else {
            showAgreementDialog()
        }


        // An event pop-up is shown only when activity_code is "1" and img_url is non-null;
        // detail_url is stored for the image tap.
        h5ViewModel.h5CodeData.observe(this) {
            if (it.activity_code == "1") {
                it.img_url?.let { it1 -> showEventDialog(it1) }
                eventH5 = it.detail_url
            }
        }


        homeViewModel.getRecoveryStatistics(dateStart!!, dateEnd!!)
        // The observer expects data.total to be present. Each of the three weights falls back to
        // an empty string when its field is null.
        homeViewModel.warehouseStatistics.observe(this) {
            val total = it.data?.total


            val uvTotalWeight = view!!.findViewById<UnitValueView>(R.id.uvTotalWeight)
            uvTotalWeight.setTextName(total!!.allWeight ?: "")

            val uvUnPackagedWeight = view!!.findViewById<UnitValueView>(R.id.uvUnPackagedWeight)
            uvUnPackagedWeight.setTextName(total.allNoPackaged ?: "")

            val uvPackagedWeight = view!!.findViewById<UnitValueView>(R.id.uvPackagedWeight)
            uvPackagedWeight.setTextName(total.packagedAllWeight ?: "")

        }
        homeViewModel.statisticsData.observe(this) {
        }

    }

    /**
     * 开始活动弹窗
     */
    fun showEventDialog(imageUrl: String) {
        // The null check allows only one event dialog at a time. Close resets the field to null,
        // so a later h5CodeData emission can show a new one.
        if (eventDialog == null) {
            eventDialog = Dialog(requireContext(), R.style.dialog)
            eventDialog?.setContentView(R.layout.dialog_event_window)
            eventDialog?.setCancelable(false)
            val ivClose = eventDialog?.findViewById<ImageView>(R.id.ivClose)
            ivClose!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    eventDialog?.dismiss()
                    eventDialog = null
                }
            })
            val imageView = eventDialog?.findViewById<ImageView>(R.id.ivImg)
            // The same placeholder image is used while loading, for an empty URL and on failure,
            // and the result is cached in memory and on disk.
            imageView?.let {
                //加载图片
                val options = DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.ic_rabbit)
                    .showImageForEmptyUri(R.mipmap.ic_rabbit)
                    .showImageOnFail(R.mipmap.ic_rabbit)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build()
                ImageLoader.getInstance().displayImage(imageUrl, it, options)
            }

            val ivUrl = eventDialog?.findViewById<ImageView>(R.id.ivUrl)
            // Opens WebActivity with the event link only if the observer has stored one.
            ivUrl!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    eventH5?.let {
                        val intent = Intent(getContext(), WebActivity::class.java)
                        intent.putExtra("url", eventH5)
                        intent.putExtra("title", "活动专区")
                        startActivity(intent)
                    }

                }
            })
            eventDialog?.show()
        }


    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_home
    }

    /**
     * Click handlers are attached here; the gated buttons read the type value loaded in initView.
     */
    override fun onViewClick() {

        super.onViewClick()

        fragmentView.findViewById<TextView>(R.id.tvQrCode)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    QrCodeActivity.actionStart(requireContext())
                }

            })
        fragmentView.findViewById<ImageView>(R.id.ivLogo).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
            }
        })
        //扫一扫
        fragmentView.findViewById<TextView>(R.id.tvScanCode)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The scan starts only with GPS on; otherwise openGPS uses request code 886,
                    // which onActivityResult matches to retry.
                    if (GpsUtil.isOPen(requireContext())) {
                        IntentIntegrator(activity).setOrientationLocked(false).setPrompt("")
                            .setCaptureActivity(CameraScanActivity::class.java).initiateScan()
                    } else {
                        openGPS(886)
                    }
                }
            })

        //打包
        fragmentView.findViewById<TextView>(R.id.tvPack)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Other roles get a toast and return before the GPS check; code 887 resumes
                    // packing after the settings screen.
                    if (type != 1) {
                        showToast("未有使用该功能权限")
                        return
                    }
                    if (GpsUtil.isOPen(requireContext())) {
                        ResourcePackActivity.actionStart(requireContext())
                    } else {
                        openGPS(887)
                    }
                }
            })

        //开始时间
        fragmentView.findViewById<TextView>(R.id.startDate)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The date TextView passed here comes back as v in onTimeSelect, which is how
                    // the shared listener knows which end to update.
                    startTime?.show(
                        fragmentView.findViewById<TextView>(R.id.startDate),
                        true
                    )
                }
            })

        //结束时间
        fragmentView.findViewById<TextView>(R.id.endDate)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    endTime?.show(fragmentView.findViewById<TextView>(R.id.endDate), true)
                }
            })

        //回收暂存处
        fragmentView.findViewById<TextView>(R.id.tcRecycling)
            .setOnClickListener(object : View.OnClickListener {
                // Gated by type like packing. It then asks the view model for the point location
                // and opens ClearedReserveActivity with the returned value as "blockId".
                override fun onClick(v: View?) {
                    if (type != 1) {
                        showToast("未有使用该功能权限")
                        return
                    }
                    homeViewModel.getPointLocation {
                        var bundle = Bundle()
                        bundle.putString("blockId", it)
                        ClearedReserveActivity.actionStart(requireContext(), bundle)
                    }

                }
            })

        //仓储
        fragmentView.findViewById<TextView>(R.id.inquiryWarehouse)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    WarehouseActivity.actionStart(requireContext())
                }
            })

        //查询
        fragmentView.findViewById<TextView>(R.id.queryTime)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Picking a date only updates the stored range; statistics reload only when
                    // this button is pressed, or on resume or reconnect.
                    homeViewModel.getRecoveryStatistics(dateStart!!, dateEnd!!)
                }
            })

    }

    /**
     * The parameter shadows the type field and serves as the request code. Cancel just closes the
     * dialog, while "打开" opens the system location settings for a result under that code.
     */
    private fun openGPS(type: Int) {
        AlertDialog.Builder(requireContext())
            .setIcon(android.R.drawable.ic_dialog_info)
            .setTitle("是否打开GPS定位")
            .setMessage("开启GPS定位,才能连接到蓝牙秤设备")
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton("打开",
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, type)
                        di.dismiss()
                    }

                }).show()
    }


    /**
     * After the user returns from location settings, GPS is checked again and the action of the
     * matching code continues. The 886 scan uses ScanCodeActivity as its capture screen; nothing
     * happens if GPS is still off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            886 -> {
                if (GpsUtil.isOPen(requireContext())) {
                    IntentIntegrator(activity).setOrientationLocked(false).setPrompt("")
                        .setCaptureActivity(ScanCodeActivity::class.java).initiateScan()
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
     * Both pickers are built from this method, so they share this listener. It branches on the id
     * of the view given to show().
     */
    private fun initTimePicker(): TimePickerView? {
        return PickerToolManager.initTimePicker(requireContext(),
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    when (v!!.id) {
                        R.id.endDate -> {
                            // The label gets the formatted date, and dateEnd gets the value
                            // PickerToolManager.getDateTimeZero returns for the chosen time.
                            fragmentView.findViewById<TextView>(R.id.endDate).text = getTime(date!!)
                            dateEnd = PickerToolManager.getDateTimeZero(date.time).toString()
                        }
                        R.id.startDate -> {
                            fragmentView.findViewById<TextView>(R.id.startDate).text =
                                getTime(date!!)
                            dateStart = PickerToolManager.getDateTimeZero(date.time).toString()
                        }
                    }
                    Log.i("pvTime", "onTimeSelect")
                }
            })
    }

    /**
     * Formats the date as zero-padded year-month-day in the default locale and time zone, the same
     * format for both labels.
     */
    private fun getTime(date: Date): String {
        Log.d("getTime()", "choice date millis: ${date.time}")
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Every Bluetooth state change goes to the two scale helpers and the print helper with the
     * same type and device.
     */
    override fun getBlueToothMsg(type: Int, device: BluetoothDevice?) {
        BTFirstHelper.setConnectState(type, device)
        BTSecondHelper.setConnectState(type, device)
        BtPrintHelper2.setPrintBtState(type, device)
    }

    /**
     * The receiver is unregistered first, then the Bluetooth connection from BlueToothFactory and
     * the print helper are closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterBluetoothReceiver()
        BlueToothFactory.setBlueTooth().close()
        BtPrintHelper2.onClose()
    }

    private fun unregisterBluetoothReceiver() {

        // The field is set to null after unregistering, so a second call does nothing.
        if (mReceive != null) {
            requireContext().unregisterReceiver(mReceive)
            mReceive = null
        }
    }
}
