/*
 * Finds, connects to and prints labels on a BLE printer whose name contains "P58D", through one
 * printer handle from the AutoReplyPrint library. openSearchBlueDevice enumerates BLE devices and
 * opens a port to each matching one. setPrintBtState, fed with outside Bluetooth events, records
 * the connected device and its address and posts state codes to connectPrintState. printPos runs
 * printTicket on an IO coroutine under connectionLock, reopening the port from strBT2Address when
 * needed before drawing one label. onClose takes the same lock, closes the handle and resets it to
 * Pointer.NULL.
 */
package com.lib.jiabao_w.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cn.com.zenvifen.httpclient.network.model.PackData
import com.calnevik.modulebase.bus.LiveDataBus
import com.caysn.autoreplyprint.AutoReplyPrint
import com.sun.jna.Pointer
import com.sun.jna.WString
import com.sun.jna.ptr.IntByReference
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
object BtPrintHelper2 {

    /**
     * Set by setPrintBtState in both the STATE_CONNECTED and type 4 branches, and read by
     * openSearchBlueDevice to reopen the port while the state is 2.
     */
    var mPrintDevice: BluetoothDevice? = null
    /**
     * The address printTicket reopens from. It is set only when a P58D device reports
     * STATE_CONNECTED, and printTicket clears it when reopening fails.
     */
    var strBT2Address = ""
    /**
     * Shared port handle for every method here, where Pointer.NULL means no port is held; each
     * open call replaces it.
     */
    private var hPrinter = Pointer.NULL
    private val esLabel = Executors.newSingleThreadExecutor()
    /**
     * Held by printPos around printTicket and by onClose, so a print and a close never run at the
     * same time.
     */
    private val connectionLock = ReentrantLock()
    /**
     * Keeps the retry search and "printTips" event to once per failure streak, until the next
     * STATE_CONNECTED resets it.
     */
    private var isTips = false
    var bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    //接蓝牙标签打印机
    val connectPrintState = MutableLiveData<Int>()

    //协程
    private val mViewModelScope = CoroutineScope(Dispatchers.IO)


    //连接蓝牙打印机
    fun connectionPrint() {
        // Runs on its own thread because the enumeration call blocks until its timeout ends.
        Thread { openSearchBlueDevice() }.start()
    }


