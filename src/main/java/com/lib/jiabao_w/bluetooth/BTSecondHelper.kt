/*
 * Drives a Bluetooth scale through the client from ClientManager. openBlueTooth switches the
 * adapter on and starts a search; the first device whose name contains one of three substrings is
 * connected, and notifications are then subscribed on a service and characteristic matched by
 * "0000ffe0" and "0000ffe1". Each notification is parsed into a weight string posted to
 * BlueToothFactory.readWeight, while progress goes to connectWeightState as integers posted at
 * each step. The findDevice and mConnected flags gate reconnection, and close clears them along
 * with the listeners and BlueToothFactory.mDevice so that a later openBlueTooth starts over.
 */
package com.lib.jiabao_w.bluetooth

import android.bluetooth.BluetoothDevice
import android.util.Log
import com.facebook.stetho.common.LogUtil
import com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS
import com.inuker.bluetooth.library.Constants.STATUS_CONNECTED
import com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.connect.response.BleConnectResponse
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.inuker.bluetooth.library.utils.BluetoothUtils
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.utils.HexUtil
import java.util.UUID

/**
 * 蓝牙秤操作
 */
object BTSecondHelper : IBlueTooth {

    /**
     * 是否找到了设备
     */
    private var findDevice = false

    /**
     * 是否已经链接了设备
     */
    private var mConnected = false

    /**
     * service的uuid
     */
    private var serviceUuid: UUID? = null

    /**
     * 数据来源的uuid
     */
    private var characterUuid: UUID? = null

    /**
     * mConnected is updated before connectDeviceIfNeeded runs, so a disconnect (which posts 4) is
     * followed by a fresh connectDevice attempt, while a connected status makes the call do
     * nothing.
     */
    private val mConnectStatusListener: BleConnectStatusListener = object : BleConnectStatusListener() {
        override fun onConnectStatusChanged(mac: String, status: Int) {
            if (status == STATUS_CONNECTED) {
                mConnected = true
                ToastTools.showToast("连接成功")
                Log.e("蓝牙秤", "连接成功")
            } else if (status == STATUS_DISCONNECTED) {
                Log.e("蓝牙秤", "蓝牙连接断开")
                BlueToothFactory.connectWeightState.postValue(4)
                mConnected = false
            }
            connectDeviceIfNeeded()
        }
    }

    /**
     * The weight field outlives single packets: a packet whose hex form has none of the handled
     * lengths re-posts the last parsed weight.
     */
    private val mNotifyRsp: BleNotifyResponse = object : BleNotifyResponse {

        /**
         * 记住的值
         */
        var weight = "0"

        override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
            Log.e("蓝牙秤", "执行2")
            try {
                // 去除值
                val intToByte = HexUtil.formatHexString(value)
                // The length of the hex form picks the format. For the 36 case, characters 6 to 13
                // of the raw text are used with spaces removed, e.g. "  12.50 " becomes "12.5".
                if (intToByte.length == 36) {
                    // 取第6到14位的字符作为重量
                    val factName = String(value)
                    val signStr = factName.substring(6, 14)
                    weight = signStr.replace(" ", "").toFloat().toString()
                } else if (intToByte.length == 16 || intToByte.length == 32) {
                    Log.e("重量数据", String(value))
                    val sign = String(value)
                    // The first character is dropped and the rest reversed. For "=32.1000",
                    // signStr is "32.1000" and the reversed text is "0001.23", which parses to
                    // "1.23". For "=0051" there is no dot, so the reversed "1500" is divided by
                    // 1000, giving "1.5".
                    val signStr = sign.substring(1, sign.length)

                    // 反转字符串
                    val originStr = StringBuffer(signStr).reverse().toString()

                    // 剥离字符串 检索第一个等号前的数据
                    val resultString = if (originStr.indexOf("=") != -1) {
                        // When frames repeat, only the part before the first "=" of the reversed
                        // text is kept. For example, "0001.23=0001.23" becomes "0001.23".
                        originStr.substring(0, originStr.indexOf("="))
                    } else {
                        originStr
                    }
                    weight = if (signStr.contains(".")) {
                        resultString.toFloat().toString()
                    } else {
                        (resultString.toFloat() / 1000).toString()
                    }
                }
                // This is posted on every notification, including ones that matched no format.
                BlueToothFactory.readWeight.postValue(weight)
            } catch (e: Exception) {
                e.message?.let { Log.e("opopop", it) }
                // Any failure, such as a string too short for substring or non-numeric text, posts
                // "0.0", but the stored weight field keeps its old value.
                BlueToothFactory.readWeight.postValue("0.0")
            }
        }

