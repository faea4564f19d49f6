/*
 * Shows whether Alipay and WeChat withdrawal accounts are bound, and starts binding for whichever
 * one is not. On data init the view model fetches the account list, and its LiveData results
 * repaint two status labels. The click handlers read only those label texts to choose between a
 * toast and a new bind. Alipay binding goes through several steps: the view model supplies a
 * params string, a background thread runs AuthTask, the result is posted to mHandler, and on
 * success it is sent back through aliAuth, whose grandData result marks Alipay bound. WeChat
 * binding sends an auth request and waits for the response on a LiveDataBus channel.
 */
package com.lib.jiabao_w.modules.mine.finance

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.activity.viewModels
import com.alipay.sdk.app.AuthTask
import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.google.gson.Gson
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.alipay.AuthResult
import com.lib.jiabao_w.viewmodels.AccountCheckViewModel
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.android.synthetic.main.activity_account_bind.*
import unnamed.showLongToast
import unnamed.showToast

class AccountBindActivity : BaseCommonActivity() {

    override fun getLayoutID(): Int {
        return R.layout.activity_account_bind
    }

    override fun initView() {

    }

    private val viewModel: AccountCheckViewModel by viewModels()
    private var wxObserverAdded = false
    override fun initData() {
        super.initData()
        viewModel.getWithdrawAccount()
        viewModel.accountInfoList.observe(this) {
            // An empty list resets both labels to unbound with an arrow. Otherwise only matching
            // platforms are updated, so a platform missing from a non-empty list keeps whatever
            // label it already had.
            if (it.list.size == 0) {
                tv_ali_bind_status.text = "未绑定"
                tv_wx_bind_status.text = "未绑定"
                tv_ali_bind_status.setTextColor(resources.getColor(R.color.primary_color))
                tv_wx_bind_status.setTextColor(resources.getColor(R.color.primary_color))
                tv_ali_bind_status.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, resources.getDrawable(R.mipmap.right_arrow_11), null
                )
                tv_wx_bind_status.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, resources.getDrawable(R.mipmap.right_arrow_11), null
                )
            } else {
                it.list.forEach { it1 ->
                    if (it1.platform == "1") {
                        tv_ali_bind_status.text = "已绑定"
                        tv_ali_bind_status.setTextColor(resources.getColor(R.color.color_333333))
                        tv_ali_bind_status.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, null
                        )
                    } else if (it1.platform == "2") {
                        tv_wx_bind_status.text = "已绑定"
                        tv_wx_bind_status.setTextColor(resources.getColor(R.color.color_333333))
                        tv_wx_bind_status.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, null
                        )
                    }
                }
            }
        }
        // Each emission starts its own thread, so two bind responses start two separate
        // authorization flows.
        viewModel.aliBind.observe(this) {
            //异步获取
            val payRunnable = Runnable {
                val alipay: AuthTask = AuthTask(this)
                // authV2 blocks until the user finishes in Alipay, so it cannot run on the main
                // thread. The result map is passed on to mHandler instead of being handled here,
                // because the toasts and the view model calls are made there.
                val result: Map<String, String> = alipay.authV2(it.data.paramsStr, true)
                val msg = Message()
                // 3 is the only what value that mHandler acts on.
                msg.what = 3
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            // 必须异步调用
            val payThread = Thread(payRunnable)
            payThread.start()
        }
        // The grandData payload is not read; any emission is treated as a completed Alipay bind.
        viewModel.grandData.observe(this){
            tv_ali_bind_status.text = "已绑定"
            tv_ali_bind_status.setTextColor(resources.getColor(R.color.color_333333))
            tv_ali_bind_status.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        iv_back.setOnClickListener { finish() }
        //支付宝绑定状态
        rv_ali.setOnClickListener {
            // The choice rests on the label text. A click made before getWithdrawAccount has
            // delivered a result therefore starts a bind even if an account already exists.
            if (tv_ali_bind_status.text.toString() == "已绑定") {
                showLongToast("支付宝已绑定，如要换绑请联系工作人员。")
            } else {
                viewModel.aliBind()
            }
        }
        //微信绑定状态
        rv_weixin.setOnClickListener {
            if (tv_wx_bind_status.text.toString() == "已绑定") {
                showLongToast("微信已绑定，如要换绑请联系工作人员。")
            } else {
                //微信登陆
                if (!MainApplication.iwxapi.isWXAppInstalled) {
                    showLongToast("您还未安装微信客户端")
                    return@setOnClickListener
                }
                //定义一个请求authReq
                val authReq = SendAuth.Req()
                //应用程序的权限作用范围
                authReq.scope = "snsapi_userinfo"
                //应用程序随机状态值
                authReq.state = "jiabaotu_wx_bind"
                //向微信发起请求
                MainApplication.iwxapi.sendReq(authReq)
                //接收返回的授权微信信息
                if (!wxObserverAdded) {
                    // The flag stops repeated taps from adding more observers, each of which would
                    // call getWxInfo again for the same response.
                    wxObserverAdded = true
                    // The authorization code does not come back from sendReq. It arrives on the
                    // bus under the "bind_wx_login" key and is passed to getWxInfo.
                    LiveDataBus.get().with("bind_wx_login", SendAuth.Resp::class.java)
                        .observe(this) {
                            //获取微信用户信息
                            viewModel.getWxInfo(it.code)
                        }
                }
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor on the activity's thread, so handleMessage
     * runs on that thread's looper.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                3 -> {
                    @Suppress("UNCHECKED_CAST", "DEPRECATION")
                    val result = AuthResult(msg.obj as Map<String?, String?>, true)
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(
                            result.resultStatus,
                            "9000"
                        ) && TextUtils.equals(result.resultCode, "200")
                    ) {
                        showToast("授权成功")
                        // Success needs both resultStatus "9000" and resultCode "200"; the whole
                        // AuthResult is then sent as JSON.
                        viewModel.aliAuth(Gson().toJson(result))
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败")
                    }
                }
            }
        }
    }
}
