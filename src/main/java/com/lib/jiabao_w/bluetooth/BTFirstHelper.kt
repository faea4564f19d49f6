/*
 * Finds, connects to and reads a Bluetooth scale through the shared client from ClientManager, and
 * publishes progress and readings to BlueToothFactory's observable values. openBlueTooth starts a
 * search. The first found device whose name contains "JBT" is stored in BlueToothFactory.mDevice,
 * gets a status listener and is connected, and the notify callback then turns each frame into a
 * weight string. The mConnected and findDevice flags, and the service and characteristic UUIDs
 * chosen at connect time, are shared by every callback. close removes the listeners and the
 * subscription and resets the flags, so a later search can connect again.
 */
package com.lib.jiabao_w.bluetooth

import android.bluetooth.BluetoothDevice
import android.text.TextUtils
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
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.inuker.bluetooth.library.utils.BluetoothUtils
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.utils.HexUtil
import java.util.UUID

object BTFirstHelper : IBlueTooth {
    /**
     * Set by both the status listener and the connect callback; while it is true,
     * connectDeviceIfNeeded does nothing.
     */
    private var mConnected = false
    /**
     * Makes the search callback connect only the first matching device; only close clears it.
     */
    private var findDevice: Boolean = false
    private val mConnectStatusListener: BleConnectStatusListener = object : BleConnectStatusListener() {
        override fun onConnectStatusChanged(mac: String, status: Int) {
            // Any other status value changes no flag but still reaches the reconnect call below.
            if (status == STATUS_CONNECTED) {
                mConnected = true
                ToastTools.showToast("连接成功")
                Log.e("蓝牙秤", "连接成功")
            } else if (status == STATUS_DISCONNECTED) {
                Log.e("蓝牙秤", "蓝牙连接断开")
                BlueToothFactory.connectWeightState.postValue(4)
                mConnected = false
            }
            // Reconnect whenever the link is not up
            connectDeviceIfNeeded()
        }
    }
    /**
     * Filled in by the connect callback and reused by close to unsubscribe; null until a
     * connection succeeds.
     */
    private var character_uuid: UUID? = null
    private var service_uuid: UUID? = null
    private val mNotifyRsp: BleNotifyResponse = object : BleNotifyResponse {
        // Holds the last decoded reading from one notification to the next.
        var weight = "0"
        override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
            try {
                // This service sends hex frames, the others send plain text
                if (service.toString().contains("0000a002")) {
                    // convertWeight returns a Float, so a frame decoded as 12.05 becomes "12.05",
                    // and an unparsable frame gives "0.0".
                    weight = convertWeight(HexUtil.formatHexString(value, false)).toString()
                } else {
                    weight =
                        String(value).trim { it <= ' ' }
                }

                // Readings longer than five characters are replaced with "0.0": "12.05" passes,
                // but "123.45" does not.
                if (weight.contains("MODULE") || weight.length > 5) {
                    BlueToothFactory.readWeight.postValue("0.0")
                    return
                }
                BlueToothFactory.readWeight.postValue(weight)
            } catch (e: Exception) {
                e.message?.let { Log.e("opopop", it) }
                BlueToothFactory.readWeight.postValue("0.0")
            }

        }

