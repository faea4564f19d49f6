package com.lib.jiabao_w.bluetooth

import com.inuker.bluetooth.library.BluetoothClient
import com.lib.jiabao_w.MainApplication

/**
 * The one BluetoothClient of the app, made on first use.
 */
object ClientManager {

    private var client: BluetoothClient? = null

    @JvmStatic
    @Synchronized
    fun getClient(): BluetoothClient {
        if (client == null) {
            client = BluetoothClient(MainApplication.mContext)
        }
        return client!!
    }
}
