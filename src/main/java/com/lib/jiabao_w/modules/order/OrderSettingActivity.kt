/*
 * Settings screen for order notifications and the Bluetooth printer and scale. It sets the
 * notification switch from the stored "configInfo" value. It paints each connection label from its
 * device's current state and keeps it updated by observing that state. It opens the device pairing
 * screen in "print" or "scale" mode.
 */
package com.lib.jiabao_w.modules.order

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.bluetooth.BlueToothDeviceAddActivity
import com.lib.jiabao_w.bluetooth.BlueToothFactory
import com.lib.jiabao_w.bluetooth.BtPrintHelper2
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.suke.widget.SwitchButton
import com.obrinia.common.util.SpEditor

class OrderSettingActivity : BaseCommonActivity() {

    private val compatViewModel: CompatViewModel by viewModels()

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, OrderSettingActivity::class.java))
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_order_setting
    }

    override fun initView() {
        // The switch is checked only when the stored value is exactly "1".
        findViewById<SwitchButton>(R.id.switchOrderMessage)
            .isChecked = SpEditor.getInstance(MainApplication.mContext).loadStringInfo("configInfo") == "1"

        // Each label is painted once right away, so it is correct before its observer below first
        // fires.
        setStatus(BtPrintHelper2.connectPrintState.value, findViewById(R.id.printState))
        setStatus(BlueToothFactory.connectWeightState.value, findViewById(R.id.state))
        BtPrintHelper2.connectPrintState.observe(this) {
            setStatus(it, findViewById(R.id.printState))
        }

        BlueToothFactory.connectWeightState.observe(this) {
            setStatus(it, findViewById(R.id.state))
        }
        // A toggle in either direction calls orderNotice without the new checked value, then
        // requests the config again.
        findViewById<SwitchButton>(R.id.switchOrderMessage).setOnCheckedChangeListener { _, _ ->
            compatViewModel.orderNotice()
            compatViewModel.getConfigInfo()
        }
        findViewById<ConstraintLayout>(R.id.clPrint).setOnClickListener {
            BlueToothDeviceAddActivity.actionStart(this, "print")
        }
        findViewById<ConstraintLayout>(R.id.clScale).setOnClickListener {
            BlueToothDeviceAddActivity.actionStart(this, "scale")
        }
        compatViewModel.getConfigInfo()
    }

    /**
     * State 2 reads as connected in the primary color; null or any other value shows not connected
     * in dark gray.
     */
    private fun setStatus(it: Int?, text: TextView) {
        if (it == 2) {
            text.text = "已连接"
            text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        } else {
            text.text = "未连接"
            text.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        }
    }


}
