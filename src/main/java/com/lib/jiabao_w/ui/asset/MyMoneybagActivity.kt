/*
 * Shows the wallet screen: balance, total, pending and today's income, with buttons for recharge,
 * deposit, withdrawal, bill records and payment-password settings. MyBlancePresenter does the
 * requests, and the answers come back through the MyBlanceListener overloads, which fill the views
 * and the fields below. The balance text, the bind flags and the eye state are kept in fields so
 * that the click handlers set up in onViewClicked can read them later. The presenter has to be
 * built in initView before onResume or loadData use it.
 */
package com.lib.jiabao_w.ui.asset

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.zenvifen.common.util.statusbar.StatusBarUtil
import cn.com.zenvifen.httpclient.network.model.BindpayTypeResponse
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.MyBlanceResponse
import cn.com.zenvifen.repository.Injection

import com.lib.jiabao_w.R
import com.lib.jiabao_w.base.activity.MutualBaseActivity
import com.lib.jiabao_w.listener.MyBlanceListener
import com.lib.jiabao_w.modules.bill.BillingRecordActivity
import com.lib.jiabao_w.modules.mine.finance.AccountBindActivity
import com.lib.jiabao_w.modules.withdrawal.BaozhenjinActivity
import com.lib.jiabao_w.modules.withdrawal.MoneyWithdrawalActivity
import com.lib.jiabao_w.presenter.MyBlancePresenter
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity
import com.noober.background.view.BLLinearLayout
import com.suke.widget.SwitchButton
import com.obrinia.common.util.SpEditor
import kotlinx.android.synthetic.main.activity_my_green_money.*

class MyMoneybagActivity : MutualBaseActivity(), MyBlanceListener {

    private lateinit var myBlancePresenter: MyBlancePresenter     //我的余额
    // Both bind flags stay "" until the BindpayTypeResponse arrives; the withdraw click treats
    // only "0" as unbound.
    private var is_bind_wxpay = ""
    private var is_bind_alipay = ""
    private var is_open = true
    // Formatted balance text, reused by the eye toggle and passed to the recharge screen; it is
    // "0" until the first balance response.
    private var account_money = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置沉浸状态栏
        StatusBarUtil.transparencyBar(activity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_my_green_money)
        // onResume and loadData both call this presenter, so it has to be assigned here first.
        myBlancePresenter = MyBlancePresenter(this, Injection.provideUserRepository(this))
        back.setOnClickListener {
            finish()
        }
        // Each toggle sends "1" or "0" to the server as the quick-pay setting.
        switch_button.setOnCheckedChangeListener { view, isChecked ->
            myBlancePresenter.setQuickPay(if (isChecked) "1" else ("0"))
        }

        // The layout_bzj row is shown only when the stored JOIN_TAX string is exactly "1"; any
        // other value hides it.
        val loadStringInfo = SpEditor.getInstance(this).loadStringInfo("JOIN_TAX")
        if (loadStringInfo == "1") {
            findViewById<BLLinearLayout>(R.id.layout_bzj).visibility = View.VISIBLE
        } else {
            findViewById<BLLinearLayout>(R.id.layout_bzj).visibility = View.GONE
        }

        onViewClicked()
    }

    override fun onResume() {
        super.onResume()
        // Balance and bind state are requested again on every resume, so the screen is refreshed
        // after returning from recharge, withdrawal or account binding.
        myBlancePresenter.myBalance()
        myBlancePresenter.isBindPayType()
    }

    override fun loadData() {
        super.loadData()
        // Quick-pay state is requested only through loadData, not on each resume.
        myBlancePresenter.getQuickPay()
    }

    fun onViewClicked() {
        findViewById<TextView>(R.id.tv_recharge).setOnClickListener {
            val intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra("account", account_money)
            startActivity(intent)
        }
        findViewById<BLLinearLayout>(R.id.layout_bzj).setOnClickListener {
            BaozhenjinActivity.actionStart(this)
        }
        findViewById<TextView>(R.id.tv_withdraw).setOnClickListener {
            // Binding is required only when both flags are "0". If the bind response has not
            // arrived yet, both are still "", so the withdrawal screen opens instead.
            if (is_bind_alipay == "0" && is_bind_wxpay == "0") {
                startActivity(Intent(this, AccountBindActivity::class.java))
            } else {
                MoneyWithdrawalActivity.actionStart(this, 1)
            }
        }
        findViewById<LinearLayout>(R.id.ll_green_money_record).setOnClickListener {
            BillingRecordActivity.actionStart(this)
        }
        findViewById<LinearLayout>(R.id.ll_manage_psw_to_cash).setOnClickListener {
            val intent=Intent(context,PayPwdSettingActivity::class.java)
            intent.putExtra("Entrance","details")
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.iv_eye).setOnClickListener {
            // The choice is saved under "eye", so the balance response later restores the same
            // masked or shown state.
            if (is_open) {
                is_open = false
                SpEditor.getInstance(this@MyMoneybagActivity).saveBooleanInfo("eye", false)
                iv_eye.setImageResource(R.mipmap.close_eye_icon)
                tv_balance.text = "****"
            } else {
                is_open = true
                iv_eye.setImageResource(R.mipmap.open_eye_icon)
                tv_balance.text = account_money
                SpEditor.getInstance(this@MyMoneybagActivity).saveBooleanInfo("eye", true)
            }
        }
    }

    override fun onSuccess(response: DefaultResponse) {
        // A null data counts as off, because null == "1" is false.
        switch_button.isChecked = response.data?.quick_pay == "1"
    }

    override fun onPaySuccess(response: DefaultResponse) {
        switch_button.isChecked = response.data?.quick_pay == "1"

        // Only pay_password == 0 shows the not-set label; any other value, including null data,
        // shows the set label.
        tvPayState.text=if (response.data?.pay_password==0) "未设置" else "已设置"
    }

    override fun onSuccess(response: MyBlanceResponse) {
        // The balance is formatted once and stored, so revealing it again needs no new request.
        account_money = CurrencyTool.changeF2y(response.data?.balance, true)
        tv_balance.text = CurrencyTool.changeF2y(response.data?.balance, true)       // 我的余额
        tv_income_of_all.text = CurrencyTool.changeF2y(response.data?.income, true)     // 总收益
        tv_wait_pay.text = CurrencyTool.changeF2y(response.data?.waiting_income, true)         // 待结算余额
        tv_today_income.text = CurrencyTool.changeF2y(response.data?.today_income, true)       // 今日收益
        // The saved eye flag overrides the balance text written just above, so a hidden balance is
        // masked again on every refresh.
        if (SpEditor.getInstance(this).loadBooleanInfo("eye")) {
            is_open = true
            iv_eye.setImageResource(R.mipmap.open_eye_icon)
            tv_balance.text = account_money
        } else {
            is_open = false
            iv_eye.setImageResource(R.mipmap.close_eye_icon)
            tv_balance.text = "****"
        }

    }

    override fun onSuccess(response: BindpayTypeResponse) {
        // The flags are read without null checks, so data is expected to be present in this
        // response.
        is_bind_wxpay = response.data.is_bind_wxpay
        is_bind_alipay = response.data.is_bind_alipay
    }

    override fun onDestroy() {
        super.onDestroy()
        if (myBlancePresenter != null) {
            myBlancePresenter.unSubscribe()
        }
    }

    /**
     * 错误回调
     * @param prompt 错误信息
     */
    override fun basicFailure(prompt: String?) {
        // Every failed request from the presenter ends up here as a toast.
        ToastTools.showToast(prompt)
    }
}
