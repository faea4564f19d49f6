/*
 * Shows one recycling order's detail, looked up by the serial passed in the launch intent, and
 * lets the user act on it by its status: open a pickup code, go to payment, edit, cancel, call the
 * customer or copy the serial. The view model loads the detail, and one observer rebuilds the
 * whole screen on each emission. A refresh flag in the view model is relayed to other screens over
 * LiveDataBus channels. WeChat and Alipay results come back through a bus event and a main-thread
 * Handler, and both end in refresh(), which reloads the detail.
 */
package com.lib.jiabao_w.modules.order.detail

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.RecycleAsstCategoryInfo
import cn.com.zenvifen.httpclient.network.model.RecycleAsstDetailData
import cn.com.zenvifen.httpclient.network.model.WxPayResponse

import com.alipay.sdk.app.PayTask
import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.blankj.utilcode.util.NetworkUtils
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.alipay.AuthResult
import com.lib.jiabao_w.alipay.PayResult
import com.lib.jiabao_w.modules.order.adapter.RecycleAsstOrderDetailAdapter
import com.lib.jiabao_w.modules.qrcode.ClaimQrCodeActivity
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity
import com.lib.jiabao_w.utils.CustomStyleDialog
import com.lib.jiabao_w.viewmodels.RecycleAsstOrderListViewModel
import com.lib.jiabao_w.widget.dialog.PayDialog
import com.lzj.pass.dialog.PayPassDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.obrinia.common.util.DtLog

import kotlinx.android.synthetic.main.activity_recycle_asst_order_detail.*

class RecycleAsstOrderDetailStatusActivity : BaseCommonActivity() {

    // Built anew on every detail emission from the order's status; it stays null if the status is
    // null.
    var adapter: RecycleAsstOrderDetailAdapter? = null

    // Holds the detail, user info, refresh flag and payment calls this screen observes or
    // triggers.
    private val viewModel by viewModels<RecycleAsstOrderListViewModel>()
    // Set by showPayDialog once the user is found to have a payment password.
    var payPassDialog: PayPassDialog? = null

