/*
 * Renders the signed-in user's account page: profile, balance, monthly recycling totals, the
 * status of their application to become a recycler, and a grid of entry rows that each open
 * another screen. initView wires every row to onClick and fixes the current-month date range;
 * onResume and onConnected then fire view model requests, and the observers registered in initData
 * write the results into the views. The observers also fill the fields status, faceAuthentication
 * and the two payment-binding flags, which onClick reads later to choose where the application row
 * and the wallet button lead. The int stored under "STATUS" is loaded into type and picks one of
 * two ways to format money and which sections are shown. initView must run before onResume,
 * because the request there dereferences the date strings with !!.
 */
package com.lib.jiabao_w.modules.mine

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import cn.com.zenvifen.httpclient.network.model.BindpayTypeResponse
import cn.com.zenvifen.httpclient.network.model.InvitationResponse
import cn.com.zenvifen.httpclient.network.model.UserDataResponse
import cn.com.zenvifen.repository.datasource.local.UserLocalData

import com.calnevik.modulebase.base.BaseCommonFragment
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lib.jiabao.modules.bill.checkout.CheckOutListActivity
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.bill.BillingRecordActivity
import com.lib.jiabao_w.modules.faceverify.IdCardInputActivity
import com.lib.jiabao_w.modules.home.message.V2MessageManagerActivity
import com.lib.jiabao_w.modules.home.rule.RuleListActivity
import com.lib.jiabao_w.modules.home.school.RecoverySchoolActivity
import com.lib.jiabao_w.modules.home.topic.TopicActivity
import com.lib.jiabao_w.modules.home.warehouse.WarehouseActivity
import com.lib.jiabao_w.modules.mine.finance.AccountBindActivity
import com.lib.jiabao_w.modules.mine.finance.AccountCheckActivity
import com.lib.jiabao_w.modules.ordinaryusers.RegisterRecyclingPeopleActivity
import com.lib.jiabao_w.modules.ordinaryusers.ReviewResultActivity
import com.lib.jiabao_w.modules.qrcode.QrCodeActivity
import com.lib.jiabao_w.modules.recycler.RecyclerActivity
import com.lib.jiabao_w.modules.withdrawal.MoneyWithdrawalActivity
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.tool.DensityUtil
import com.lib.jiabao_w.ui.asset.MyMoneybagActivity
import com.lib.jiabao_w.ui.home.WebActivity
import com.lib.jiabao_w.ui.login.LoginActivity
import com.lib.jiabao_w.ui.mine.SettingActivity
import com.lib.jiabao_w.ui.mine.UserInfoActivity
import com.lib.jiabao_w.utils.ActivityJumpHelper
import com.lib.jiabao_w.utils.ActivityManger
import com.lib.jiabao_w.utils.PickerToolManager
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.lib.jiabao_w.viewmodels.V2MainViewModel
import com.lib.jiabao_w.widget.dialog.MyAlertDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.obrinia.common.util.SpEditor

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar

/**
 * The fragment is its own click listener, so every wired view goes through the single
 * when-dispatch in onClick.
 */
class MyFragment : BaseCommonFragment(), View.OnClickListener {
    /**
     * Loaded from preferences in initView; the value 1 selects the branch that formats amounts
     * with CurrencyTool and hides the application row, and any other value selects the branch that
     * divides by 100 and shows it.
     */
    var type: Int = 0

    /**
     * Application status from the latest user info; it stays 0 until the first response arrives,
     * and while it is 0 a tap on the application row matches no branch and does nothing.
     */
    var status = 0
        set(value) {
            field = value
        }

    /**
     * Kept in a field so the dialog's negative callback can dismiss the same instance that was
     * shown.
     */
    private var mTipsDialog: MyAlertDialog? = null
    /**
     * Supplies the statistics, user info, invitation and payment-binding LiveData that initData
     * observes.
     */
    private val myViewModel: V2MainViewModel by viewModels()

    /**
     * Both delegates request CompatViewModel from the fragment's store with the default key, so
     * they resolve to the same instance.
     */
    private val compatViewModel: CompatViewModel by viewModels()
    private val myViewModel2: CompatViewModel by viewModels()

    /**
     * Set from the user info; the wallet button compares it with the literal "已认证" ("verified")
     * before allowing any money screen.
     */
    var faceAuthentication = ""