        override fun onResponse(code: Int) {
            if (code == REQUEST_SUCCESS) {
                LogUtil.i("ble connect success")
            } else {
                LogUtil.i("ble connect failed")
            }
        }
    }
    private val mBluetoothStateListener: BluetoothStateListener =
        object : BluetoothStateListener() {
            override fun onBluetoothStateChanged(openOrClosed: Boolean) {
                if (!openOrClosed) {
                    // Reopens the adapter whenever it is switched off while this listener is
                    // registered.
                    ClientManager.getClient().openBluetooth()
                }
            }
        }

    override fun openBlueTooth() {
        if (!ClientManager.getClient().isBluetoothOpened) {
            ClientManager.getClient().openBluetooth()
        }
        searchBlueTooth()
        // This listener stays registered until close removes it.
        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener)
    }

    private fun searchBlueTooth() {
        // Runs two low-energy scans of 5000 ms each, then one classic scan of 3000 ms.
        val request =
            SearchRequest.Builder()
                .searchBluetoothLeDevice(5000, 2)
                .searchBluetoothClassicDevice(3000).build()
        Log.e("蓝牙秤", "开始搜索")
        BlueToothFactory.connectWeightState.postValue(0)
        ClientManager.getClient().search(request, object : SearchResponse {
            override fun onSearchStarted() {}
            override fun onSearchStopped() {
                // Posts 3 only if the search ends with no link and the connect callback has not
                // already posted 2.
                if (!mConnected &&
                    BlueToothFactory.connectWeightState.value != 2
                ) {
                    BlueToothFactory.connectWeightState.postValue(3)
                }
            }

            override fun onSearchCanceled() {}
            override fun onDeviceFounded(device: SearchResult) {
                Log.e("设备监听", "发现address=====" + device.name + "===" + device.address)
                if (device.name.contains("JBT")) {
                    Log.e("蓝牙秤", "查找到设备")
                    // Later matches, in this search or later ones, are ignored until close resets
                    // findDevice.
                    if (!findDevice) {
                        BlueToothFactory.connectWeightState.postValue(1)
                        connectBleDevice(device)
                        findDevice = true
                    }
                }
            }
        })
    }

    fun connectBleDevice(
        result: SearchResult?
    ) {
        // result must not be null; the device is stored first because connectDevice reads its
        // address from BlueToothFactory.mDevice.
        BlueToothFactory.mDevice = BluetoothUtils.getRemoteDevice(result!!.address)
        ClientManager.getClient().registerConnectStatusListener(
            result.address,
            mConnectStatusListener
        )
        connectDeviceIfNeeded()
    }

    private fun connectDeviceIfNeeded() {
        if (!mConnected) {
            connectDevice()
        }
    }

    private fun connectDevice() {
        ToastTools.showToast("蓝牙连接中")
        val options = BleConnectOptions.Builder()
            .setConnectRetry(3)
            .setConnectTimeout(20000)
            .setServiceDiscoverRetry(3)
            .setServiceDiscoverTimeout(10000)
            .build()
        ClientManager.getClient().connect(
            BlueToothFactory.mDevice!!.address,
            options,
            object : BleConnectResponse {
                override fun onResponse(code: Int, data: BleGattProfile) {
                    if (code == REQUEST_SUCCESS) {
                        mConnected = true
                        val services = data.services
                        // Takes the third service of the profile; if its UUID contains "0000a002"
                        // the sixth characteristic is used, otherwise the first.
                        service_uuid = services[2].uuid
                        character_uuid = if (service_uuid.toString()
                                .contains("0000a002")
                        ) services[2].characters[5].uuid
                        else {
                            services[2].characters[0].uuid
                        }
                        // Subscribes mNotifyRsp so frames arrive in onNotify; the same UUIDs are
                        // later passed to unnotify in close.
                        ClientManager.getClient().notify(
                            BlueToothFactory.mDevice!!.address,
                            service_uuid,
                            character_uuid,
                            mNotifyRsp
                        )
                        BlueToothFactory.connectWeightState.postValue(2)
                    } else {
                        ToastTools.showToast("蓝牙连接失败")
                        // No further attempt is made from this callback; a reconnect can still
                        // come from the status listener.
                        mConnected = false
                    }
                }
            })
    }

    fun convertWeight(hexString: String): Float {
        try {
            val str = hexString.uppercase()
            if (!TextUtils.isEmpty(str)) {
                if (str.contains("A50701")) {
                    // Takes everything from the seventh character up to the last eight as the
                    // integer part and the next four as the fraction, wherever "A50701" appears.
                    // For example, "A50701000C0005" plus four more characters gives "000C" and
                    // "0005", so "012" + "." + "05" parses to 12.05.
                    val xy = str.substring(6, str.length - 8)
                    val y = str.substring(str.length - 8, str.length - 4)
                    return (hex2int(xy) + "."
                            + hex2int(y)).toFloat()
                }
            }
        } catch (ignored: Exception) {
        }
        // Reached for empty input, for input without the marker, or after any exception such as
        // one from a too-short string.
        return 0f
    }

    /**
     * Converts each two-character hex pair to its decimal value and joins the results, so "0A0B"
     * gives "1011". An odd length throws, and convertWeight catches it.
     */
    private fun hex2int(data: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < data.length) {
            val secondChar = data.substring(i, i + 2)
            sb.append("" + secondChar.toInt(16).toString())
            i += 2
        }
        return sb.toString()
    }

    /**
     * Applies connection events reported for a BluetoothDevice. Events without a device or a
     * device name are ignored, as are types other than 4, 2 and 5.
     */
    fun setConnectState(type: Int, device: BluetoothDevice?) {
        if (device == null) {
            return
        }
        if (device.name == null) {
            return
        }
        when (type) {
            4 -> {
                // Only the stored scale ends the session; other devices disconnecting are ignored.
                if (device.name.contains("JBT")
                    && device.address == BlueToothFactory.mDevice?.address
                ) {
                    close()
                    BlueToothFactory.connectWeightState.postValue(type)
                    Log.e("蓝牙秤", "蓝牙秤断开连接$type")
                }
            }
            2 -> {
                if (device.name.contains("JBT")) {
                    BlueToothFactory.connectWeightState.postValue(2)
                    // Adopts this device as the current one without going through connectDevice.
                    BlueToothFactory.mDevice = device
                }
            }
            5 -> {
                // Type 5 acts for any device: it posts 5 and clears the reading before closing, so
                // close's -1 is posted after it.
                BlueToothFactory.connectWeightState.postValue(type)
                BlueToothFactory.readWeight.postValue("0")
                close()
            }
        }
    }

    override fun onPause() {
    }

    override fun close() {
        // Stopping the search first keeps onDeviceFounded from starting a connection while the
        // state is being reset.
        ClientManager.getClient().stopSearch()
        ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener)
        if (BlueToothFactory.mDevice != null) {
            ClientManager.getClient().disconnect(BlueToothFactory.mDevice!!.address)
            ClientManager.getClient().unregisterConnectStatusListener(
                BlueToothFactory.mDevice!!.address,
                mConnectStatusListener
            )
            ClientManager.getClient()
                .unnotify(BlueToothFactory.mDevice!!.address, service_uuid, character_uuid, BleUnnotifyResponse { })
        }
        mConnected = false
        // Clearing findDevice lets the next search connect to a newly found device.
        findDevice = false
        BlueToothFactory.connectWeightState.postValue(-1)
        // mDevice is cleared last because the calls above read its address.
        BlueToothFactory.mDevice = null
    }

    override fun stop() {
    }

}
