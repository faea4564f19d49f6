/*
 * Shows the categories and total of a recycle-assistant order and takes payment by WeChat, Alipay
 * or balance. initView reads the order from the Intent. initData fetches the user's balance and
 * starts watching the pay-password answer and the "pay" bus key. confirmPay opens the payment
 * dialog. WeChat and Alipay fetch payment parameters and hand them to the platform SDKs. Balance
 * payment checks for a pay password, then either prompts the user to set one or opens the pin pad.
 * Every successful path ends in paid, which signals the order lists to reload and closes the
 * screen.
 */
package com.lib.jiabao_w.modules.order.detail

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.RecycleAsstDetailData
import cn.com.zenvifen.httpclient.network.model.WxPayResponse

import com.alipay.sdk.app.PayTask
import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.alipay.PayResult
import com.lib.jiabao_w.modules.order.adapter.RecycleAsstOrderPayDetailAdapter
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity
import com.lib.jiabao_w.utils.CustomStyleDialog
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.lib.jiabao_w.viewmodels.RecycleAsstOrderListViewModel
import com.lib.jiabao_w.widget.dialog.PayDialog
import com.lzj.pass.dialog.PayPassDialog
import com.lzj.pass.dialog.PayPassView
import com.tencent.mm.opensdk.modelpay.PayReq

import unnamed.showToast

/**
 * 回收助手订单支付: the weighed categories and their total, paid by WeChat, Alipay or balance.
 */
class RecycleAsstOrderPayActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context, data: RecycleAsstDetailData) {
            context.startActivity(Intent(context, RecycleAsstOrderPayActivity::class.java).apply {
                putExtra("data", data)
            })
        }
    }

    private val viewModel by viewModels<RecycleAsstOrderListViewModel>()
    private val compatViewModel by viewModels<CompatViewModel>()
    /**
     * Read from the Intent in initView; anything that touches it must run after that.
     */
    private lateinit var data: RecycleAsstDetailData
    /**
     * Kept so that paid and the close button can dismiss the pad, and a wrong pin can clear it.
     */
    private var payPassDialog: PayPassDialog? = null

    override fun getLayoutID(): Int = R.layout.activity_recycle_asst_order_pay

    override fun initView() {
        loadingAnimation(viewModel)
        // actionStart always puts this extra; starting the screen any other way makes the cast
        // fail.
        data = intent.getSerializableExtra("data") as RecycleAsstDetailData
        findViewById<TextView>(R.id.title_name).text = "订单支付"
        findViewById<TextView>(R.id.title_back).setOnClickListener { finish() }
        // Marks every category as selected on the objects themselves before listing them.
        val list = data.orderList.orEmpty().onEach { it.select = true }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = RecycleAsstOrderPayDetailAdapter(list)
        findViewById<TextView>(R.id.totalNumber).text = "回收合计: ${CurrencyTool.changeF2y(data.actualAmount)}元"
        findViewById<TextView>(R.id.btnPay).setOnClickListener { confirmPay() }
    }

    override fun initData() {
        super.initData()
        // Fetches the user info whose balance confirmPay reads; until it arrives, the balance
        // counts as 0.
        viewModel.getUserInfo_2()
        viewModel.payPassword.observe(this, Observer {
            // Only the answer to this screen's own request opens the password step.
            if (it == null || viewModel.dialog.value != true) return@Observer
            viewModel.setDialog(false)
            // A pay_password of "0" leads to the set-password prompt instead of the pad.
            if (it.data.pay_password.toString() == "0") {
                CustomStyleDialog.defaultDialog(this, "未设置支付密码", "您尚未设置支付密码，请设置支付密码后再进行支付", "暂不设置", "前去设置", object : CustomStyleDialog.DialogOnClickCallBack {
                    override fun rightOnClick() {
                        startActivity(Intent(this@RecycleAsstOrderPayActivity, PayPwdSettingActivity::class.java).putExtra("Entrance", "details"))
                    }
                })
            } else {
                showPassDialog()
            }
        })
        // A true value on the "pay" key, from any sender, completes the payment just like the
        // other paths.
        LiveDataBus.get().with("pay", Boolean::class.java).observe(this, Observer { if (it == true) paid() })
    }

    private fun confirmPay() {
        // The pay serial falls back to the order serial; with neither, the dialog doesn't open.
        val paySerial = data.paySerial ?: data.serial ?: return
        val money = CurrencyTool.changeF2y(data.actualAmount)
        val balance = CurrencyTool.changeF2y(viewModel.userInfo.value?.balance ?: "0")
        // The dialog receives the balance and amount as numbers parsed from changeF2y's text, so
        // that text must be numeric.
        PayDialog(this)
            .setBalance(balance.toDouble())
            .setPayMoney(money.toFloat())
            .setStyle(1)
            .haveWXPay(true)
            .haveAliPay(true)
            .haveBalance(true)
            .setListener(object : PayDialog.OnPayClickListener {
                override fun onPayClick(position: Int) {
                    when (position) {
                        // WeChat and Alipay first fetch payment parameters for paySerial from the
                        // view model, then hand them to wxPay or aliPay.
                        PayDialog.PAY_TYPE_WX -> viewModel.wxPay(paySerial) { wxPay(it) }
                        PayDialog.PAY_TYPE_ZFB -> viewModel.aliPay(paySerial) { aliPay(it) }
                        else -> {
                            // Balance payment stores the serial for the later pin step and asks
                            // whether a pay password exists. The payPassword observer continues
                            // from there.
                            viewModel.orderId = paySerial
                            viewModel.getPayPassword(money)
                        }
                    }
                }
            }).show()
    }

    private fun showPassDialog() {
        // On success, paid dismisses this pad and closes the screen; on failure, the digits are
        // cleared for a retry.
        payPassDialog = PayPassDialog(this, object : PayPassView.OnPayClickListener {
            override fun onPassFinish(password: String) {
                compatViewModel.greenPay(viewModel.orderId, password) { success ->
                    if (success) paid() else payPassDialog?.payViewPass?.cleanAllTv()
                }
            }

            override fun onPayForget() {
                startActivity(Intent(this@RecycleAsstOrderPayActivity, PayPwdSettingActivity::class.java).putExtra("Entrance", "details"))
            }

            override fun onPayClose() {
                payPassDialog?.dismiss()
            }
        })
    }

    /**
     * Copies the server's WeChat order fields into a PayReq and sends it through the app-wide API.
     * The outcome arrives separately, not through this method.
     */
    private fun wxPay(response: WxPayResponse) {
        val req = PayReq()
        req.appId = response.data.wx_data.appid
        req.partnerId = response.data.wx_data.partnerid
        req.prepayId = response.data.wx_data.prepayid
        req.packageValue = response.data.wx_data.packageX
        req.nonceStr = response.data.wx_data.noncestr
        req.timeStamp = response.data.wx_data.timestamp
        req.sign = response.data.wx_data.sign
        MainApplication.iwxapi.sendReq(req)
    }

    private fun aliPay(response: WxPayResponse) {
        // Without an order string, nothing is started.
        val orderInfo = response.data?.url ?: return
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread.
        Thread {
            val result = PayResult(PayTask(this).payV2(orderInfo, true))
            // Switches back to the main thread before touching the UI.
            runOnUiThread {
                // Only status "9000" counts as paid. Any other status shows the failure text and
                // leaves the screen open.
                if (TextUtils.equals(result.resultStatus, "9000")) paid() else showToast(getString(R.string.pay_failed))
            }
        }.start()
    }

    /**
     * Tells the order screens to reload and closes this one.
     */
    private fun paid() {
        // Dismisses the pad if the balance path opened it; a null dialog is skipped.
        payPassDialog?.dismiss()
        showToast(getString(R.string.pay_success))
        // Both keys are set synchronously on the main thread so that listening order screens
        // reload.
        LiveDataBus.get().with("recyclerAsstOrder").value = true
        LiveDataBus.get().with("recyclerAsstRecallOrder").value = true
        finish()
    }
}