    companion object{
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. The "serial" extra
         * is always written, as "" if none is given, which initView relies on.
         */
        fun actionStart(context: Context,serial: String = "") {
            val intent = Intent(context, RecycleAsstOrderDetailStatusActivity::class.java)
            intent.putExtra("serial", serial)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    // The order serial used for every detail reload; it is filled in initView before any load.
    private var serial = ""
    // Becomes true on the first WeChat payment, so the "pay" bus observer is added only once.
    private var isWxPay = false


    override fun initView() {
        loadingAnimation(viewModel)
        setBarTransparentAndHeight(title_layout, title_back)
        // Throws if the activity is launched without a "serial" extra; actionStart always supplies
        // one.
        serial = intent.getStringExtra("serial")!!
        recycler_view.layoutManager = LinearLayoutManager(this)
    }

    // Reloads the detail and user info when the network comes back, so the screen reflects any
    // change made while offline.
    override fun onConnected(type: NetworkUtils.NetworkType?) {
        super.onConnected(type)
        viewModel.recycleAsstDetail(serial)
        viewModel.getUserInfo_2()
    }

    // Reloads when the user returns to this screen, for example after the payment or edit screens,
    // so the status shown is current.
    override fun onRestart() {
        super.onRestart()
        viewModel.recycleAsstDetail(serial)
    }

    override fun initData() {
        super.initData()
        viewModel.recycleAsstDetail(serial)
        viewModel.getUserInfo_2()
        // Every emission rebuilds the screen and replaces all click listeners, so the listeners
        // always capture the latest detail. Nothing happens when it.get() yields null.
        viewModel.recycleOrderDetailData.observe(this, Observer {
            it.get()?.apply {
                when (this.status) {
                    "2" -> { //待取件
                        bottomView.visibility = View.VISIBLE
                        titleName.text = "待取件"
                        btnHandle.text = "取件码"
                        tvEdit.visibility = View.VISIBLE
                        clAccountingContent.visibility = View.GONE
                    }
                    "8" ->{ //待支付
                        bottomView.visibility = View.VISIBLE
                        titleName.text = "待支付"
                        // A null orderList throws here. An empty list means nothing has been
                        // weighed, so the button offers the pickup code instead of payment.
                        if (this.orderList!!.isEmpty()){
                            btnHandle.text = "取件码"
                        }else{
                            btnHandle.text = "去支付"
                            tvEdit.visibility = View.VISIBLE
                            clAccountingContent.visibility = View.VISIBLE
                        }
                    }
                    "5" ->{ //交易已取消
                        titleName.text = "交易已取消"
                        bottomView.visibility = View.GONE
                        tvEdit.visibility = View.INVISIBLE
                    }
                    "6" ->{ //交易完成
                        bottomView.visibility = View.GONE
                        clAccountingContent.visibility = View.VISIBLE
                        titleName.text = "交易完成"
                        tvPayModeInfo.text = it.get()!!.payType
                        tvEdit.visibility = View.INVISIBLE
                    }
                }
                // The adapter starts empty and recyclingContent below fills it, so it must be
                // created before that call.
                adapter = this.status?.let { status -> RecycleAsstOrderDetailAdapter(mutableListOf(), status) }
                recycler_view.adapter = adapter
                totalNumber.text = it.setTotalSpan("回收合计: ", this@RecycleAsstOrderDetailStatusActivity)
                tvTabOneName.text = "品类名"
                // For example, "单价" with "(元)" styles "(元)" in the smaller gray text.
                tvTabTwoName.text = setTotalSpan(this@RecycleAsstOrderDetailStatusActivity,"单价","(元)")
                tvTabThreeName.text = setTotalSpan(this@RecycleAsstOrderDetailStatusActivity,"重量","(公斤)")
                tvTabFourName.text = setTotalSpan(this@RecycleAsstOrderDetailStatusActivity,"小计","(元)")
                blockName.text = this.block
                tvNum.text = this.number
                recyclingContent(this.orderList)
                userContent(this)
                orderContent(this)
                //取消
                tvCancelOrder.setOnClickListener(CancelOrderClickListener(this@RecycleAsstOrderDetailStatusActivity,this))
                //去支付-取件码
                btnHandle.setOnClickListener {
                    // The status is read again at click time. For "8" the button text set above
                    // decides between paying and showing the pickup code, so the two must stay in
                    // step.
                    when(this.status){
                        "2" -> ClaimQrCodeActivity.actionStart(this@RecycleAsstOrderDetailStatusActivity,this.orderScan!!,this.recyclingName!!, this.updatedAt!!, this.cabinetNo!!)
                        "8" ->{
                            if (btnHandle.text.toString() == "去支付") {
                                RecycleAsstOrderPayActivity.actionStart(this@RecycleAsstOrderDetailStatusActivity, this)
                            } else {
                                ClaimQrCodeActivity.actionStart(this@RecycleAsstOrderDetailStatusActivity, this.orderScan!!,this.recyclingName!!, this.updatedAt!!, this.cabinetNo!!)
                            }
                        }
                    }
                }
                //编辑
                tvEdit.setOnClickListener(EditOrderClickListener(this@RecycleAsstOrderDetailStatusActivity,this))
            }
        })

        // When the flag turns true, both order-list channels are told to reload. The flag is then
        // reset to false, so the next refresh() emits true again.
        viewModel.refresh.observe(this, Observer {
            if (it){
                LiveDataBus.get().with("recyclerAsstOrder").value = true
            }
            if (it) {
                LiveDataBus.get().with("recyclerAsstRecallOrder").value = true
            }
            if (it) viewModel.refresh.postValue(false)

        })

        // The observer is a property initialised at construction, so it exists before initData
        // registers it.
        viewModel.payPassword.observe(this, payPasswordObserver)

        // Reloads this screen when any screen posts true on the "recyclerAsstOrder" channel.
        LiveDataBus.get().with("recyclerAsstOrder", Boolean::class.java).observe(this, Observer {
            if (it == true) refresh()
        })
    }

    // The dial button opens the phone's dialer with the customer number filled in. It does not
    // place the call, so no call permission is needed.
    internal fun userContent(data: RecycleAsstDetailData) {
        userName.text = data.customerName
        tvCallPhone.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + data.customerPhone)
            startActivity(intent)
        }
    }