    /**
     * The start and end of the statistics range as strings, from the first day of the current
     * month to the current day at zero; onResume and onConnected pass both to
     * getRecoveryStatistics.
     */
    private var dateStart: String? = null
    private var dateEnd: String? = null
    /**
     * Filled by the bindData observer; the wallet button treats the pair "0" and "0" as "no payout
     * account bound".
     */
    private var is_bind_alipay = ""
    private var is_bind_wxpay = ""
    /**
     * Taken from the user info in setData and replaced with an empty string when the response has
     * none.
     */
    private var invited_code = ""

    override fun initView() {
        setBarTransparent()
        // Read once per call to initView, so a later change to the stored value is not seen until
        // the view is created again.
        type = SpEditor.getInstance(requireContext()).loadIntInfo("STATUS")
        fragmentView.findViewById<ImageView>(R.id.qr_code_rv).setOnClickListener(this)
        fragmentView.findViewById<ImageView>(R.id.goWallet).setOnClickListener(this)
        fragmentView.findViewById<ImageView>(R.id.remindIv).setOnClickListener(this)

        fragmentView.findViewById<TextView>(R.id.look_account).setOnClickListener(this)
        fragmentView.findViewById<RelativeLayout>(R.id.my_depot_rv).setOnClickListener(this)
        fragmentView.findViewById<RelativeLayout>(R.id.set_rv).setOnClickListener(this)
        fragmentView.findViewById<RelativeLayout>(R.id.teaching).setOnClickListener(this)

        fragmentView.findViewById<RelativeLayout>(R.id.rv_rule).setOnClickListener(this)
        fragmentView.findViewById<RelativeLayout>(R.id.rv_zs).setOnClickListener(this)
        fragmentView.findViewById<RelativeLayout>(R.id.help_rv).setOnClickListener(this)

        fragmentView.findViewById<ConstraintLayout>(R.id.userInfo).setOnClickListener(this)
        fragmentView.findViewById<ConstraintLayout>(R.id.clApplyRecycling).setOnClickListener(this)
        fragmentView.findViewById<RelativeLayout>(R.id.my_recycling_station)
            .setOnClickListener(this)
        fragmentView.findViewById<RelativeLayout>(R.id.my_check_out).setOnClickListener(this)
        fragmentView.findViewById<RelativeLayout>(R.id.my_account_rv).setOnClickListener(this)
        fragmentView.findViewById<RelativeLayout>(R.id.my_recycler).setOnClickListener(this)
        fragmentView.findViewById<RelativeLayout>(R.id.my_recycling_station)
            .setOnClickListener(this)
        // The range is fixed when the view is created; a view that stays alive past the month
        // change keeps querying the old month.
        dateStart = PickerToolManager.getMonthFirstDay().toString()
        dateEnd = PickerToolManager.getCurrentZero().toString()

        // Calendar.MONTH counts from 0, so one is added; in March the text is "3月", and the span
        // ends at length - 1 so only the digits "3" get the larger style and the trailing "月"
        // keeps the default look.
        val builder = SpannableStringBuilder(
            DecimalFormat("0").format(Calendar.getInstance()[Calendar.MONTH] + 1)
                .toString() + "月"
        )
        //字体大小
        builder.setSpan(
            TextAppearanceSpan(requireContext(), R.style.style_text_size30_c3333),
            0,
            builder.length - 1,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        fragmentView.findViewById<TextView>(R.id.monthTv).text = builder
        // The events row starts hidden; the h5data observer only attaches its click handler and
        // does not change this visibility.
        fragmentView.findViewById<RelativeLayout>(R.id.my_events_rv).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Refreshes every section on each return to the screen, so figures changed on another
        // screen are shown again.
        myViewModel.getRecoveryStatistics(dateStart!!, dateEnd!!)
        compatViewModel.getConfigInfo()
        myViewModel.getUserInfo_2()
        myViewModel.invitation()
        myViewModel.isBindPayType() //绑定的支付方式
        // Loads the events URL that the h5data observer turns into the events row's click target.
        myViewModel2.getEventH5()
    }

    /**
     * After the network comes back only statistics, user info and the invitation are requested
     * again; config, payment binding and the events URL wait for the next onResume.
     */
    override fun onConnected(type: NetworkUtils.NetworkType?) {
        super.onConnected(type)
        myViewModel.getRecoveryStatistics(dateStart!!, dateEnd!!)
        myViewModel.getUserInfo_2()
        myViewModel.invitation()
    }

    override fun initData() {

        // Each emission applies the bold icon font to all three totals before setting their text,
        // so the font is present whichever branch runs.
        myViewModel.statisticsData.observe(this) {
            fragmentView.findViewById<TextView>(R.id.recyclingMoney).typeface =
                MainApplication.iconFontBold
            fragmentView.findViewById<TextView>(R.id.sellMoney).typeface =
                MainApplication.iconFontBold
            fragmentView.findViewById<TextView>(R.id.surplusMoney).typeface =
                MainApplication.iconFontBold

            // With type 1 the three amounts go through CurrencyTool.changeF2y; otherwise the
            // server strings are shown unchanged.
            if (type == 1) {
                fragmentView.findViewById<TextView>(R.id.recyclingMoney).text =
                    CurrencyTool.changeF2y(it.income, true)
                fragmentView.findViewById<TextView>(R.id.sellMoney).text =
                    CurrencyTool.changeF2y(it.expense, true)
                fragmentView.findViewById<TextView>(R.id.surplusMoney).text =
                    CurrencyTool.changeF2y(it.totalMoney, true)
            } else {
                fragmentView.findViewById<TextView>(R.id.recyclingMoney).text = it.income
                fragmentView.findViewById<TextView>(R.id.sellMoney).text = it.expense
                fragmentView.findViewById<TextView>(R.id.surplusMoney).text = it.totalMoney
            }


        }
        // Central handler for user info: it updates status and the application label, fills the
        // profile through setData, and stores several fields in preferences.
        myViewModel.userInfo.observe(this) {
            status = it.response.data.status
            // The application label is only styled when type is not 1, matching setData, which
            // hides the application row when type is 1.
            if (type != 1) {
                fragmentView.findViewById<BLTextView>(R.id.apply).visibility = View.VISIBLE
                // Statuses other than 8, 4, 1 and 6 leave the label as it was last set.
                when (status) {
                    8 -> {
                        fragmentView.findViewById<BLTextView>(R.id.apply).text = "立即加入"
                        fragmentView.findViewById<BLTextView>(R.id.apply)
                            .setTextColor(resources.getColor(R.color.white))
                        val normalDrawable =
                            DrawableCreator.Builder().setCornersRadius(DensityUtil.dip2px(4f))
                                .setSolidColor(
                                    resources.getColor(R.color.primary_color)
                                )
                                .build()
                        fragmentView.findViewById<BLTextView>(R.id.apply)
                            .setBackground(normalDrawable)
                    }
                    // "Under review" is shown as primary-colored text on a light fill, the reverse
                    // of the join-now style.
                    4 -> {
                        fragmentView.findViewById<BLTextView>(R.id.apply).text = "审核中"
                        fragmentView.findViewById<BLTextView>(R.id.apply).setTextColor(
                            resources.getColor(R.color.primary_color)
                        )
                        val normalDrawable =
                            DrawableCreator.Builder().setCornersRadius(DensityUtil.dip2px(4f))
                                .setSolidColor(Color.parseColor("#E7F1F9"))
                                .build()
                        fragmentView.findViewById<BLTextView>(R.id.apply)
                            .setBackground(normalDrawable)
                    }
                    // Approval needs a fresh login, so every emission that carries status 1 opens
                    // a new dialog whose positive button calls clearLoginState.
                    1 -> {
                        fragmentView.findViewById<BLTextView>(R.id.apply).text = "申请成功"
                        MyAlertDialog(requireContext(), R.layout.dialog_authentication).apply {
                            this.setTitle("").setContent("您已通过回收管家审核请重新登录")
                                .setPositiveButton("重新登录")
                                .setImg(R.mipmap.ic_apply_recycling_success)
                                .onPositive { _, _ ->
                                    clearLoginState()
                                }
                                .onNegative { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }
                    // "Review failed" is shown as white text on a pale blue fill.
                    6 -> {
                        fragmentView.findViewById<BLTextView>(R.id.apply).text = "审核失败"
                        fragmentView.findViewById<BLTextView>(R.id.apply)
                            .setTextColor(resources.getColor(R.color.white))
                        val normalDrawable =
                            DrawableCreator.Builder().setCornersRadius(DensityUtil.dip2px(4f))
                                .setSolidColor(Color.parseColor("#AAD2F0"))
                                .build()
                        fragmentView.findViewById<BLTextView>(R.id.apply)
                            .setBackground(normalDrawable)
                    }
                }
            }
            // Runs for both values of type, after the label so that the profile fields are always
            // filled.
            setData(it.response)
            // Kept in the field for the wallet check and also saved under "FACE_AUTHENTICATION"
            // just below.
            faceAuthentication = it.response.data.face_authentication

            // Each value is written under its own fixed key, so other readers of SpEditor see the
            // fields of the latest response.
            SpEditor.getInstance(requireContext())
                .saveStringInfo("FACE_AUTHENTICATION", faceAuthentication)
            SpEditor.getInstance(requireContext())
                .saveStringInfo("IS_RECEIVE_OPEN", it.response.data.is_receive_open)
            SpEditor.getInstance(requireContext())
                .saveStringInfo("CITY", it.response.data.city)
            SpEditor.getInstance(requireContext())
                .saveStringInfo("DISTRICT", it.response.data.district)
            SpEditor.getInstance(requireContext())
                .saveStringInfo("JOIN_TAX", it.response.data.join_tax)
            SpEditor.getInstance(requireContext()).saveStringInfo(
                "IS_POP_TAX_AGREEMENT",
                it.response.data.is_pop_tax_agreement
            )
        }

        myViewModel.invit.observe(this) {
            // The cast to InvitationResponse throws if the LiveData ever emits a different type; a
            // null data leaves the banner, the text and the click handler unchanged.
            val data = (it as InvitationResponse).data
            if (data != null) {
                Glide.with(requireActivity())
                    .load(data.banner)
                    .apply(RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                    .into(fragmentView.findViewById<ImageView>(R.id.ivTuijian))
                // The amount is concatenated as received, for example money "5" gives "每邀请一单，获得5元"
                // ("earn 5 yuan for each order you invite").
                fragmentView.findViewById<TextView>(R.id.tvTjMoney).text =
                    "每邀请一单，获得" + data.money + "元"
                // The share link is dereferenced with !! only when tapped, so a null link fails at
                // the tap and not when the banner loads.
                fragmentView.findViewById<ImageView>(R.id.ivTuijian).setOnClickListener {

                    com.lib.jiabao_w.modules.web.WebActivity.actionStart(
                        requireContext(),
                        data.sharelink!!,
                        "", true
                    )
                }

            }
        }
        // The cast requires the emitted value to be a BindpayTypeResponse.DataBean.
        myViewModel.bindData.observe(this) {
            it as BindpayTypeResponse.DataBean
            is_bind_alipay = it.is_bind_alipay
            is_bind_wxpay = it.is_bind_wxpay
        }
        // Each new URL replaces the row's click listener, so a tap always opens the most recent
        // URL with the title "活动专区" ("events").
        myViewModel2.h5data.observe(this,
            { url ->
                fragmentView.findViewById<RelativeLayout>(R.id.my_events_rv).setOnClickListener {
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", "活动专区")
                    startActivity(intent)
                }
            })
    }

    /**
     * Shared by the settings and help-center branches, which overwrite it before each launch.
     */
    var intent: Intent? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.userInfo -> {
                ActivityJumpHelper.startActivity(this, UserInfoActivity::class.java)
            }
            R.id.remindIv -> {
                ActivityJumpHelper.startActivity(this, V2MessageManagerActivity::class.java)
            }
            // Routes by the application status: 1 forces a re-login, 8 opens registration, and 6
            // and 4 open the review result screen with the status passed as a string.
            R.id.clApplyRecycling -> {
                when (status) {
                    1 -> {
                        clearLoginState()
                    }
                    8 -> {
                        RegisterRecyclingPeopleActivity.actionStart(requireContext())
                    }
                    6 -> {
                        ReviewResultActivity.actionStart(requireContext(), "6")
                    }
                    4 -> {
                        ReviewResultActivity.actionStart(requireContext(), "4")
                    }
                }
            }
            R.id.qr_code_rv -> {
                QrCodeActivity.actionStart(requireContext())
            }
            R.id.set_rv -> {
                intent = Intent(requireContext(), SettingActivity::class.java)
                startActivity(intent)
            }
            R.id.my_depot_rv -> {
                WarehouseActivity.actionStart(requireContext())
            }
            R.id.my_account_rv -> {
                BillingRecordActivity.actionStart(requireContext())
            }
            // Wallet access needs identity verification first; verified users with status 1 go to
            // the money bag, and others go either to account binding or to withdrawal.
            R.id.goWallet -> {
                if (faceAuthentication == "已认证") {
                    if (status == 1) {
                        ActivityJumpHelper.startActivity(this, MyMoneybagActivity::class.java)
                    } else {
                        // Withdrawal needs at least one payout account; for example flags "1" and
                        // "0" skip binding and open withdrawal with the current status.
                        if (is_bind_alipay == "0" && is_bind_wxpay == "0") {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    AccountBindActivity::class.java
                                )
                            )
                        } else {
                            MoneyWithdrawalActivity.actionStart(requireContext(), status)
                        }
                    }
                } else {
                    // A new dialog is built on each tap; the positive button opens ID-card entry,
                    // and the negative button dismisses through the field.
                    mTipsDialog = MyAlertDialog(requireContext(), R.layout.dialog_authentication).apply {
                        this.setTitle("")
                            .setContent("为了保障您的账户安全，更好的使用绿舟回收管家服务，请先完成实名认证！")
                            .setPositiveButton("去实名认证").setNegativeButton("暂不认证")
                            .onPositive { dialog, which ->
                                startActivity(Intent(requireContext(), IdCardInputActivity::class.java))
                            }.onNegative { dialog, which ->
                                mTipsDialog?.dismiss()
                            }


                    }
                    mTipsDialog?.show()

                }
            }
            R.id.teaching -> {
                startActivity(Intent(requireActivity(), RecoverySchoolActivity::class.java))
            }

            R.id.look_account -> {
                startActivity(Intent(requireActivity(), AccountCheckActivity::class.java))
            }
            R.id.rv_rule -> {
                startActivity(Intent(requireActivity(), RuleListActivity::class.java))
            }
            R.id.rv_zs -> {
                // A local val that shadows the intent field; the "type" extra is the string "1".
                val intent = Intent(requireActivity(), TopicActivity::class.java)
                intent.putExtra("type", "1")
                startActivity(intent)
            }
            R.id.my_recycling_station -> {
                MyRecyclingStationListActivity.actionStart(requireContext())
            }
            R.id.my_recycler -> {
                RecyclerActivity.actionStart(requireContext())
            }
            R.id.my_check_out -> {
                CheckOutListActivity.actionStart(requireContext())
            }

            R.id.my_recycling_station -> {
                MyRecyclingStationListActivity.actionStart(requireContext())
            }
            R.id.help_rv -> {
                intent = Intent(requireContext(), WebActivity::class.java)
                intent!!.putExtra(
                    "url",
                    "http://www.recycle-service.example/h5/www/recycle/helpcenter/helpcenter.html"
                )
                intent!!.putExtra("title", "帮助中心")
                startActivity(intent)
            }


        }
    }

