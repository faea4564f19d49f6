/*
 * Runs a withdrawal screen: it reads the balance and the Alipay/WeChat binding values from the
 * launching Intent, lets the user pick a bound channel, and checks the typed amount live against
 * the balance and per-channel limits. Tapping the pay button asks the view model whether a pay
 * password exists. A missing one leads to the password setup screen; otherwise a password dialog
 * is built. The entered password is MD5-hashed and sent with the amount in cents. The withdrawal
 * result opens CommonResultActivity and closes this screen.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.CommonResultActivity
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity
import com.lib.jiabao_w.utils.CustomStyleDialog
import com.lib.jiabao_w.utils.DecimalDigitsInputFilter
import com.lib.jiabao_w.viewmodels.AccountCheckViewModel
import com.lzj.pass.dialog.PayPassDialog
import com.lzj.pass.dialog.PayPassView
import com.obrinia.common.util.Md5Util
import kotlinx.android.synthetic.main.activity_v2_with_drawal.*

class V2WithdrawalActivity: BaseCommonActivity() {

    private val viewModel: AccountCheckViewModel by viewModels()

    // Any value other than "0" counts as bound, and withdraw() sends that same value as the
    // account argument.
    private var is_bind_alipay = "" // 0=未绑定支付宝
    private var is_bind_wxpay = "" // 0=未绑定微信
    // Parsed with toFloat() in initView and on every amount change, so the extra must be numeric
    // text.
    private var account_money: String = "0"
    // Read by the amount watcher to pick the limit and by withdraw() as the channel argument;
    // initView overrides the default of 2 based on the bindings.
    private var payType = 2  //1：支付宝；2：微信
    private var payPassDialog: PayPassDialog? = null

    override fun initView() {
        is_bind_alipay = intent.getStringExtra("is_bind_alipay").toString()
        is_bind_wxpay = intent.getStringExtra("is_bind_wxpay").toString()
        account_money = intent.getStringExtra("account").toString()
        tv_account.text = "当前账户余额:$account_money"

        // The fill-all shortcut is hidden for a zero balance, where any amount would fail the
        // balance check.
        if (account_money.toFloat() == 0f) {
            tv_all_out.visibility = View.GONE
        } else {
            tv_all_out.visibility = View.VISIBLE
        }

        // WeChat takes priority when both are bound. If neither is bound, no branch runs, payType
        // stays 2 and the layout's default look is kept.
        if (is_bind_wxpay != "0" && is_bind_alipay != "0") {
            payType = 2
            rl_wx_select.isEnabled = true
            tv_weixin.setTextColor(resources.getColor(R.color.color_333333))
            tv_weixin.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.v2_wx_normal),
                null,
                null,
                null)
            rl_zhifubao_select.isEnabled = true
            tv_ali.setTextColor(resources.getColor(R.color.color_333333))
            tv_ali.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.v2_ali_normal),
                null,
                null,
                null)
            rl_wx_select.isSelected = true
            rl_zhifubao_select.isSelected = false
            img_wx_select.setBackgroundResource(R.mipmap.ic_selected)
            img_zhifubao_select.setBackgroundResource(R.mipmap.ic_unselected)
        } else if (is_bind_wxpay != "0") {
            payType = 2
            rl_wx_select.isEnabled = true
            tv_weixin.setTextColor(resources.getColor(R.color.color_333333))
            tv_weixin.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.v2_wx_normal),
                null,
                null,
                null)
            rl_zhifubao_select.isEnabled = false
            tv_ali.setTextColor(resources.getColor(R.color.color_999999))
            tv_ali.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.v2_ali_alpha),
                null,
                null,
                null)
            rl_wx_select.isSelected = true
            rl_zhifubao_select.isSelected = false
            img_wx_select.setBackgroundResource(R.mipmap.ic_selected)
            img_zhifubao_select.setBackgroundResource(R.mipmap.ic_unselected)
        } else if (is_bind_alipay != "0") {
            payType = 1
            rl_zhifubao_select.isEnabled = true
            tv_ali.setTextColor(resources.getColor(R.color.color_333333))
            tv_ali.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.v2_ali_normal),
                null,
                null,
                null)
            rl_wx_select.isEnabled = false
            tv_weixin.setTextColor(resources.getColor(R.color.color_999999))
            tv_weixin.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.v2_wx_alpha),
                null,
                null,
                null)
            rl_wx_select.isSelected = false
            rl_zhifubao_select.isSelected = true
            img_zhifubao_select.setBackgroundResource(R.mipmap.ic_selected)
            img_wx_select.setBackgroundResource(R.mipmap.ic_unselected)
        }


        // The length filter caps input at 10 characters, applied together with
        // DecimalDigitsInputFilter(2).
        et_payment_amount.filters = arrayOf(DecimalDigitsInputFilter(2),
            InputFilter.LengthFilter(10))
        et_payment_amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val amountStr = et_payment_amount.text.toString()
                // Empty or blank text skips all checks, so the tip, the account row and the button
                // keep their previous state.
                if (amountStr.trim().isNotEmpty()) {
                    val textMoney = et_payment_amount.text.toString().trim().toFloat()
                    // 余额
                    if (textMoney > account_money.toFloat()) {
                        ll_account.visibility = View.GONE
                        tv_tip.visibility = View.VISIBLE
                        tv_tip.text = "超出余额"
                        tv_payment.isEnabled = false
                    } else {
                        if (textMoney < 100) {
                            ll_account.visibility = View.GONE
                            tv_tip.visibility = View.VISIBLE
                            tv_tip.text = "提现不能低于100"
                            tv_payment.isEnabled = false
                        } else {
                            // 微信
                            if (payType == 2) {
                                if (textMoney > 500) {
                                    ll_account.visibility = View.GONE
                                    tv_tip.visibility = View.VISIBLE
                                    tv_tip.text = "微信单笔不能不得超过500，单日不得超过2000"
                                    tv_payment.isEnabled = false
                                } else {
                                    // A valid amount swaps the tip for the account row and enables
                                    // the pay button, which is the only gate on the upper limits
                                    // at submit time.
                                    ll_account.visibility = View.VISIBLE
                                    tv_tip.visibility = View.GONE
                                    tv_payment.isEnabled = true
                                }
                            } else {
                                // 支付宝
                                if (textMoney > 5000) {
                                    ll_account.visibility = View.GONE
                                    tv_tip.visibility = View.VISIBLE
                                    tv_tip.text = "支付宝单日单笔不得超过5000元"
                                    tv_payment.isEnabled = false
                                } else {
                                    ll_account.visibility = View.VISIBLE
                                    tv_tip.visibility = View.GONE
                                    tv_payment.isEnabled = true
                                }
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

        })
    }

    override fun initData() {
        super.initData()
        // Fires after getPayPassword; pay_password == 0 means no pay password is set.
        viewModel.payPwdData.observe(this) {
            if (it.data.pay_password == 0) {
                CustomStyleDialog.defaultDialog(
                    this,
                    "未设置支付密码",
                    "您尚未设置支付密码，请设置支付密码后再进行支付",
                    "暂不设置",
                    "前去设置",
                    object : CustomStyleDialog.DialogOnClickCallBack {
                        // Only the right button does anything; the "Entrance" extra is read by
                        // PayPwdSettingActivity.
                        override fun rightOnClick() {
                            val intent =
                                Intent(this@V2WithdrawalActivity, PayPwdSettingActivity::class.java)
                            intent.putExtra("Entrance", "details")
                            startActivity(intent)
                        }
                    })
            } else {
                showPayDialog()
            }

        }

        // Dismissing the password dialog first keeps it from lingering over the finishing
        // activity.
        viewModel.withdrawalData.observe(this) {
            if (payPassDialog != null) {
                payPassDialog!!.dismiss()
            }
            val title = resources.getString(R.string.withdraw_result_title)
            val iconResId: Int
            var desc: String
            val description: String
            // Code 0 uses the success icon and texts; any other code shows the server's msg as the
            // description.
            if (it.code == 0) {
                iconResId = R.mipmap.ic_withdraw_result_success
                desc = resources.getString(R.string.withdraw_result_desc_success)
                description = resources.getString(R.string.withdraw_result_btn_desc)
            } else {
                iconResId = R.mipmap.ic_withdraw_result_fail
                desc = it.msg
                description = resources.getString(R.string.withdraw_result_btn_desc_fail)
            }
            // Runs after the success/failure choice, so a msg containing "10000" replaces the
            // description in either case.
            if(it.msg.contains("10000")){
                desc = "最低提现为100元"
            }
            // This screen finishes right after starting the result screen, so Back does not return
            // here.
            CommonResultActivity.actionStart(this, title, iconResId, desc, description, 1)
            finish()
        }
    }

    override fun onViewClick() {
        super.onViewClick()
        tv_all_out.setOnClickListener {
            // setText triggers the watcher, so the full balance is validated like typed input; the
            // selection puts the cursor at the end.
            et_payment_amount.setText(account_money)
            et_payment_amount.setSelection(account_money.length)
        }

        rl_wx_select.setOnClickListener {
            payType = 2
            // Setting the same text again re-runs the watcher so the 500 WeChat cap is applied to
            // an amount already entered.
            et_payment_amount.setText(et_payment_amount.text.toString())
            et_payment_amount.setSelection(et_payment_amount.text.length)
            rl_wx_select.isSelected = true
            rl_zhifubao_select.isSelected = false
            img_wx_select.setBackgroundResource(R.mipmap.ic_selected)
            img_zhifubao_select.setBackgroundResource(R.mipmap.ic_unselected)
        }

        rl_zhifubao_select.setOnClickListener {
            payType = 1
            rl_wx_select.isSelected = false
            rl_zhifubao_select.isSelected = true
            img_wx_select.setBackgroundResource(R.mipmap.ic_unselected)
            img_zhifubao_select.setBackgroundResource(R.mipmap.ic_selected)
        }
        tv_payment.setOnClickListener {
            // Only emptiness is checked here; the range checks act by disabling this view, and a
            // disabled view gets no click events.
            if (et_payment_amount.text.toString().isEmpty()) {
                ToastTools.showToast("请输入需要提现的金额")
                return@setOnClickListener
            }
            // The reply arrives through payPwdData, which decides between the setup prompt and the
            // password dialog.
            viewModel.getPayPassword(et_payment_amount.text.toString())
        }
    }

    /**
     * 显示支付密码校验弹框
     */
    fun showPayDialog() {
        // The instance is kept in payPassDialog so the close callback and the withdrawal observer
        // can dismiss it.
        payPassDialog = PayPassDialog(
            this, object : PayPassView.OnPayClickListener {
                // passContent is the password as entered; it is hashed in withdraw() before
                // leaving the activity.
                override fun onPassFinish(passContent: String) {
                    //回调结果
                    withdraw(passContent)
                }

                override fun onPayClose() {
                    payPassDialog?.dismiss()
                }

                // Left empty, so the forget action on the dialog has no effect.
                override fun onPayForget() {
                }

            })
    }

    private fun withdraw(password: String) {
        val amountStr = et_payment_amount.text.toString()
        val textMoney = Math.round(amountStr.trim().toDouble() * 100).toDouble()
        val lastMoney = textMoney.toString()
        val accountNum: String
        // The binding value for the chosen channel is sent as the account number; it is whatever
        // the Intent carried, not a re-fetched value.
        if (payType == 1) {
            accountNum = is_bind_alipay
        } else {
            accountNum = is_bind_wxpay
        }
        // Arguments go out as channel ("1" Alipay, "2" WeChat), account, amount in cents and the
        // MD5 of the password; the result comes back through withdrawalData.
        viewModel.withDraw(payType.toString(), accountNum, lastMoney, Md5Util.MD5(password))
    }

    override fun getLayoutID(): Int = R.layout.activity_v2_with_drawal

}
