/*
 * Shows and drives one connection, picked by the "type" extra that actionStart puts in: "print"
 * selects the printer helper, and any other value selects the scale helper chosen in the settings.
 * initView observes that helper's connection LiveData with this activity as owner and also applies
 * its current value at once, so the status is filled in without waiting for the observer. The
 * connect and disconnect buttons call straight into the chosen helper. setState maps each code to
 * status text, a colour and, when connected, the device's name and address.
 */
package com.lib.jiabao_w.bluetooth

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R

/**
 * Connects the Bluetooth scale ("scale") or the label printer ("print") and shows its state.
 */
class BlueToothDeviceAddActivity : BaseCommonActivity() {

    companion object {
        fun actionStart(context: Context, type: String) {
            val intent = Intent(context, BlueToothDeviceAddActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent on each access; a missing extra is unequal to "print", so it means the
     * scale.
     */
    private val isPrint: Boolean
        get() = intent.getStringExtra("type") == "print"

    override fun getLayoutID(): Int {
        return R.layout.activity_blue_tooth_device_add
    }

    override fun initView() {
        findViewById<View>(R.id.title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_name).text = if (isPrint) "蓝牙打印机" else "蓝牙电子秤"
        if (isPrint) {
            BtPrintHelper2.connectPrintState.observe(this) { setState(it) }
        } else {
            BlueToothFactory.connectWeightState.observe(this) { setState(it) }
        }
        setState(if (isPrint) BtPrintHelper2.connectPrintState.value else BlueToothFactory.connectWeightState.value)
        findViewById<TextView>(R.id.btnConnect).setOnClickListener {
            if (isPrint) {
                BtPrintHelper2.connectionPrint()
            } else {
                // A new search starts from scratch, whatever the helper held before.
                val helper = BlueToothFactory.setBlueTooth()
                helper.close()
                helper.openBlueTooth()
            }
        }
        findViewById<TextView>(R.id.btnDisconnect).setOnClickListener {
            if (isPrint) {
                BtPrintHelper2.onClose()
            } else {
                BlueToothFactory.setBlueTooth().close()
            }
        }
    }

    /**
     * The printer posts 1 while searching, 2 connected, 3 nothing found, 4 disconnected;
     * the scale's codes are BlueToothFactory's.
     */
    private fun setState(state: Int?) {
        // Code 1 differs by device: for the printer it shows the searching text, for the scale the
        // connecting text. A null value, -1 and any unlisted code share the default text.
        val text = when (state) {
            0 -> "搜索蓝牙中"
            1 -> if (isPrint) "搜索蓝牙中" else "蓝牙连接中"
            2 -> "已连接"
            3 -> "未发现蓝牙设备"
            4 -> "蓝牙已断开"
            5 -> "请开启蓝牙"
            else -> "未连接"
        }
        val stateView = findViewById<TextView>(R.id.tvDeviceState)
        stateView.text = text
        stateView.setTextColor(
            ContextCompat.getColor(this, if (state == 2) R.color.colorPrimary else R.color.color_333333)
        )
        val device = if (isPrint) BtPrintHelper2.mPrintDevice else BlueToothFactory.mDevice
        // Filled only while connected and a device is known. A device with no name shows a leading
        // space followed by its address.
        findViewById<TextView>(R.id.tvDeviceName).text =
            if (state == 2 && device != null) "${device.name ?: ""} ${device.address}" else ""
    }
}