    private fun confirmPay(paySerial: String, money: String) {
        viewModel.userInfo?.value?.let {
            it.balance?.let { balance ->
                val d = PayDialog(this@RecycleAsstOrderDetailStatusActivity)
                d.setBalance(balance.toDouble())
                    .setPayMoney(java.lang.Float.valueOf(money))
                    .setStyle(1)
                    .haveWXPay(true)
                    .haveAliPay(true)
                    .haveBalance(true)
                    .setListener(object : PayDialog.OnPayClickListener {
                        override fun onPayClick(position: Int) {
                            when (position) {
                                PayDialog.PAY_TYPE_WX -> {//微信支付
                                    viewModel.wxPay(paySerial) {
                                        onWxPaySuccess(it)
                                    }
                                }
                                PayDialog.PAY_TYPE_ZFB -> {//支付宝支付
                                    viewModel.aliPay(paySerial) {
                                        onAliSuccess(it)
                                    }
                                }
                                PayDialog.PAY_TYPE_YE ->{ //余额支付
                                    viewModel.orderId = paySerial
                                    viewModel.getPayPassword(balance.toFloat().toString())
                                }
                            }
                        }

                    }).show()
            }
        }

    }

    // Reacts only while the view model's dialog flag is true, so a response that arrives when no
    // password check was requested is ignored.
    private val payPasswordObserver = Observer<DefaultResponse> {
        if (it!= null && viewModel.dialog.value == true )   onGetPayPwdSuccess(it)
    }

    private fun onGetPayPwdSuccess(it: DefaultResponse) {
        // Clears the flag first, so a repeated emission of the same response cannot open a second
        // dialog.
        viewModel.setDialog(false)
        val bean = it.data
        // A value of 0 means no payment password is set. The user is offered the setting screen,
        // tagged with the "details" entrance, instead of the password dialog.
        if (bean.pay_password == 0) {
            CustomStyleDialog.defaultDialog(this@RecycleAsstOrderDetailStatusActivity, "未设置支付密码", "您尚未设置支付密码，请设置支付密码后再进行支付", "暂不设置", "前去设置", object : CustomStyleDialog.DialogOnClickCallBack {
                override fun rightOnClick() {
                    val intent = Intent(this@RecycleAsstOrderDetailStatusActivity, PayPwdSettingActivity::class.java)
                    intent.putExtra("Entrance", "details")
                    startActivity(intent)
                }
            })
        } else {
            showPayDialog()
        }
    }

    private fun showPayDialog() {
        payPassDialog = PayPassDialog(this, PayPassClickListener(this))
    }

    internal fun onWxPaySuccess(it: WxPayResponse) {
        // Reloads the detail when a "pay" event is posted on the bus. The observer is bound to
        // this activity's lifecycle and added only on the first WeChat payment (isWxPay is still
        // false then), since the bus wraps every observe call in a new observer.
        if (!isWxPay) {
            LiveDataBus.get().with("pay", Boolean::class.java).observe(this,
                Observer { refresh() })
        }
        // Copies each field of the server's WeChat order into the SDK request unchanged. The sign
        // must match the other fields exactly as the server produced them.
        val req = PayReq()

        req.appId = it.data.wx_data.appid
        req.partnerId = it.data.wx_data.partnerid
        req.prepayId = it.data.wx_data.prepayid
        req.packageValue = it.data.wx_data.packageX
        req.nonceStr = it.data.wx_data.noncestr
        req.timeStamp = it.data.wx_data.timestamp
        req.sign = it.data.wx_data.sign

        // Set before sending, so the next payment skips adding the bus observer again.
        isWxPay = true
        MainApplication.iwxapi.sendReq(req)
    }

