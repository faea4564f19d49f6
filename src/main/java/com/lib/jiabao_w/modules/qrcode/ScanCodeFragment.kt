/*
 * Runs a camera QR scanner that sorts each decoded text by its prefix and sends the user to the
 * matching screen. initView requests the camera permission, and only once it is granted does it
 * build the CaptureManager and start continuous decoding. Each result pauses the scanner. A user
 * code goes to LoginPresenter when scanCode is 3, or to ScanQRPresenter otherwise, and those
 * presenters call back into onUserSuccess or loginSuccess. An "RA" code goes to the view model,
 * whose observer in initData opens an order or resumes scanning. Any other text opens in
 * WebActivity. The lifecycle overrides forward to the CaptureManager, which stays null until
 * permission is granted.
 */
package com.lib.jiabao_w.modules.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels

import cn.com.zenvifen.httpclient.network.model.ScanUserResponse
import cn.com.zenvifen.httpclient.network.model.register.LoginResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonFragment
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.lib.jiabao_w.R
import com.lib.jiabao_w.listener.LoginListener
import com.lib.jiabao_w.listener.ScanQRListener
import com.lib.jiabao_w.modules.order.detail.RecycleAsstOrderDetailStatusActivity
import com.lib.jiabao_w.presenter.LoginPresenter
import com.lib.jiabao_w.presenter.ScanQRPresenter
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.ui.home.WebActivity
import com.lib.jiabao_w.ui.main.CardWithdrawActivity
import com.lib.jiabao_w.ui.main.MainActivityV2
import com.lib.jiabao_w.ui.main.ScanUserInfoActivity
import com.lib.jiabao_w.ui.main.UserActivateActivity
import com.lib.jiabao_w.viewmodels.RecycleAsstOrderListViewModel
import com.lib.jiabao_w.widget.dialog.CustomDialog
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.obrinia.common.util.DtLog
import com.obrinia.common.util.SpEditor

import io.reactivex.functions.Consumer

import unnamed.showToast

class ScanCodeFragment : BaseCommonFragment(), ScanQRListener, LoginListener {

    /**
     * Top-of-screen hint dialog, built only while the "camera" preference is not -1; it is
     * dismissed once the permission answer arrives.
     */
    var tipDialog: CustomDialog? = null
    var barcodeScannerView: DecoratedBarcodeView? = null
    /**
     * Created inside the permission callback only on grant, so every forwarding call on it uses ?.
     * and does nothing while it is null.
     */
    var capture: CaptureManager? = null

    private var tvLightHint: TextView? = null
    private var ckFlashlight: CheckBox? = null
    private var userImg: ImageView? = null
    private var tvInputPhone: TextView? = null
    var toolbar: Toolbar? = null

    var scanQRPresenter: ScanQRPresenter? = null
    var loginPresenter: LoginPresenter? = null
    private val viewModel by viewModels<RecycleAsstOrderListViewModel>()


    /**
     * Text after "userid=" in a scanned user code, passed to getPublicInfo.
     */
    var userId: String? = null
    /**
     * The decode callback also checks for 3, which sends user codes to QR login instead of the
     * public-info lookup.
     */
    var scanCode: Int = 0 //扫码类型 1.提现，0.跳转个人首页

