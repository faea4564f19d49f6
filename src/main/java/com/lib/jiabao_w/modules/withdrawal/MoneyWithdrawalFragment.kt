/*
 * Runs a money-withdrawal screen. It loads the balance, the withdrawal config and the bound payout
 * accounts through the shared WithdrawalViewModel, and it checks the typed amount on every
 * keystroke. Submitting runs a fixed chain: getPayPassword, then the payPassword observer, which
 * acts only while viewModel.dialog is true, then onGetPayPwdSuccess, showPayDialog, verifyPsw, the
 * verifyData observer and finally withdraw, which picks one of three routes from the config.
 * navArgs.type == 1 selects one set of labels and a different minimum; any other value selects a
 * second set. Accounts are bound through WeChat SendAuth, answered over LiveDataBus, or through
 * Alipay AuthTask on a worker thread that posts back to mHandler.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.WithDrawTypeListResponse
import cn.com.zenvifen.httpclient.network.model.WithdrawConfigInfoData

import com.alipay.sdk.app.AuthTask
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.alipay.AuthResult
import com.lib.jiabao_w.modules.CommonResultActivity
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.tool.EdittextTool
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.ui.mine.PayPwdSettingActivity
import com.lib.jiabao_w.utils.CustomStyleDialog
import com.lib.jiabao_w.utils.WithdrawInfo
import com.lib.jiabao_w.utils.WithdrawInfoUtil
import com.lib.jiabao_w.viewmodels.WithDrawViewModel
import com.lib.jiabao_w.viewmodels.WithdrawalViewModel
import com.lzj.pass.dialog.PayPassDialog
import com.lzj.pass.dialog.PayPassView
import com.suke.widget.SwitchButton
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.obrinia.common.util.Md5Util

import java.text.DecimalFormat
import java.util.HashMap

import unnamed.showLongToast
import unnamed.showToast

/**
 * Every view is looked up from fragmentView on each use, so the listener and observer callbacks
 * all share state only through the fields below.
 */
class MoneyWithdrawalFragment : BaseCommonFragment() {


    /**
     * Only type == 1 is tested anywhere; every other value takes the second branch of each type
     * check.
     */
    private val navArgs: MoneyWithdrawalFragmentArgs by navArgs()

    /**
     * Scoped to the host activity, so the LiveData values can already hold results when these
     * observers attach in initData.
     */
    private val viewModel: WithdrawalViewModel by activityViewModels()
    private val mWithViewModel: WithDrawViewModel by activityViewModels()

    /**
     * Set to true only when the user picks a bound account, and reset to false on every
     * account-list reload. Both the submit click and the enabled state of tv_withdrawal depend on
     * it.
     */
    private var selectAccount = false
    /**
     * Running total for countStr. It is a field, not a local, so onTextChanged sets it to 0 before
     * each count.
     */
    private var counter: Int = 0
    private var default_ = false


    /**
     * Keyed by platform string, "1" or "2", from the account list. withdraw() reads the id from
     * here using withdrawLabel. A reload overwrites entries but never removes them.
     */
    private val mWithdrawalAccountMap = HashMap<String, WithDrawTypeListResponse.DataBean.ListBean>()


    /**
     * Null or empty until an account is known. The list observer sets it to "1" when such an
     * account exists, and the checkbox and row taps set "1" or "2". While it is empty,
     * onTextChanged uses its own range branch.
     */
    private var withdrawLabel: String? = null
    /**
     * Latest config from infoData. withdraw() dereferences it with !!, so the config must have
     * arrived before a verify result does.
     */
    private var InfoData: WithdrawConfigInfoData? = null
    /**
     * The text written to tv_balance. The submit check parses tv_balance again rather than reading
     * this field.
     */
    private var balance: String? = ""
    private var isWithdraw = false
    /**
     * Yuan value of canWithdrawAmount. It stays 0.0 until the config arrives, so until then any
     * positive amount gets the exceeds-balance message.
     */
    private var maxWithAmount = 0.0
    /**
     * Set once in initView. The amount checks derive their bounds from it: an amount is too low up
     * to min + 0.99, and valid from min + 1 when no label is set.
     */
    private var minWithAmount = 0.0
    private var payPassDialog: PayPassDialog? = null
    /**
     * While true, the next switch change only clears this flag instead of calling
     * viewModel.openWithdraw(). The balance observer assigns it after it sets the switch.
     */
    private var openWithdraw = false

