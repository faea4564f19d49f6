/*
 * Receives codes that a hardware scanner delivers as key events, checks that a code is a link to
 * the expected app page, pulls out its userid parameter and asks ScanQRPresenter for that user's
 * details. dispatchKeyEvent hands every key to ScanGunHelper, which calls onSuccess with the
 * assembled code. The presenter answers through onUserSuccess on this activity. Which screen opens
 * next depends on the user's status and on the type extra set in actionStart.
 */
package com.lib.jiabao_w.modules.qrcode

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import cn.com.zenvifen.httpclient.network.model.ScanUserResponse
import cn.com.zenvifen.repository.Injection
import com.calnevik.modulebase.base.BaseCommonActivity
import com.kongqw.serialportlibrary.usb.ScanGunHelper
import com.lib.jiabao_w.R
import com.lib.jiabao_w.listener.ScanQRListener
import com.lib.jiabao_w.presenter.ScanQRPresenter
import com.lib.jiabao_w.ui.main.ScanUserInfoActivity
import com.lib.jiabao_w.ui.main.UserActivateActivity
import com.lib.jiabao_w.utils.GetUrlParameter
import com.lljjcoder.style.citylist.Toast.ToastUtils

class CameraScanEmptyActivity : BaseCommonActivity(), ScanGunHelper.OnScanSuccessListener,
        ScanQRListener {
    /**
     * Created in initView; a scan that arrives earlier skips the lookup through the ?. call.
     */
    var scanQRPresenter: ScanQRPresenter? = null
    /**
     * Mode read from the "type" extra. Values 1 and 2 open ScanUserInfoActivity after a lookup,
     * and any other value, including the default 0, leaves this screen open unless the user needs
     * activating.
     */
    var type = 0

    override fun getLayoutID(): Int {
        return R.layout.fragment_scan_empty
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
        findViewById<TextView>(R.id.title_bar_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()

            }
        })
        type = intent.getIntExtra("type", 0);
        scanQRPresenter = ScanQRPresenter(this, Injection.provideUserRepository(this))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every key event goes to the helper first and is still passed on to normal dispatch
        // afterwards.
        ScanGunHelper.getInstance().analysisKeyEvent(event, this);
        return super.dispatchKeyEvent(event);
    }

    override fun onSuccess(barcode: String?) {
        //barcode 就是扫描结果
        Log.e("pppwwww", "--->\$barcode:" + barcode)

        // A null result is dropped without any message.
        if (barcode != null) {
            Log.e(this::class.java.name, "获取到的扫描结果是：" + barcode)
            // Only codes that contain the app page's URL are treated as user codes; anything else
            // shows a retry toast.
            if (barcode.contains("www.company.example/resources/app/index.html")) {
                Log.e(this::class.java.name, "获取到的扫描结果是：包含")
                var pars = GetUrlParameter.urlSplit(barcode)
                if (pars != null) {
                    var userId = pars["userid"]
                    Log.e(this::class.java.name, "userId：" + userId)
                    // The trim removes leading and trailing characters at or below a space, such
                    // as spaces and control characters. The second argument is always an empty
                    // string here.
                    scanQRPresenter?.getPublicInfo(userId?.trim { it <= ' ' }, "")
                }
            } else {
                ToastUtils.showLongToast(this, "识别错误，请重试");
            }
        }

    }

    override fun showLoadingProgress() {
    }

    override fun hideLoadingProgress() {
    }

    override fun basicFailure(prompt: String?) {

    }


    override fun onUserSuccess(response: ScanUserResponse?) {
        super.onUserSuccess(response)

        // Status 4 takes priority over type: the user is sent to UserActivateActivity with
        // scanCode -1, and this screen closes.
        if (response!!.data != null && response.data.status == 4) {
            //激活
            var intent = Intent(this, UserActivateActivity::class.java);
            intent.putExtra("nickname", response.data.nickname);
            intent.putExtra("account", response.data.account);
            intent.putExtra("phone", response.data.phone);
            intent.putExtra("customer_id", response.data.id);
            intent.putExtra("scanCode", -1);
            startActivity(intent)
            finish()
            return
        }

        // For any type other than 1 or 2, no screen opens and this one stays open.
        when (type) {
            1 -> {
                var intent = Intent(this, ScanUserInfoActivity::class.java);
                intent.putExtra("databean", response.data);
                startActivity(intent)
                finish()
            }
            2 -> {
                var intent = Intent(this, ScanUserInfoActivity::class.java);
                intent.putExtra("databean", response.data);
                // Only type 2 forwards clickType, so the next screen can tell the two modes apart.
                intent.putExtra("clickType", type)
                startActivity(intent)
                finish()
            }
        }
    }

    companion object {
        fun actionStart(context: Context, type: Int) {
            val intent = Intent(context, CameraScanEmptyActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

}