        // This reports the result of the notify subscription and is only logged.
        override fun onResponse(code: Int) {
            if (code == REQUEST_SUCCESS) {
                LogUtil.i("ble connect success")
            } else {
                LogUtil.i("ble connect failed")
            }
        }
    }

    /**
     * 监听蓝牙的开关，蓝牙一旦关闭，立即重新开始打开
     */
    private val mBluetoothStateListener: BluetoothStateListener = object : BluetoothStateListener() {
        // This listener is registered in openBlueTooth and removed in close, so the adapter is
        // forced back on only between those two calls.
        override fun onBluetoothStateChanged(openOrClosed: Boolean) {
            if (!openOrClosed) {
                ClientManager.getClient().openBluetooth()
            }
        }
    }

    /**
     * 打开蓝牙
     */
    override fun openBlueTooth() {
        // 如果未打开则打开
        if (!ClientManager.getClient().isBluetoothOpened) {
            ClientManager.getClient().openBluetooth()
        }
        // 搜索蓝牙设备
        searchBlueTooth()
        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener)
    }

    /**
     * 搜索蓝牙
     */
    private fun searchBlueTooth() {
        // The arguments 5000 and 2 go to the LE search and 3000 to the classic search;
        // onSearchStopped fires once the whole request ends.
        val request: SearchRequest = SearchRequest.Builder()
            .searchBluetoothLeDevice(5000, 2)
            // 查找传统蓝牙
            .searchBluetoothClassicDevice(3000)
            .build()
        Log.e("蓝牙秤", "开始搜索")
        BlueToothFactory.connectWeightState.postValue(0)
        ClientManager.getClient().search(request, object : SearchResponse {
            override fun onDeviceFounded(device: SearchResult) {
                Log.e("设备监听", "发现address=====" + device.name + "===" + device.address)
                // Only the first match connects. findDevice stays true until close, so later
                // matches, or the same device seen again, are ignored.
                if (device.name.contains("Furi") || device.name.contains("BT04-A") || device.name.contains("QH510")) {
                    // 只对尚未找到的设备初始化
                    if (!findDevice) {
                        Log.e("蓝牙秤", "查找到设备")
                        BlueToothFactory.connectWeightState.postValue(1)
                        connectBleDevice(device)
                        findDevice = true
                    }
                }
            }

            override fun onSearchStarted() {}
            override fun onSearchStopped() {
                if (!mConnected) {
                    // 已连接成功(状态为2)时不再发送3
                    val state = BlueToothFactory.connectWeightState.value
                    // The search may stop after a connection has already been posted as 2; the
                    // check keeps 3 from overwriting it.
                    if (state == null || state != 2) {
                        BlueToothFactory.connectWeightState.postValue(3)
                    }
                }
            }

            override fun onSearchCanceled() {}
        })
    }

    /**
     * 链接蓝牙设备
     */
    internal fun connectBleDevice(result: SearchResult) {
        // BlueToothFactory.mDevice is the shared target: connectDevice dereferences it with !! and
        // close uses it to disconnect.
        BlueToothFactory.mDevice = BluetoothUtils.getRemoteDevice(result.address)
        // 注册连接状态监听
        ClientManager.getClient().registerConnectStatusListener(result.address, mConnectStatusListener)
        //连接蓝牙秤
        connectDeviceIfNeeded()
    }

    /**
     * 蓝牙连接情况判断
     */
    private fun connectDeviceIfNeeded() {
        if (!mConnected) {
            connectDevice()
        }
    }

    private fun connectDevice() {
        ToastTools.showToast("蓝牙连接中")
        val options = BleConnectOptions.Builder()
            .setConnectRetry(3) // 连接如果失败重试3次
            .setConnectTimeout(20 * 1000) // 连接超时20s
            .setServiceDiscoverRetry(3) // 发现服务如果失败重试3次
            .setServiceDiscoverTimeout(10 * 1000) // 发现服务超时10s
            .build()
        // This requires BlueToothFactory.mDevice to be set, either by connectBleDevice or by
        // setConnectState with type 2. Each attempt retries connecting and service discovery up to
        // 3 times, with 20 s and 10 s timeouts.
        ClientManager.getClient().connect(BlueToothFactory.mDevice!!.address, options, object : BleConnectResponse {
            override fun onResponse(i: Int, data: BleGattProfile) {
                // 连接成功
                if (i == REQUEST_SUCCESS) {
                    // 发现服务 读取数据
                    mConnected = true
                    val services = data.services

                    // 查找servic uuid
                    serviceUuid = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
                    for (service in services) {
                        val sUuid = service.uuid.toString()
                        if (sUuid.contains("0000ffe0")) {
                            serviceUuid = service.uuid
                        }
                    }

                    // 查找charactor uuid
                    characterUuid = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
                    // Characteristics are taken from the service found above. The ffe1 default
                    // stays if none matches.
                    val characters = services.firstOrNull { it.uuid == serviceUuid }?.characters.orEmpty()
                    // The same last-match rule applies to the characteristics of the chosen
                    // service.
                    for (character in characters) {
                        val cUuid = character.uuid.toString()
                        if (cUuid.contains("0000ffe1")) {
                            characterUuid = character.uuid
                        }
                    }
                    // 注册通知监听重量变化
                    ClientManager.getClient().notify(BlueToothFactory.mDevice!!.address, serviceUuid, characterUuid, mNotifyRsp)
                    // State 2 is posted once notify is requested, without waiting for
                    // mNotifyRsp.onResponse.
                    BlueToothFactory.connectWeightState.postValue(2)
                } else {
                    ToastTools.showToast("蓝牙连接失败")
                    // Nothing retries here. A later status change through mConnectStatusListener
                    // calls connectDeviceIfNeeded again.
                    mConnected = false
                }
            }
        })
    }

    /**
     * 状态判断
     */
    fun setConnectState(type: Int, device: BluetoothDevice?) {
        Log.e("pppkkkk", "执行$type")
        // A device without a name cannot be matched against the scale names, so it is ignored for
        // every type.
        if (device == null) {
            return
        }
        if (device.name == null) {
            return
        }
        when (type) {
            2 -> {
                if (device.name.contains("Furi") || device.name.contains("BT04-A") || device.name.contains("QH510")) {
                    // Type 2 only adopts the device and posts 2; it neither connects nor
                    // subscribes to notifications.
                    BlueToothFactory.connectWeightState.postValue(2)
                    BlueToothFactory.mDevice = device
                }
            }
            4 -> {
                if (device.name.contains("Furi") || device.name.contains("BT04-A") || device.name.contains("QH510")) {
                    // A disconnect only closes when it concerns the current scale. close posts -1
                    // first, then 4 is posted, so observers see 4 last.
                    if (device.address == BlueToothFactory.mDevice?.address) {
                        close()
                        BlueToothFactory.connectWeightState.postValue(type)
                        Log.e("蓝牙秤", "蓝牙称断开连接$type")
                    }
                }
            }
            5 -> {
                // Here close runs after posting 5, so its -1 is the last state posted.
                BlueToothFactory.connectWeightState.postValue(type)
                BlueToothFactory.readWeight.postValue("0")
                close()
            }
        }
    }

    /**
     * Pausing does nothing for the scale.
     */
    override fun onPause() {
    }

    /**
     * stop is likewise a no-op; only close tears down the connection.
     */
    override fun stop() {

    }

    /**
     * The device-specific teardown runs only while mDevice is set. Resetting findDevice afterwards
     * lets the next search connect to a matching device again.
     */
    override fun close() {
        Log.e("蓝牙秤", "蓝牙称关闭")
        // 搜索销毁
        ClientManager.getClient().stopSearch()
        // 取消监听蓝牙开关状态
        ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener)
        // 销毁蓝牙
        if (BlueToothFactory.mDevice != null) {
            // 断开连接
            ClientManager.getClient().disconnect(BlueToothFactory.mDevice!!.address)
            // 解除监听设备连接状态
            ClientManager.getClient().unregisterConnectStatusListener(BlueToothFactory.mDevice!!.address, mConnectStatusListener)
            // 解除监听
            ClientManager.getClient().unnotify(BlueToothFactory.mDevice!!.address, serviceUuid, characterUuid) {

            }
        }
        // 断开
        mConnected = false
        // 未找到状态
        findDevice = false
        // 蓝牙秤状态
        BlueToothFactory.connectWeightState.postValue(-1)
        // 销毁蓝牙
        BlueToothFactory.mDevice = null
    }
}