    private val aliAuthObserver = Observer<Any?> { }

    /**
     * Kept as a field so wxLogin can register this exact instance again after removing earlier
     * observers. It forwards the auth code from the SendAuth response to getWxInfo.
     */
    private val wxLoginObserver = Observer<SendAuth.Resp> { viewModel.getWxInfo(it.code) }

    /**
     * Handler() with no looper binds to the thread that builds the fragment. The Alipay worker
     * thread in the aliBind observer posts its result here, so the toasts and the viewModel call
     * run on that thread.
     */
    @SuppressLint("HandlerLeak")
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            // The comparison is done on strings. Only what == 3, the value the aliBind worker
            // sets, is handled.
            when (msg.what.toString()) {
                3.toString() -> {
                    // authV2 returns the raw result map, which is wrapped here. The cast is
                    // unchecked.
                    val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                    // Counts as success only when resultStatus equals "9000" and resultCode equals
                    // "200". Any other pair shows the failure toast.
                    if (TextUtils.equals(authResult.resultStatus, "9000")
                        && TextUtils.equals(authResult.resultCode, "200")
                    ) {
                        showToast("授权成功")
                        // Sends the whole parsed result to the server, serialized as JSON by Gson.
                        viewModel.aliAuth(Gson().toJson(authResult))
                    } else {
                        showToast("授权失败")
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_money_withdrawal

    /**
     * When the network comes back, it reloads balance, config and accounts. The config request
     * here passes an empty amount, while onResume passes the typed amount.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        super.onConnected(networkType)
        viewModel.getMyBalance()
        viewModel.withdrawConfigInfo("")
        viewModel.getWithdrawAccount()
    }

    /**
     * The two branches share the amount field setup. Only the non-type-1 branch installs the
     * withdrawal switch listener.
     */
    override fun initView() {
        loadingAnimation(viewModel)
        loadingAnimation(mWithViewModel)
        BarUtils.setStatusBarLightMode(requireActivity(), false)
        // The watcher is attached first. Together with the digits-and-dot key listener, the only
        // malformed input left is extra dots or a lone dot, and the watcher repairs both.
        fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
            .addTextChangedListener(EtTextWatch())
        if (navArgs.type == 1) {
            fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
                .keyListener = DigitsKeyListener.getInstance(".0123456789")
            fragmentView.findViewById<TextView>(R.id.title).text = "提现"
            fragmentView.findViewById<TextView>(R.id.tv_green_money_record).text = "提现记录"
            fragmentView.findViewById<TextView>(R.id.moneyTips).text = "(元）"
            minWithAmount = CurrencyTool.changeText("9999").toDouble()

            fragmentView.findViewById<View>(R.id.line).visibility = View.GONE
            fragmentView.findViewById<LinearLayout>(R.id.llSelectWithdraw).visibility = View.GONE

        } else {
            fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
                .keyListener = DigitsKeyListener.getInstance(".0123456789")
            // With 99.0, amounts from 0 to 99.99 are rejected as too low, and 100.0 is the
            // smallest accepted amount when no label is set.
            minWithAmount = 99.0
            fragmentView.findViewById<TextView>(R.id.title).text = "提现"
            fragmentView.findViewById<TextView>(R.id.tv_green_money_record).text = "提现记录"
            fragmentView.findViewById<LinearLayout>(R.id.linear_pass).visibility = View.GONE
            fragmentView.findViewById<TextView>(R.id.moneyTips).visibility = View.GONE
            fragmentView.findViewById<TextView>(R.id.tvWithDesc)
                .setCompoundDrawables(null, null, null, null)
            fragmentView.findViewById<TextView>(R.id.tvWithDesc).text = "提现金额"
            fragmentView.findViewById<ImageView>(R.id.ivBg)
                .setImageResource(R.mipmap.ic_money_withdraw_bg)
            fragmentView.findViewById<TextView>(R.id.label_balance).text = "余额(元)"
            fragmentView.findViewById<ImageView>(R.id.ivMoneyUnit).visibility = View.VISIBLE
            fragmentView.findViewById<View>(R.id.line).visibility = View.VISIBLE
            fragmentView.findViewById<LinearLayout>(R.id.llSelectWithdraw).visibility =
                View.VISIBLE
            fragmentView.findViewById<SwitchButton>(R.id.switch_withdraw).setOnCheckedChangeListener(
                object :
                    SwitchButton.OnCheckedChangeListener {
                    // Swallows one change while openWithdraw is true. Otherwise any toggle, in
                    // either direction, calls viewModel.openWithdraw().
                    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                        if (openWithdraw) {
                            openWithdraw = false
                        } else {
                            viewModel.openWithdraw()
                        }
                    }
                })
        }
    }

    /**
     * Refreshes the balance each time the fragment resumes. It also asks for the config for the
     * amount still in the field, converted from yuan with changeY2F.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMyBalance()
        viewModel.withdrawConfigInfo(
            CurrencyTool.changeY2F(
                fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).text.toString()
            )
        )
    }

    /**
     * Registers all observers. The account list is requested here as well as in onConnected, and
     * results from either request land in the same observer.
     */
    override fun initData() {
        viewModel.getWithdrawAccount()
        viewModel.balance.observe(viewLifecycleOwner, {
            try {
                if (it != null) {
                    // Type 1 also fills the income and expense totals and formats the balance with
                    // changeF2y. The other type divides the raw balance by 100 and formats it with
                    // "#0.##", so 12345 becomes "123.45" and 10000 becomes "100".
                    balance = if (navArgs.type == 1) {
                        fragmentView.findViewById<TextView>(R.id.tv_income_of_all).text =
                            CurrencyTool.changeF2y(it.data?.income, true)
                        fragmentView.findViewById<TextView>(R.id.tv_expend_of_all).text =
                            CurrencyTool.changeF2y(it.data?.expense, true)
                        CurrencyTool.changeF2y(it.data.balance, true)
                    } else {
                        // Only when is_bank is "1" is the switch row shown and synced to
                        // open_withdrawal ("1" means checked). Otherwise the row and the divider
                        // are hidden.
                        if (it.data?.is_bank == "1") {
                            fragmentView.findViewById<LinearLayout>(R.id.llSelectWithdraw).visibility =
                                View.VISIBLE
                            fragmentView.findViewById<View>(R.id.line).visibility = View.VISIBLE
                            fragmentView.findViewById<SwitchButton>(R.id.switch_withdraw).isChecked =
                                it.data.open_withdrawal == "1"
                            if (it.data.open_withdrawal == "1") {
                                openWithdraw = !fragmentView.findViewById<SwitchButton>(R.id.switch_withdraw).isChecked
                            } else {
                                openWithdraw =
                                    fragmentView.findViewById<SwitchButton>(R.id.switch_withdraw).isChecked
                            }
                        } else {
                            fragmentView.findViewById<LinearLayout>(R.id.llSelectWithdraw).visibility =
                                View.GONE
                            fragmentView.findViewById<View>(R.id.line).visibility = View.GONE
                        }
                        DecimalFormat("#0.##").format((it.data.balance.toDouble() / 100))
                    }
                    // The submit click parses this text as its upper limit, so it has to stay a
                    // plain number.
                    fragmentView.findViewById<TextView>(R.id.tv_balance).text = balance
                }
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        })

        viewModel.accountInfoList.observe(viewLifecycleOwner, { dataBean ->
            dataBean?.run {
                //提示
                val spannableStringBuilder = SpannableStringBuilder()
                // The span covers only index 0 to 1, so only the leading "*" is styled red and the
                // server text keeps the default style.
                spannableStringBuilder.append("*" + dataBean.content)
                spannableStringBuilder.setSpan(
                    TextAppearanceSpan(
                        context,
                        R.style.style_text_14_red
                    ), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                fragmentView.findViewById<TextView>(R.id.tips).text = spannableStringBuilder

                // An empty list marks both accounts 未绑定. Later tap handlers treat any label text
                // other than 已绑定 as not bound and start binding.
                if (dataBean.list.isEmpty()) {
                    fragmentView.findViewById<TextView>(R.id.tv_ali_bind).text = "未绑定"
                    fragmentView.findViewById<TextView>(R.id.tv_wx_bind).text = "未绑定"

                } else {
                    for (item in dataBean.list) {
                        when (item.platform) {
                            "1" -> {
                                // Platform "1" also becomes the default withdrawLabel. The amount
                                // check can then use the "1" range, but submit stays blocked until
                                // selectAccount is set.
                                mWithdrawalAccountMap[item.platform] = item
                                withdrawLabel = item.platform
                                fragmentView.findViewById<TextView>(R.id.tv_ali_bind).text =
                                    "已绑定"
                            }
                            "2" -> {
                                mWithdrawalAccountMap[item.platform] = item
                                fragmentView.findViewById<TextView>(R.id.tv_wx_bind).text = "已绑定"
                            }
                        }
                    }
                    // After each reload both checkboxes are cleared and the button disabled, so
                    // the user must pick an account again.
                    selectAccount = false
                    fragmentView.findViewById<CheckBox>(R.id.ali_cb).isChecked = false
                    fragmentView.findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                    fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = false
                }
            }

        })
        // Acts only while viewModel.dialog is true. onGetPayPwdSuccess clears that flag first, so
        // a value the LiveData still holds cannot start the password flow a second time.
        viewModel.payPassword
            .observe(viewLifecycleOwner, {
                if (it != null) {
                    if (viewModel.dialog.value == true) {
                        onGetPayPwdSuccess(it)
                    }
                }
            })
        // Guarded by the same dialog flag as payPassword, and withDrawSuccess clears it as well.
        viewModel.normalResponse
            .observe(viewLifecycleOwner, {
                if (it != null) {
                    if (viewModel.dialog.value == true) {
                        withDrawSuccess(it.code, it.msg)
                    }
                }
            })
        // authV2 blocks while the Alipay flow runs, so it runs on a new thread. The activity is
        // captured before that thread starts, and the result comes back through mHandler as what
        // == 3.
        viewModel.aliBind.observe(viewLifecycleOwner) {
            if (it != null) {
                val activity = requireActivity()
                Thread {
                    val aliResult = AuthTask(activity).authV2(it.aliPay, true)
                    val msg = android.os.Message().apply {
                        this.what = 3
                        this.obj = aliResult
                    }
                    mHandler.sendMessage(msg)
                }.start()
            }
        }
        viewModel.aliAuth
            .observe(viewLifecycleOwner, aliAuthObserver)
        // withdrawBtn 2 only changes the button label here. withdraw() reads the same field:
        // values 1 and 3 withdraw directly, and any other value goes through a verification
        // screen.
        viewModel.infoData.observe(viewLifecycleOwner) {
            InfoData = it
            if (it.withdrawBtn == 2) {
                fragmentView.findViewById<TextView>(R.id.tv_withdrawal).text = "提现申请"
            } else {
                fragmentView.findViewById<TextView>(R.id.tv_withdrawal).text = "确认提现"
            }
            // An empty singleWithdraw hides both limit views. "500" would show as "500.0元",
            // because the value is printed as a Double.
            if (it.singleWithdraw.isNotEmpty()) { //限制提现金额设置

                fragmentView.findViewById<TextView>(R.id.withMoney).text =
                    "${it.singleWithdraw.toDouble()}元"
                fragmentView.findViewById<TextView>(R.id.withMoney).visibility = View.VISIBLE
                fragmentView.findViewById<TextView>(R.id.unitDayTips).visibility = View.VISIBLE
            } else {
                fragmentView.findViewById<TextView>(R.id.withMoney).visibility = View.GONE
                fragmentView.findViewById<TextView>(R.id.unitDayTips).visibility = View.GONE
            }

            if (it.perDayWithdraw.isNotEmpty()) {
                if (it.singleWithdraw.isNotEmpty()) {
                    // A leading comma is added only when the single limit is shown too, so the two
                    // limits read as one line.
                    fragmentView.findViewById<TextView>(R.id.unitTips).text =
                        "，单日限额" + it.perDayWithdraw.toDouble() + "元"
                } else {
                    fragmentView.findViewById<TextView>(R.id.unitTips).text =
                        "单日限额" + it.perDayWithdraw.toDouble() + "元"
                }
            } else {
                fragmentView.findViewById<TextView>(R.id.unitTips).visibility = View.GONE
            }
            fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).hint =
                "可提现${CurrencyTool.changeF2y(it.canWithdrawAmount, true).toDouble()}元"
            // changeF2y converts the amount, which the same call already shows in the hint, and
            // the result becomes the upper bound for every amount check in onTextChanged.
            maxWithAmount = CurrencyTool.changeF2y(it.canWithdrawAmount, true).toDouble()

        }
        // Receives the password after verification, closes the dialog and then starts withdraw
        // with it.
        viewModel.verifyData.observe(viewLifecycleOwner) {
            payPassDialog?.dismiss()
            withdraw(it)
        }
        // Observed with the fragment itself as owner rather than viewLifecycleOwner. It clears the
        // amount only if a password dialog was created.
        LiveDataBus.get().with("with_success", Boolean::class.java)
            .observe(this, Observer {
                try {
                    if (payPassDialog != null) {
                        payPassDialog!!.dismiss()
                        fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).setText("")
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            })

        // Codes 200 and 0 both open the result screen with the serial, which must be non-null. Any
        // other code only shows the message.
        mWithViewModel.cashCollectData.observe(viewLifecycleOwner) {
            if (it?.code == 200 || it?.code == 0) {
                WithdrawalResultActivity.actionStart(requireContext(), it.data.serial!!)
            } else {
                showToast(it.msg)
            }
        }
    }

    /**
     * Clears the dialog flag so the payPassword observer stays idle until the flag is set again.
     * pay_password == 0 leads to the prompt to set a password, and any other value opens the
     * password dialog.
     */
    private fun onGetPayPwdSuccess(defaultResponse: DefaultResponse) {
        viewModel.setDialog(false)
        if (defaultResponse.data.pay_password == 0) {
            CustomStyleDialog.defaultDialog(
                context,
                "未设置支付密码",
                "您尚未设置支付密码，请设置支付密码后再进行支付",
                "暂不设置",
                "前去设置",
                object : CustomStyleDialog.DialogOnClickCallBack {
                    override fun rightOnClick() {
                        val intent = Intent(context, PayPwdSettingActivity::class.java)
                        intent.putExtra("Entrance", "details")
                        startActivity(intent)
                    }
                })
        } else {
            this.showPayDialog()
        }
    }

    /**
     * Stores the dialog so the verify observer and the withDrawSuccess and bus handlers can
     * dismiss it. The typed string goes to verifyPsw as entered; withdraw() hashes it later with
     * MD5.
     */
    private fun showPayDialog() {
        payPassDialog = PayPassDialog(context, object : PayPassView.OnPayClickListener {
            override fun onPassFinish(str: String) {
                viewModel.verifyPsw(str)
            }

            override fun onPayForget() {
            }

            override fun onPayClose() {
                if (payPassDialog != null) {
                    payPassDialog!!.dismiss()
                }
            }
        })
    }

    /**
     * A result of 0 uses the success icon and texts. Any other result shows the server message. A
     * message containing "10000" is replaced by a fixed minimum-amount text, whatever the result
     * code.
     */
    private fun withDrawSuccess(result: Int, msg: String) {
        viewModel.setDialog(false)
        if (payPassDialog != null) {
            payPassDialog!!.dismiss()
        }
        val title: String = resources.getString(R.string.withdraw_result_title)
        var desc: String
        var desc2: String
        @DrawableRes val icon: Int

        if (result == 0) {
            icon = R.mipmap.ic_withdraw_result_success

            desc = resources.getString(R.string.withdraw_result_desc_success)
            desc2 = resources.getString(R.string.withdraw_result_btn_desc)

        } else {
            icon = R.mipmap.ic_withdraw_result_fail
            desc2 = resources.getString(R.string.withdraw_result_btn_desc_fail)

            desc = msg

        }
        if (msg.contains("10000")) {
            desc = "最低提现为100元"
        }
        CommonResultActivity.actionStart(
            requireContext(),
            title,
            icon,
            desc,
            desc2,
            navArgs.type
        )

    }


    /**
     * The text of each bind label doubles as its binding state: only the exact text 已绑定 counts as
     * bound.
     */
    override fun onViewClick() {
        super.onViewClick()
        fragmentView.findViewById<TextView>(R.id.tv_green_money_record).setOnClickListener {
            startActivity(Intent(requireContext(), WithdrawalReviewRecordActivity::class.java))
        }
        fragmentView.findViewById<TextView>(R.id.tv_wx_bind).setOnClickListener {
            if (fragmentView.findViewById<TextView>(R.id.tv_wx_bind).text.toString() == "已绑定") {
                showLongToast("微信已绑定，如要换绑请联系工作人员。")
            } else {
                wxLogin()
            }
        }
        fragmentView.findViewById<TextView>(R.id.tv_ali_bind).setOnClickListener {
            if (fragmentView.findViewById<TextView>(R.id.tv_ali_bind).text.toString() == "已绑定") {
                showLongToast("支付宝已绑定，如要换绑请联系工作人员。")
            } else {
                aliPayAddAndUpdate()
            }
        }
        fragmentView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().finish()
        }
        // A CheckBox toggles itself on click, so both boxes are set explicitly. An unbound tap
        // unchecks the box and starts WeChat binding instead. Only this handler also fills the
        // per-transaction tip.
        fragmentView.findViewById<CheckBox>(R.id.wx_cb).setOnClickListener {
            if (fragmentView.findViewById<TextView>(R.id.tv_wx_bind).text.toString() == "已绑定") {
                fragmentView.findViewById<TextView>(R.id.tv_withdraw_tips).text =
                    "微信单笔最多可提现${CurrencyTool.changeText()}元"
                selectAccount = true

                fragmentView.findViewById<CheckBox>(R.id.wx_cb).isChecked = true
                fragmentView.findViewById<CheckBox>(R.id.ali_cb).isChecked = false
                fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = true
                withdrawLabel = "2"


            } else {
                fragmentView.findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                wxLogin()
            }

        }
        // Row tap with the same selection rules as wx_cb, but it leaves the tip text unchanged.
        fragmentView.findViewById<ConstraintLayout>(R.id.cl_wx_pay).setOnClickListener {
            if (fragmentView.findViewById<TextView>(R.id.tv_wx_bind).text.toString() == "已绑定") {
                selectAccount = true
                fragmentView.findViewById<CheckBox>(R.id.wx_cb).isChecked = true
                fragmentView.findViewById<CheckBox>(R.id.ali_cb).isChecked = false
                fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = true
                withdrawLabel = "2"


            } else {
                fragmentView.findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                wxLogin()
            }
        }
        // Selects platform "1" when bound. Otherwise it unchecks the box and asks the server for
        // Alipay auth data.
        fragmentView.findViewById<CheckBox>(R.id.ali_cb).setOnClickListener {
            if (fragmentView.findViewById<TextView>(R.id.tv_ali_bind).text.toString() == "已绑定") {
                selectAccount = true
                fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = true
                fragmentView.findViewById<CheckBox>(R.id.ali_cb).isChecked = true
                fragmentView.findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                withdrawLabel = "1"

            } else {
                fragmentView.findViewById<CheckBox>(R.id.ali_cb).isChecked = false
                aliPayAddAndUpdate()

            }
        }

        fragmentView.findViewById<ConstraintLayout>(R.id.cl_ali_pay).setOnClickListener {
            if (fragmentView.findViewById<TextView>(R.id.tv_ali_bind).text.toString() == "已绑定") {
                selectAccount = true
                fragmentView.findViewById<CheckBox>(R.id.ali_cb).isChecked = true
                fragmentView.findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = true
                withdrawLabel = "1"
            } else {
                fragmentView.findViewById<CheckBox>(R.id.ali_cb).isChecked = false
                aliPayAddAndUpdate()

            }
        }
        // Checks run in order: empty amount, then no account picked, then the balance limit. Only
        // then is the password status requested with the amount in yuan.
        fragmentView.findViewById<TextView>(R.id.tv_withdrawal).setOnClickListener {
            if (fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).text.toString().isEmpty()) {
                ToastTools.showToast("请输入需要提现的金额")
                return@setOnClickListener
            }
            if (!selectAccount) {
                ToastTools.showToast("请选择提现方式")
                return@setOnClickListener
            }
            val prcie: Double =
                fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).text.toString()
                    .toDouble()
            // Compares against the shown balance text. With a balance of "100" and an amount of
            // 150, the toast appears and nothing is sent.
            if (prcie > fragmentView.findViewById<TextView>(R.id.tv_balance).text.toString().trim().toDouble()) {
                ToastTools.showToast("输入金额超出余额")
                return@setOnClickListener
            }
            viewModel.getPayPassword(fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).text.toString())


        }
    }