    override fun initView() {
        scanQRPresenter = ScanQRPresenter(this, Injection.provideUserRepository(requireContext()))
        loginPresenter = LoginPresenter(this)

        // The preference is saved as -1 after a grant and 1 after a denial, so the hint appears on
        // every visit until the camera has been granted once.
        if (SpEditor.getInstance(requireContext()).loadIntInfo("camera") != -1) {
            tipDialog = CustomDialog.Builder(requireContext())
                .view(R.layout.location_tip_dialog)
                .style(R.style.dialog)
                .gravity(Gravity.TOP)
                .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
            tipDialog?.show()
        }

        RxPermissions(requireActivity())
            .request(Manifest.permission.CAMERA)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean) {
                    // On denial only a toast is shown; barcodeScannerView and capture stay null,
                    // so the torch, lifecycle calls and the view-model observer have no scanner to
                    // act on.
                    if (!aBoolean) {
                        ToastTools.showToast("请先打开相机权限")
                    } else {
                        barcodeScannerView = fragmentView!!.findViewById(R.id.zxing_barcode_scanner)
                        capture = CaptureManager(requireActivity(), barcodeScannerView)
                        // Reads the host activity's intent and saved state so the CaptureManager
                        // uses the same launch options as the activity.
                        capture?.initializeFromIntent(requireActivity().intent, getSavedInstanceState())
                        capture?.decode()
                        barcodeScannerView!!.setStatusText("")
                        // Continuous decoding keeps delivering results, so each branch below
                        // either resumes the view or leaves the screen.
                        barcodeScannerView!!.decodeContinuous(object : BarcodeCallback {
                            override fun barcodeResult(result: BarcodeResult) {
                                // Pausing first stops further results from arriving while a
                                // presenter or view-model request for this one is still running.
                                barcodeScannerView!!.pause()
                                Log.e(javaClass.name, "获取到的扫描结果是：" + result.text)
                                // Both accepted prefixes carry the user id after "userid="; any
                                // other text falls through to the "RA" check and then to the web
                                // view.
                                if (result.text.startsWith("http://www.recycler.example/resources/app/index.html?userid=")
                                    || result.text.startsWith("www.recycler.example/resources/app.apk?userid=")
                                ) {
                                    if (scanCode == 3) {
                                        loginPresenter!!.qrCodeLogin(result.text)
                                    } else {
                                        // Splits on "userid=" and trims the second piece, e.g.
                                        // "…?userid=123 " gives ["…?", "123 "] and then "123";
                                        // trim drops every char up to and including space.
                                        userId = try {
                                            result.text.split("userid=".toRegex())
                                                .toTypedArray()[1].trim { it <= ' ' }
                                        } catch (e: NumberFormatException) {
                                            e.printStackTrace()
                                            DtLog.showMessage(context, "您扫描或输入的账号不存在，请重新输入")
                                            requireActivity().finish()
                                            return
                                        }
                                        // The result comes back through onUserSuccess or
                                        // basicFailure; the scanner stays paused until one of them
                                        // leaves the screen.
                                        scanQRPresenter!!.getPublicInfo(userId, "")
                                    }
                                } else if (result.text.startsWith("RA")) {
                                    // The lookup result reaches the observer in initData, which
                                    // resumes the scanner if no serial comes back.
                                    viewModel.recycleAsstDetail(result.text)
                                } else {
                                    // The scanner is resumed here even though the activity is
                                    // finished right after the web page is started.
                                    barcodeScannerView!!.resume()
                                    val intent = Intent(context, WebActivity::class.java)
                                    intent.putExtra("url", result.text)
                                    // The title-bar flag is 1 only when the text contains the
                                    // "activity/user/common/qrcode" path, otherwise 0.
                                    intent.putExtra(
                                        "titleBar",
                                        if (result.text.contains("activity/user/common/qrcode")) 1 else 0
                                    )
                                    startActivity(intent)
                                    requireActivity().finish()
                                }
                            }

                            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
                        })
                    }
                    // Runs for both grant and denial, so the hint never outlives the permission
                    // prompt.
                    if (tipDialog != null) {
                        tipDialog!!.dismiss()
                    }
                    SpEditor.getInstance(requireContext()).saveIntInfo(
                        "camera",
                        (if (aBoolean) -1 else 1)
                    )
                }
            })

        // Read after the permission subscription is set up; it is only needed once a barcode or
        // presenter callback arrives.
        scanCode = requireActivity().intent.getIntExtra("scanCode", 0)
        toolbar = fragmentView!!.findViewById(R.id.toolbar_actionbar)
        val tvTitle: TextView = fragmentView!!.findViewById(R.id.tv_title_actionbar)
        tvInputPhone = fragmentView!!.findViewById(R.id.tv_input_phone)
        tvLightHint = fragmentView!!.findViewById(R.id.tv_light_hint)
        userImg = fragmentView!!.findViewById(R.id.userImg)
        ckFlashlight = fragmentView!!.findViewById(R.id.ck_flashlight)
        toolbar!!.setNavigationIcon(R.mipmap.ic_arrow_back_white)
        toolbar!!.setNavigationOnClickListener { onBackPressed() }

        //闪光灯
        ckFlashlight!!.setOnCheckedChangeListener { compoundButton, checked ->
            if (checked == true) {
                // barcodeScannerView is null until the permission is granted, so toggling the box
                // before then only changes the hint text.
                barcodeScannerView?.setTorchOn()
                tvLightHint!!.text = "关闭手电筒"
            } else {
                barcodeScannerView?.setTorchOff()
                tvLightHint!!.text = "打开手电筒"
            }
        }

        fragmentView!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().finish()
        }
        userImg!!.setOnClickListener(UserImgClickListener(this))
        tvTitle.text = requireActivity().title.toString()
    }

    override fun initData() {
        super.initData()
        // Observes with the fragment as lifecycle owner; a response with no serial counts as an
        // unrecognised code and restarts scanning.
        viewModel.recycleOrderDetailData.observe(this) {
            if (it.response.data?.serial == null) {
                showToast("该二维码识别错误")
                barcodeScannerView!!.resume()
                return@observe
            }
            it.response.data?.serial?.let {
                // Opens the order detail with the serial and leaves the scanner paused.
                RecycleAsstOrderDetailStatusActivity.actionStart(requireActivity(), it)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Forwards the permission result to the CaptureManager; before it exists, nothing happens.
        capture?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_scan_code
    }

    /**
     * Not an override; the host activity must call it to pass key events to the scanner view,
     * which only exists after the camera is granted.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return barcodeScannerView!!.onKeyDown(keyCode, event)
    }

    override fun showLoadingProgress() {
    }

    override fun hideLoadingProgress() {
    }

    /**
     * Shows the presenter's failure text but does not resume the paused scanner.
     */
    override fun basicFailure(prompt: String) {
        DtLog.showMessage(context, prompt)
    }

    override fun onUserSuccess(response: ScanUserResponse?) {
        super.onUserSuccess(response)
        // Status 4 is checked first and wins over scanCode; that screen also gets scanCode so it
        // can keep the same flow.
        if (response!!.data != null && response.data.status == 4) {
            val intent = Intent(context, UserActivateActivity::class.java)
            intent.putExtra("nickname", response.data.nickname)
            intent.putExtra("account", response.data.account)
            intent.putExtra("phone", response.data.phone)
            intent.putExtra("customer_id", response.data.id)
            intent.putExtra("scanCode", scanCode)
            startActivity(intent)
            requireActivity().finish()
            return
        }
        // scanCode 1 opens the withdraw screen with phone and id; every other value opens the
        // user-info screen, and each path then finishes this activity.
        if (scanCode == 1) {
            val intent = Intent(requireActivity(), CardWithdrawActivity::class.java).apply {
                putExtra("phone", response.data.phone)
                putExtra("recycling_id", response.data.id)
            }
            startActivity(intent)
        } else {
            val intent = Intent(context, ScanUserInfoActivity::class.java).apply {
                putExtra("databean", response.data)
                // clickType is copied from the host intent, defaulting to -1 when the host did not
                // set it.
                putExtra("clickType", requireActivity().intent.getIntExtra("clickType", -1))
            }
            startActivity(intent)
        }
        requireActivity().finish()
    }

    override fun loginSuccess(response: LoginResponse?) {
        // Saves the profile before any branching, so it is stored even when the status does not
        // open the main screen.
        saveUserData(response!!)
        // Only statuses 1, 4 and 8 open MainActivityV2; any other status only shows the server
        // message.
        when (response.data.status) {
            1, 4, 8 -> startActivity(Intent(requireContext(), MainActivityV2::class.java))
            else -> ToastUtils.showShortToast(requireContext(), response.msg)
        }
        // RESULT_OK is set and the activity finished whatever the status, so the caller must not
        // read RESULT_OK as proof that the main screen opened.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()

    }

    /**
     * Copies each login field into SpEditor under a fixed upper-case key; STATUS is the only field
     * stored as an int.
     */
    private fun saveUserData(response: LoginResponse) {
        SpEditor.getInstance(requireActivity()).saveStringInfo("ID", response.data.id)
        SpEditor.getInstance(requireActivity())
            .saveStringInfo("SORTING_ID", response.data.sorting_id)
        SpEditor.getInstance(requireActivity()).saveStringInfo("ACCOUNT", response.data.account)
        SpEditor.getInstance(requireActivity()).saveStringInfo("NAME", response.data.name)
        SpEditor.getInstance(requireActivity()).saveStringInfo("AVATAR", response.data.avatar)
        SpEditor.getInstance(requireActivity()).saveStringInfo("GENDER", response.data.gender)
        SpEditor.getInstance(requireActivity()).saveStringInfo("PHONE", response.data.phone)
        SpEditor.getInstance(requireActivity()).saveStringInfo("LONGITUDE", response.data.longitude)
        SpEditor.getInstance(requireActivity()).saveStringInfo("LATITUDE", response.data.latitude)
        SpEditor.getInstance(requireActivity()).saveStringInfo("PROVINCE", response.data.province)
        SpEditor.getInstance(requireActivity()).saveStringInfo("CITY", response.data.city)
        SpEditor.getInstance(requireActivity()).saveStringInfo("DISTRICT", response.data.district)
        SpEditor.getInstance(requireActivity()).saveStringInfo("STREET", response.data.street)
        SpEditor.getInstance(requireActivity()).saveStringInfo("ADDRESS", response.data.address)
        SpEditor.getInstance(requireActivity())
            .saveStringInfo("ADDRESS_DETAIL", response.data.address_detail)
        SpEditor.getInstance(requireActivity()).saveStringInfo("LAST_LOGIN_AT", response.data.latitude)
        SpEditor.getInstance(requireActivity())
            .saveStringInfo("PAY_PASSWORD", response.data.pay_password)
        SpEditor.getInstance(requireActivity()).saveIntInfo("STATUS", response.data.status)
        SpEditor.getInstance(requireActivity())
            .saveStringInfo("RECYCLING_ROLE", response.data.recycling_role)
        SpEditor.getInstance(requireActivity())
            .saveStringInfo("is_answer", response.data.is_answer)
    }
}