    // Message codes that tell mHandler which SDK produced the result.
    val SDK_PAY_FLAG = 1
    val SDK_AUTH_FLAG = 2
    internal fun onAliSuccess(response: WxPayResponse) {
        // Without data there is no Alipay order string, so nothing is started.
        if (response.data == null) {
            return
        }
        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a worker thread. Its
        // result map is handed to mHandler to be processed on the main thread.
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(response.data?.url, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    private fun showAlert(ctx: Context, info: String) {
        showAlert(ctx, info, null)
    }

    // Shows a message with a single confirm button; onDismiss may be null.
    private fun showAlert(ctx: Context, info: String, onDismiss: DialogInterface.OnDismissListener?) {
        AlertDialog.Builder(ctx)
            .setMessage(info)
            .setPositiveButton(R.string.confirm, null)
            .setOnDismissListener(onDismiss)
            .show()
    }

    // Created while the activity is constructed on the main thread, so handleMessage runs on the
    // main looper and may touch views.
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // Wraps the raw map returned by payV2. Only resultStatus decides success;
                    // resultInfo is read but not used.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        DtLog.showMessage(this@RecycleAsstOrderDetailStatusActivity, getString(R.string.pay_success))
                        // A successful payment reloads the detail and, through the refresh flag,
                        // tells the order lists to reload.
                        refresh()
                    } else {
                        DtLog.showMessage(this@RecycleAsstOrderDetailStatusActivity, getString(R.string.pay_failed))
                    }
                }
                SDK_AUTH_FLAG -> {
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        showAlert(this@RecycleAsstOrderDetailStatusActivity, getString(R.string.auth_success) + authResult)
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(this@RecycleAsstOrderDetailStatusActivity, getString(R.string.auth_failed) + authResult)
                    }
                }
            }
        }
    }

    // Fills the address, time and serial rows, then shows or hides the time and bin-number rows by
    // status. For example, status "5" relabels the time row as the cancel time and hides the bin
    // number, while any unlisted status hides both rows.
    internal fun orderContent(data: RecycleAsstDetailData) {
        tvPointInfo.text = data.address
        tvOrderTime.text = data.createdAt
        tvOrderCode.text = data.serial
        tvPayTimeInfo.text = data.updatedAt
        tvPayMode.text = "回收箱编号"
        tvPayModeInfo.text = data.cabinetBinNo
        when(data.status){
            "5" -> {
                tvPayTime.text = "取消时间"
                tvPayTime.visibility = View.VISIBLE
                tvPayTimeInfo.visibility = View.VISIBLE
                tvPayModeInfo.visibility = View.GONE
                tvPayMode.visibility = View.GONE
            }
            "2","8" -> {
                tvPayMode.visibility = View.VISIBLE
                tvPayModeInfo.visibility = View.VISIBLE
                tvPayTime.visibility = View.GONE
                tvPayTimeInfo.visibility = View.GONE
            }
            "6" -> {
                tvPayTime.text = "支付时间"
                tvPayTime.visibility = View.VISIBLE
                tvPayTimeInfo.visibility = View.VISIBLE
                tvPayMode.visibility = View.VISIBLE
                tvPayModeInfo.visibility = View.VISIBLE
            }
            else -> {
                tvPayTime.visibility = View.GONE
                tvPayTimeInfo.visibility = View.GONE
                tvPayMode.visibility = View.GONE
                tvPayModeInfo.visibility = View.GONE
            }
        }

        //复制
        tvCopy.setOnClickListener {
            // Puts the order serial on the system clipboard as plain text with the label "Label".
            val cmb: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", data.serial)
            cmb.setPrimaryClip(clip)
            ToastTools.showToast("复制成功")
        }
    }

    // A null list leaves the adapter's current rows in place. Otherwise the rows are replaced and
    // the list is redrawn in full.
    internal fun recyclingContent(orderList: List<RecycleAsstCategoryInfo>?) {
        if (orderList != null) {
            adapter?.setNewData(orderList)
            adapter?.notifyDataSetChanged()
        }
    }

    // Sets the refresh flag, which relays the change to the other order screens, and reloads this
    // order's detail.
    internal fun refresh() {
        viewModel.refresh.postValue(true)
        viewModel.recycleAsstDetail(serial)
    }

    override fun onViewClick() {
        super.onViewClick()
    }

    // The end index is len(unitName)+1+len(unit)-1, which equals the length of the whole text. For
    // "重量","(公斤)" the text has 6 chars and the span covers indexes 2 to 6, so only the unit is
    // styled. A bad index is caught, and the text is then returned without styling.
    fun setTotalSpan(context: Context, unitName: String,unit: String): SpannableStringBuilder{
        val span = SpannableStringBuilder()
        span.append("$unitName$unit")
        try {
            span.setSpan( TextAppearanceSpan(context, R.style.style_text_size12_gray), unitName.length, "$unitName\n$unit".length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE )
        }catch (e: StringIndexOutOfBoundsException){
            e.printStackTrace()
        }
        return span
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    // Supplies the layout whose views the synthetic imports above refer to.
    override fun getLayoutID(): Int {
        return R.layout.activity_recycle_asst_order_detail
    }

}