    /**
     * Registers the bus observer before checking that WeChat is installed, then sends a SendAuth
     * request. The response arrives through "bind_wx_login" and goes to wxLoginObserver.
     */
    private fun wxLogin() {
        val wxLoginBus = LiveDataBus.get().with("bind_wx_login", SendAuth.Resp::class.java)
        // The bus wraps each observer it is given, so the earlier registration is removed by its
        // owner, not by the observer instance.
        wxLoginBus.removeObservers(viewLifecycleOwner)
        wxLoginBus.observe(viewLifecycleOwner, wxLoginObserver)
        if (!MainApplication.iwxapi.isWXAppInstalled) {
            showLongToast("您还未安装微信客户端")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "jiabaotu_wx_bind"
        MainApplication.iwxapi.sendReq(req)
    }

    /**
     * The reply comes back through the aliBind observer, which runs the Alipay auth.
     */
    private fun aliPayAddAndUpdate() {
        viewModel.aliBind()
    }

    /**
     * Only onTextChanged does work. Its setText calls run the watcher again on the corrected text
     * before the outer call goes on.
     */
    inner class EtTextWatch : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // the checks below work on the corrected text once it has been rewritten
            var s = s
            fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).apply {
                // 18sp while the field is empty, so the hint fits, and 30sp once an amount is
                // typed.
                textSize = if (s.toString().isEmpty()) 18f else 30f
            }
            // Every keystroke sends a config request for the amount converted to fen, which
            // refreshes the limits and maxWithAmount.
            viewModel.withdrawConfigInfo(CurrencyTool.changeY2F(s.toString()))
            if (s.toString().contains(".")) {
                // Keeps at most two decimals. For "12.345", the length is 6 and the dot index 2,
                // so 6 - 1 - 2 = 3 > 2 and the text becomes subSequence(0, 5) = "12.34".
                if (s.length - 1 - s.toString().indexOf(".") > 2) {

                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                    fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
                        .setText(s)
                    fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
                        .setSelection(s.length)
                } else {
                    counter = 0
                    // A second dot drops the last character. For "1.2.", the cut is at 1 + (4 - 1
                    // - 1) = 3, giving "1.2"; for "1..", the result is "1.".
                    if (countStr(s.toString(), ".") > 1) {
                        s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + (s.length - 1 - s.toString().indexOf(".")))
                        fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
                            .setText(s)
                        fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
                            .setSelection(s.length)
                    }
                }
            }

            if (s.toString().trim { it <= ' ' } == ".") {

                if (navArgs.type == 1) {
                    s = "0."
                    fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).setText(s)
                    fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
                        .setSelection(s.length)
                } else {
                    s = "0."
                    fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).setText(s)
                    fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
                        .setSelection(s.length)
                }
            }

            val bala = (balance ?: 0.0).toString().trim().toDoubleOrNull()
            if (EdittextTool.isInputValid(view!!.findViewById<EditText>(R.id.et_withdrawals_amount))) {
                val wValue = s.toString().toDouble()
                // Cases in order: above maxWithAmount; from 0 to min + 0.99, too low; and
                // otherwise a range chosen by withdrawLabel. With min 99 and max 500, "99.5" is
                // too low, "100" is accepted and "600" exceeds the limit.
                if (wValue > maxWithAmount) {
                    isWithdraw = false
                    fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = false
                    fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).text =
                        "输入金额超出可提现余额"
                    fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).visibility =
                        View.VISIBLE
                } else if (wValue in 0.0..minWithAmount + 0.99) {
                    isWithdraw = false
                    fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = false
                    fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).text =
                        if (navArgs.type == 1) "最低可提现" + CurrencyTool.changeText("10000") + "元" else "最低可提现1百元"
                    fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).visibility =
                        View.VISIBLE
                } else if (withdrawLabel.isNullOrEmpty()) {
                    // With no label the lower bound is min + 1. The button still follows
                    // selectAccount, so the range check alone cannot enable it.
                    if (wValue in minWithAmount + 1..maxWithAmount) {
                        isWithdraw = true
                        fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled =
                            selectAccount
                        fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).visibility =
                            View.GONE

                    } else if (wValue > maxWithAmount) {
                        isWithdraw = false
                        fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = false
                        fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).text =
                            "输入金额超出可提现余额"
                        fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).visibility =
                            View.VISIBLE

                    }
                } else when (withdrawLabel) {
                    "1" -> {
                        // Labels "1" and "2" use the same min..max rule. Amounts below min + 1
                        // have already been rejected by the too-low case above.
                        if (wValue in minWithAmount..maxWithAmount) {
                            isWithdraw = true
                            fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled =
                                selectAccount
                            fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).visibility =
                                View.GONE

                        } else if (wValue > maxWithAmount) {
                            isWithdraw = false
                            fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = false
                            fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).text =
                                "输入金额超出可提现余额"
                            fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).visibility =
                                View.VISIBLE

                        }
                    }
                    "2" -> {
                        if (wValue in minWithAmount..maxWithAmount) {
                            isWithdraw = true
                            fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled =
                                selectAccount
                            fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).visibility =
                                View.GONE

                        } else if (wValue > maxWithAmount) {
                            isWithdraw = false
                            fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = false
                            fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).text =
                                "输入金额超出可提现余额"
                            fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).visibility =
                                View.VISIBLE

                        }
                    }
                }
            } else {
                // Input that isValid rejects disables submit and hides the hint rather than
                // showing an error.
                isWithdraw = false
                fragmentView.findViewById<TextView>(R.id.tv_withdrawal).isEnabled = false
                fragmentView.findViewById<TextView>(R.id.tv_with_draw_all).visibility =
                    View.GONE
            }
            val editable = ""
            if (editable.length > 0) {
                fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
                    .setText(editable)
                fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount)
                    .setSelection(0)
            }

        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Recursive: each level finds the next key, adds one to the counter field and recurses on the
     * rest. The result is the field itself, so "1.2.3" returns 2 only if counter was 0 on entry.
     */
    private fun countStr(s: String, key: String): Int {
        if (s.indexOf(key) == -1) {
            return 0
        }
        if (s.indexOf(key) != -1) {
            counter++
            val s2 = s.substring(s.indexOf(key) + key.length)
            countStr(s2, key)
        }
        return counter
    }

    /**
     * Falls back to the checkbox state when withdrawLabel is empty. The account id comes from
     * mWithdrawalAccountMap and is dereferenced with !! in the first two routes.
     */
    private fun withdraw(psw: String) {
        val money = view!!.findViewById<EditText>(R.id.et_withdrawals_amount).text.toString()
            .trim { it <= ' ' }

        val step = InfoData?.singleWithdraw
        if (withdrawLabel.isNullOrEmpty()) {
            if (fragmentView.findViewById<CheckBox>(R.id.ali_cb).isChecked) {
                withdrawLabel = "1"
            } else if (fragmentView.findViewById<CheckBox>(R.id.wx_cb).isChecked) {
                withdrawLabel = "2"
            }

        }
        val id = mWithdrawalAccountMap[withdrawLabel]?.id

        // withdrawBtn 1 or 3 calls safeWithdrawal directly, passing the amount in fen and the MD5
        // of the password. The result comes back through cashCollectData.
        if (InfoData!!.withdrawBtn == 1 || InfoData!!.withdrawBtn == 3) {
            mWithViewModel.safeWithdrawal(
                CurrencyTool.changeY2F(money)!!,
                "" + withdrawLabel,
                Md5Util.MD5(psw),
                id!!,
                "",
                ""
            )
            fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).setText("")
        } else {
            // withdrawVerifyType "0" shows a tips dialog. Its confirm action saves the request in
            // WithdrawInfoUtil.info and opens FaceInitTipsActivity; every other type opens
            // SmsVerifyActivity.
            if (InfoData!!.withdrawVerifyType == "0") {
                makeTipsDialog(
                    R.layout.dialog_tips,
                    "温馨提示",
                    "${InfoData!!.withdrawMsg}",
                    -1, "确定",
                    "取消", -1, -1,
                    { v, bool ->
                        WithdrawInfoUtil.info =
                            WithdrawInfo(
                                CurrencyTool.changeY2F(money) + "",
                                "" + withdrawLabel,
                                Md5Util.MD5(psw),
                                id!!,
                            )
                        FaceInitTipsActivity.start(requireContext(), "", "")
                        bool
                    }, { _, bool ->
                        bool
                    }
                )
                fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).setText("")
            } else {
                // This route passes the amount as the trimmed yuan text, not converted by
                // changeY2F like the other two routes.
                startActivity(
                    Intent(
                        requireContext(),
                        SmsVerifyActivity::class.java
                    ).apply {
                        putExtra("id", id)
                        putExtra("amount", money + "")
                        putExtra("pay_password", Md5Util.MD5(psw))
                        putExtra("platform", withdrawLabel + "")
                    })

                // Each route clears the field afterwards, which runs the watcher again on empty
                // text and disables submit.
                fragmentView.findViewById<EditText>(R.id.et_withdrawals_amount).setText("")
            }
        }


    }
}
