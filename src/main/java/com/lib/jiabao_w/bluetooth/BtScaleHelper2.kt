/*
 * Drives a Bluetooth serial scale. openBlueTooth turns on the adapter and starts a timed
 * discovery. findBluetooth picks a device by name and hands it to connectDevice, which builds an
 * RFCOMM socket and starts a reader thread. The reader parses weight text and posts it, with
 * numeric connection states, to BlueToothFactory's live values, while setConnectState reacts to
 * system connection and adapter events. Socket, stream and the isPin, isCycle and isReadWeight
 * flags live in this singleton and are shared between callers and the reader thread.
 */
package com.lib.jiabao_w.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.util.Log
import android.widget.Toast
import com.lib.jiabao_w.MainApplication
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

@SuppressLint("MissingPermission")
object BtScaleHelper2 : IBlueTooth {
    /**
     * Always reads false; no field backs it.
     */
    val socketConnect: Boolean
        get() = false
    /**
     * Null on hardware without Bluetooth; openBlueTooth checks this, but discovery and
     * findBluetooth dereference it with !!.
     */
    var bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    // 声明一个UUID成员变量
    const val MY_UUID = "00001101-0000-1000-8000-00805F9B34FB"

    // 声明一个输入流
    private var input: InputStream? = null

    // 声明一个蓝牙通讯的Socket对象
    private var socketBT: BluetoothSocket? = null
    /**
     * The reader loop runs only while this is true, so it must be set before connecting or the
     * thread returns right after connect().
     */
    var isReadWeight = false
    private var SEARCH_TIMEOUT = 10000L    //寻找设备持续的时长 10s
    /**
     * Cleared by a matching disconnect event to end the reader loop, and set again on each
     * successful connect.
     */
    private var isCycle = true
    private val lock: Lock = ReentrantLock()
    /**
     * Handler() binds to the looper of the thread that first touches this object, so that thread
     * must have one.
     */
    private val handler = Handler()


    /**
     * Any running scan is cancelled before a new one starts. State 0 is posted so that
     * setConnectState restarts discovery when the adapter turns on.
     */
    private fun discovery() {
        bluetoothAdapter?.bondedDevices?.forEach {
            Log.e("蓝牙秤", "配对设备状态 ${it.name}=====${it.address}")
        }
        if (bluetoothAdapter!!.isDiscovering)
            bluetoothAdapter!!.cancelDiscovery()
        //请求搜索
        bluetoothAdapter!!.startDiscovery()
        Log.e("蓝牙秤", "发起搜索")
        BlueToothFactory.connectWeightState.postValue(0)
        // findBluetooth removes this callback once a scale is found, so only a fruitless search is
        // cut off here.
        handler.postDelayed({
            // 搜索超时，停止搜索
            bluetoothAdapter?.cancelDiscovery()
        }, SEARCH_TIMEOUT)
    }

    override fun openBlueTooth() {
        if (bluetoothAdapter == null) {
            // 若不支持蓝牙设备，进行提示：
            Toast.makeText(
                MainApplication.mContext,
                "该手机暂不支持蓝牙", Toast.LENGTH_SHORT
            ).show()
            return
        }
        // 打开设备的蓝牙
        if (!bluetoothAdapter!!.isEnabled) {
            bluetoothAdapter!!.enable()
        }
        discovery()
    }

    /**
     * Keeps repeated discovery reports from starting several connections; close, failed connects
     * and type 5 reset it.
     */
    private var isPin = false

    fun findBluetooth(device: BluetoothDevice) {
        // Only exact names match here, while setConnectState matches with contains.
        if (device.name == "BT04-A" || device.name == "QH510") {
            bluetoothAdapter!!.cancelDiscovery()
            lock.lock()
            Log.e("蓝牙秤", "发现蓝牙设备")
            synchronized(this) {
                // The check runs inside the monitor, so only the first matching device is stored
                // in mDevice and connected.
                if (!isPin) {
                    BlueToothFactory.mDevice = device
                    handler.removeCallbacksAndMessages(null)
                    BtScaleHelper2.connectDevice()
                    isPin = true
                }
            }

        }
    }

