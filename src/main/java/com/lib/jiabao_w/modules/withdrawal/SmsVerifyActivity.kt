/*
 * Collects an SMS code to confirm a withdrawal whose amount, platform, pay password and id arrive
 * as intent extras, and shows the stored phone number with its middle digits hidden. Requests for
 * a code and the withdrawal itself go through WithDrawViewModel. Each smsData emission restarts a
 * 60-second resend countdown on the code button. The cashCollectData result either opens the
 * review record screen and posts "with_success" on LiveDataBus, or shows the server's message.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.viewmodels.WithDrawViewModel
import com.lib.jiabao_w.widget.design.PasswordInputView
import com.obrinia.common.util.SpEditor

class SmsVerifyActivity : BaseCommonActivity() {

    private val mViewModel by viewModels<WithDrawViewModel>()
    private var amount: String = ""
    private var platform: String = ""
    private var pay_password: String = ""
    private var id: String = ""
    private var countDownTimer: CountDownTimer? = null
    override fun initView() {
        // The string template turns a missing extra into the text "null", not an empty string.
        amount = "${intent.getStringExtra("amount")}"
        platform = "${intent.getStringExtra("platform")}"
        pay_password = "${intent.getStringExtra("pay_password")}"
        id = "${intent.getStringExtra("id")}"
        val mobile = SpEditor.getInstance(this).loadStringInfo("PHONE")


        if (!TextUtils.isEmpty(mobile)) {
            // Mask the middle digits of the phone number
            val start = mobile.substring(0, 3)
            // Assumes at least 7 characters; for "12345678901" this gives "123****8901".
            val end = mobile.substring(7)
            val num = "${start}****${end}"
            findViewById<TextView>(R.id.tv_phone).text = "短信验证码发送至$num"
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_get_sms).setOnClickListener {
            // A code is only requested when keyIntervalLong() returns false.
            if (!ButtonClickUtils.keyIntervalLong()) {
                mViewModel.getMessageCode(mobile)
            }
        }

        findViewById<PasswordInputView>(R.id.passwordView).setInputListener {
            // Converts the amount with changeY2F; the non-null assertion throws if that returns
            // null.
            val s: String = CurrencyTool.changeY2F(amount)!!
            mViewModel.safeWithdrawal(s, platform, pay_password, id, "", it)
        }
    }

    override fun initData() {
        mViewModel.smsData.observe(this, Observer {

            // Cancelling the old timer stops two countdowns from writing to the same button when
            // codes are requested again.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.tv_get_sms).isEnabled = false
                    findViewById<TextView>(R.id.tv_get_sms).setTextColor(
                        resources.getColor(
                            R.color.v2_font_7C7E80
                        )
                    )
                    // Integer division drops the fraction: 59500 ms remaining shows 59.
                    findViewById<TextView>(R.id.tv_get_sms).text = "${millisUntilFinished / 1000}后重新发送"
                }

                override fun onFinish() {
                    findViewById<TextView>(R.id.tv_get_sms).isEnabled = true
                    findViewById<TextView>(R.id.tv_get_sms).setTextColor(
                        resources.getColor(
                            R.color.v2_main_color
                        )
                    )
                    findViewById<TextView>(R.id.tv_get_sms).text = "重新发送"
                }
            }.start()
        })
        mViewModel.cashCollectData.observe(this, Observer {
            // Codes 200 and 0 both count as success; a null result falls to the else branch, where
            // `it!!` throws.
            if (it != null && it.code == 200 || it != null && it.code == 0) {
                CustomToast.show("提现申请成功", true, R.mipmap.toast_success_icon)
                startActivity(Intent(this, WithdrawalReviewRecordActivity::class.java))
                finish()
                LiveDataBus.get().with("with_success").setValue(true)
            } else {
                findViewById<TextView>(R.id.tv_error_info).text = it!!.msg
            }
        })
    }

    override fun onDestroy() {
        // Stops ticks from touching this activity's views after it is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_sms_verify
    }
}