    //开启搜索蓝牙打印机
    fun openSearchBlueDevice() {
        var stopSearch = true
        // 2 is the value posted for STATE_CONNECTED, so no search runs then; the method only
        // reopens the port to the last connected device if it is closed.
        if (connectPrintState.value == 2) {
            if (!AutoReplyPrint.CP_Port_IsOpened(hPrinter)) {
                Log.e("打印机", "打印机端口没有开或连接未关闭,连接打印机=====" + mPrintDevice?.address)
                if (!bluetoothAdapter.isEnabled) {
                    bluetoothAdapter.enable()
                }
                hPrinter = AutoReplyPrint.CP_Port_OpenBtBle(mPrintDevice?.address, 0)
            }
            return
        }
        Log.e("打印机", "开启搜索")
        connectPrintState.postValue(1)
        val nNumber = IntByReference(0)
        // Called once for each discovered device while the enumeration below runs.
        val callback = object : AutoReplyPrint.CP_OnBluetoothDeviceDiscovered_Callback {
            override fun CP_OnBluetoothDeviceDiscovered(
                device_name: String?,
                device_address: String?,
                private_data: Pointer?
            ) {
                if (device_name == null || !device_name.contains("P58D")) {
                    return
                }
                if (device_address == null) return
                if (device_address == "") return
                try {
                    // Clearing the flag stops the "not found" state being posted. Each matching
                    // device closes the previous handle and opens its own, so the last match found
                    // keeps the handle.
                    stopSearch = false
                    if (hPrinter != Pointer.NULL) {
                        AutoReplyPrint.CP_Port_Close(hPrinter)
                    }
                    hPrinter = AutoReplyPrint.CP_Port_OpenBtBle(device_address, 0)
                    AutoReplyPrint.CP_Printer_ClearPrinterError(hPrinter)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Blocks with a timeout argument of 8000 and passes the current handle as the callback's
        // private data.
        AutoReplyPrint.CP_Port_EnumBleDevice(8000, nNumber, callback, hPrinter)
        Log.e("打印机", "搜索结束")
        // For example, if no device name contains "P58D", the callback returns early every time,
        // stopSearch stays true and 3 is posted.
        if (stopSearch) {
            Log.e("打印机", "未发现蓝牙设备")
            connectPrintState.postValue(3)
        }
    }


    //设置打印机 蓝牙状态
    fun setPrintBtState(type: Int, device: BluetoothDevice?) {
        if (device == null) return
        if (device.name == null) return
        // Clears printer errors on the current handle for every event from a named device, before
        // the type is checked.
        AutoReplyPrint.CP_Printer_ClearPrinterError(hPrinter)
        when (type) {
            //蓝牙开启
            BluetoothAdapter.STATE_ON -> {
                Log.e("打印机", "打印机连接状态=====蓝牙开启")
            }
            //蓝牙断开
            5 -> {
                connectPrintState.postValue(4)
                Log.e("打印机", "打印机连接状态=====蓝牙关闭")
            }
            //连接 打印机
            BluetoothAdapter.STATE_CONNECTED -> {
                val btName = device.name!!
                //连接P58D
                if (btName.contains("P58D")) {
                    connectPrintState.postValue(type)
                    mPrintDevice = device
                    strBT2Address = device.address
                    isTips = false
                    Log.e("打印机", "打印机连接状态=====连接成功==${type}")
                }
            }
            //断开打印机
            4 -> {
                // Posting 4 here is what lets a failed printTicket start a new search.
                val btName = device.name!!
                //断开P58D
                if (btName.contains("P58D")) {
                    connectPrintState.postValue(type)
                    mPrintDevice = device
                    Log.e("打印机", "打印 机 连   接状态=====断开连接==${type}")
                }
            }

            else -> {}
        }
    }


     //打印机打印
     fun printPos(response: PackData){
        // Uses the IO scope so the blocking printer calls stay off the caller's thread.
        mViewModelScope.launch{
            connectionLock.lock()
            try {
                printTicket(response)
            } finally {
                connectionLock.unlock()
            }
        }
     }


    /**
     * 打印
     */
    fun printTicket(item: PackData): Boolean {
        // Closing a stale handle makes the open check below reopen it.
        if (!AutoReplyPrint.CP_Port_IsConnectionValid(hPrinter)) {
            Log.e("打印机", "打印机状态=====连接失效")
            AutoReplyPrint.CP_Port_Close(hPrinter)
        }
        if (!AutoReplyPrint.CP_Port_IsOpened(hPrinter)) {
            Log.e("打印机", "打印机状态=====端口未打开")
            hPrinter = AutoReplyPrint.CP_Port_OpenBtBle(strBT2Address, 1)
        }
        // Checked again because the reopen above may not succeed.
        if (AutoReplyPrint.CP_Port_IsOpened(hPrinter)) {
            AutoReplyPrint.CP_Pos_ResetPrinter(hPrinter)
            AutoReplyPrint.CP_Pos_SetMultiByteMode(hPrinter)         // 设置打印机的GBk模式
            AutoReplyPrint.CP_Pos_SetMultiByteEncoding(hPrinter,0);  // 设置打印GBk编码

            // Starts a 384 by 300 page at 0,0. The QR code sits at x 0, y 95, and the text column
            // at x 185 steps 35 down, from y 95 to 235.
            AutoReplyPrint.CP_Label_PageBegin(hPrinter, 0, 0, 384, 300, 0)
            val style = AutoReplyPrint.CP_Label_TextStyle(true, false, false, false, 0, 2, 2).style

            AutoReplyPrint.CP_Label_DrawTextInGBK(
                hPrinter,
                20,
                20,
                24,
                style,
                WString("" + item.showPackCode)
            )

            // The QR code encodes packageCode, while the heading text shows showPackCode.
            AutoReplyPrint.CP_Label_DrawQRCode(hPrinter, 0, 95, 0, 2, 4, 0, item.packageCode)


            // 类别
            AutoReplyPrint.CP_Label_DrawTextInGBK(
                hPrinter, 185, 95, 24, 0, WString(item.cateName)
            )
            //重量
            AutoReplyPrint.CP_Label_DrawTextInGBK(
                hPrinter, 185, 130, 24, 0, WString("重量:" + item.weight + "公斤")
            )
            //管家
            AutoReplyPrint.CP_Label_DrawTextInGBK(
                hPrinter, 185, 165, 24, 0, WString("管家:" + item.name)
            )
            //手机号
            AutoReplyPrint.CP_Label_DrawTextInGBK(
                hPrinter, 185, 200, 24, 0, WString("手机:" + item.phone)
            )
            //入库时间
            AutoReplyPrint.CP_Label_DrawTextInGBK(
                hPrinter, 185, 235, 24, 0, WString("" + item.createdAt)
            )
            //温馨提示
            AutoReplyPrint.CP_Label_DrawTextInGBK(
                hPrinter, 0, 275, 24, 0, WString("温馨提示: 请将此标签贴至对应包裹上")
            )
            // Nothing drawn since PageBegin is printed until this call.
            AutoReplyPrint.CP_Label_PagePrint(hPrinter, 1)
        } else {
            // For example, after a type 4 event posted 4, the first failed print starts one search
            // and posts "printTips". Later failures only log until isTips is reset.
            strBT2Address = ""
            if (connectPrintState.value == 4 && !isTips) {
                isTips = true
                connectionPrint()
                LiveDataBus.get().with("printTips").postValue(true)
            }
            Log.e("打印机", "打印机状态=====连接结束==连接失败")
        }
        // Reports whether the port is open afterwards, not whether the label printed.
        return AutoReplyPrint.CP_Port_IsOpened(hPrinter)
    }


    /**
     * 断开连接
     */
    fun onClose() {
        if (hPrinter != Pointer.NULL) {
            try {
                connectionLock.lock()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Checked again after taking the lock, because a print holding the lock may have
            // replaced the handle.
            if (hPrinter != Pointer.NULL) {
                try {
                    Log.e("打印机", "打印机状态=====断开连接中")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                try {
                    AutoReplyPrint.CP_Port_Close(hPrinter)
                    // Resetting to NULL makes later onClose calls skip the close.
                    hPrinter = Pointer.NULL
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                try {
                    connectPrintState.postValue(0)
                    Log.e("打印机", "打印机状态=====断开完成")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            try {
                connectionLock.unlock()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }
}