    fun connectDevice() {
        try {
            // The socket is rebuilt before the state check; when the state is already 2, no reader
            // thread is started.
            socketBT = BlueToothFactory.mDevice?.createInsecureRfcommSocketToServiceRecord(UUID.fromString(MY_UUID))
            //已连接时无需重连
            if (BlueToothFactory.connectWeightState.value == 2)
                return
            // connect() blocks, so it runs on the reader thread instead of the caller's.
            ConnectThread().readThread.start()
        } catch (e: IOException) {
            isPin = false
        }

    }

    /**
     * 连接状态发生改变
     */
    fun setConnectState(type: Int, device: BluetoothDevice?) {
        // Events without a device or device name are dropped, so the adapter-level types 5 and
        // STATE_ON only act when a named device is passed.
        if (device == null)
            return
        if (device.name == null)
            return
        when (type) {
            4 -> {
                if (device.name.contains("BT04") || device.name.contains("QH510")) {
                    // Only the scale stored in mDevice is closed; events for other devices with
                    // these names are ignored.
                    if (device.address == BlueToothFactory.mDevice?.address) {
                        close()
                        isCycle = false
                        BlueToothFactory.connectWeightState.postValue(type)
                        Log.e("蓝牙秤", "蓝牙称断开连接$type")
                    }
                }
            }
            BluetoothProfile.STATE_CONNECTED -> {
                if (device.name.contains("BT04") || device.name.contains("QH510")) {
                    BlueToothFactory.connectWeightState.postValue(2)
                    BlueToothFactory.mDevice = device
                }
            }
            5 -> {
                BlueToothFactory.connectWeightState.postValue(type)
                BlueToothFactory.readWeight.postValue("0")
                Log.e("蓝牙秤", "蓝牙关闭$type")
                // Resets the guard so that findBluetooth can connect again after the adapter comes
                // back.
                isPin = false
                close()
            }
            BluetoothAdapter.STATE_ON -> { //蓝牙已打开，搜索中则重新发起搜索
                if (BlueToothFactory.connectWeightState.value == 0) {
                    discovery()
                }
            }


        }


    }

    //封装连接线程
    class ConnectThread {
        var readThread: Thread = object : Thread() {
            override fun run() {
                // 建立socket连接并获取输入流
                try {
                    socketBT?.connect()
                    Log.e("蓝牙秤", "连接成功")
                    isCycle = true
                    BlueToothFactory.connectWeightState.postValue(2)
                    input = socketBT?.inputStream
                } catch (e: IOException) {
                    Log.e("蓝牙秤", "io链接异常")
                    isPin = false
                    return
                }
                // 接收的数据
                while (isCycle) {
                    if (!isReadWeight)
                        return
                    try {
                        if (input != null) {
                            val buff = ByteArray(1024)
                            // Blocks until the scale sends data; bytes are decoded with the
                            // default charset.
                            val length = input?.read(buff)!!
                            val result = String(buff, 0, length)
                            // The first character is dropped, the rest reversed and cut at "=",
                            // e.g. "=0052=0052" becomes "0052=0052", then "2500=2500", then
                            // "2500".
                            val substring = result.substring(1)
                            //字符串反转
                            var str = StringBuffer(substring).reverse().toString()
                            //指定字符之后的字符串都舍弃
                            val i = str.indexOf("=")
                            if (i != -1) {
                                str = str.substring(0, i)
                            }
                            Log.e("数据", "--->$str----->$result")
                            Thread.sleep(100L)
                            // Text without a decimal point is divided by 1000, so "2500" is posted
                            // as "2.5"; "2.50" is posted as "2.5".
                            if (!str.contains(".")) {
                                BlueToothFactory.readWeight.postValue("" + str.toFloat() / 1000)
                            } else {
                                BlueToothFactory.readWeight.postValue("" + str.toFloat())
                            }
                        } else {
                            return
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Unlike stop, this also clears mDevice and posts state 4, so a later connectDevice has no
     * device to reach.
     */
    override fun close() {
        isPin = false
        if (input != null)
            input?.close()
        if (socketBT != null)
            socketBT?.close()
        BlueToothFactory.mDevice = null
        BlueToothFactory.connectWeightState.postValue(4)
    }

    override fun stop() {
        if (input != null)
            input?.close()
        if (socketBT != null)
            socketBT?.close()
    }

    /**
     * Reconnects to whatever mDevice holds from the last discovery or connection event.
     */
    override fun onPause() {
        connectDevice()
    }

}