    /**
     * Finishes every activity, wipes the stored user and device data, then starts login in a
     * cleared task, so Back cannot return to a signed-in screen.
     */
    private fun clearLoginState() {
        ActivityManger.finishAll()
        UserLocalData.getInstance(
            requireContext().applicationContext
        ).clearUserInfo()
        UserLocalData.getInstance(
            requireContext().applicationContext
        ).clearDeviceInfo()
        val intent = Intent(context, LoginActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes whatever is left in the task before login
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }


    /**
     * Fills the profile card, the balance and income figures, and the role tag from one user-info
     * response, applying the same type split as the statistics observer.
     */
    private fun setData(response: UserDataResponse) {
        // With no avatar URL the image view keeps whatever it already shows.
        if (response.data.avatar != null && response.data.avatar != "") {
            Glide.with(this)
                .load(response.data.avatar)
                .into(fragmentView.findViewById<CircleImageView>(R.id.headIv))
        }
        // The comprehensive score sits inside this check, so it is only updated when a phone
        // number is present.
        if (!TextUtils.isEmpty(response.data.phone)) {
            // Masks the middle digits; for example "13812345678" becomes "138****5678", keeping
            // the first three characters and everything from index 7.
            val phone = response.data.phone
            fragmentView.findViewById<TextView>(R.id.userIdTv).setText(
                phone.substring(0, 3) +
                        "****" +
                        phone.substring(7)
            )
            fragmentView.findViewById<TextView>(R.id.userNum).text =
                "综合分" + response.data.recycling_score + "分"
        }
        fragmentView.findViewById<TextView>(R.id.nickNameTv).text = response.data.name
        invited_code = response.data.invited_code ?: ""

        var balance = response.data.balance
        // is_operator 为 1 时显示回收员入口
        val isRecyclerOpen = SpEditor.getInstance(requireContext()).loadIntInfo("is_operator")
        // The value is read from preferences, not from this response, so the row follows whatever
        // was last stored under "is_operator".
        fragmentView.findViewById<RelativeLayout>(R.id.my_recycler).visibility =
            if (isRecyclerOpen == 1) View.VISIBLE else View.GONE

        // The raw balance is written first; both type branches below then overwrite it with the
        // formatted amount.
        getView()!!.findViewById<TextView>(R.id.totalMoneyTv).text = balance
        getView()!!.findViewById<TextView>(R.id.totalMoneyTv).typeface =
            MainApplication.iconFontBold
        getView()!!.findViewById<TextView>(R.id.tv_all_income).text =
            CurrencyTool.changeF2y(response.data.accumulative_income, true)
        getView()!!.findViewById<TextView>(R.id.tv_wait_pay).text =
            CurrencyTool.changeF2y(response.data.waiting_income, true)
        getView()!!.findViewById<TextView>(R.id.tv_today_income).text =
            CurrencyTool.changeF2y(response.data.today_income, true)
        // "#0.##" keeps at most two decimals and drops trailing zeros. For example, balance
        // "12345" becomes "123.45", "12350" becomes "123.5" and "12300" becomes "123".
        val format: NumberFormat = DecimalFormat("#0.##")
        // With type 1 the balance goes through changeF2y and the application row is hidden; in the
        // other branch the depot and check-out rows are hidden and the application row is shown.
        if (type == 1) {
            getView()!!.findViewById<TextView>(R.id.totalMoneyTv).text =
                CurrencyTool.changeF2y(balance, true)
            getView()!!.findViewById<TextView>(R.id.moneyUnit).text = "(元)"
            getView()!!.findViewById<TextView>(R.id.text3).setText("收支账单")
            getView()!!.findViewById<TextView>(R.id.tvConvert).visibility = View.GONE
            getView()!!.findViewById<ConstraintLayout>(R.id.clApplyRecycling).visibility =
                View.GONE
        } else {
            // The raw balance is parsed as a number and divided by 100 before formatting, so a
            // non-numeric balance string throws here.
            balance = format.format(response.data.balance.toDouble() / 100)
            getView()!!.findViewById<TextView>(R.id.totalMoneyTv).text = balance
            getView()!!.findViewById<TextView>(R.id.moneyUnit).text = "(元)"
            getView()!!.findViewById<TextView>(R.id.text3).setText("收支账单(元)")
            getView()!!.findViewById<TextView>(R.id.tvConvert).visibility = View.GONE
            getView()!!.findViewById<RelativeLayout>(R.id.my_depot_rv).visibility = View.GONE
            getView()!!.findViewById<RelativeLayout>(R.id.my_check_out).visibility = View.GONE
            getView()!!.findViewById<ConstraintLayout>(R.id.clApplyRecycling).visibility =
                View.VISIBLE
        }
        // A response without a role returns early, leaving the tag and the recommendation section
        // as they were.
        if (response.data.recycling_role == null) {
            return
        }
        // Only role "2" shows the recommendation section filled by the invitation observer; any
        // role not listed leaves both views unchanged.
        when (response.data.recycling_role) {
            "1" -> {
                fragmentView.findViewById<BLTextView>(R.id.userTag).text = "社会回收人员"
                fragmentView.findViewById<ConstraintLayout>(R.id.tuijian).visibility = View.GONE
            }
            "2" -> {
                fragmentView.findViewById<BLTextView>(R.id.userTag).text = "回收管家"
                fragmentView.findViewById<ConstraintLayout>(R.id.tuijian).visibility = View.VISIBLE
            }
            "4" -> {
                fragmentView.findViewById<BLTextView>(R.id.userTag).text = "大件清运人员"
                fragmentView.findViewById<ConstraintLayout>(R.id.tuijian).visibility = View.GONE
            }
            "5" -> {
                fragmentView.findViewById<BLTextView>(R.id.userTag).text = "店铺回收人员"
                fragmentView.findViewById<ConstraintLayout>(R.id.tuijian).visibility = View.GONE
            }
            "6" -> {
                fragmentView.findViewById<BLTextView>(R.id.userTag).text = "大件搬运人员"
                fragmentView.findViewById<ConstraintLayout>(R.id.tuijian).visibility = View.GONE
            }

        }
    }

    /**
     * Layout that the base class inflates into fragmentView, which every lookup here searches.
     */
    override fun getLayoutID() = R.layout.fragment_my
}
