/*
 * Client side of the scale binding: on connection it wraps the binder as IScaleService and
 * registers its own callback stub for weight reports.
 */
package com.lib.jiabao_w.utils.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException

import com.lib.jiabao_w.IScaleCallback
import com.lib.jiabao_w.IScaleService

class ScaleServiceConnection : ServiceConnection {
    private lateinit var scaleService: IScaleService

    // 重量返回的回调
    private val scaleCallback = object : IScaleCallback.Stub() {
        override fun onWeightReceived(weight: Float) {
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        scaleService = IScaleService.Stub.asInterface(service)

        try {
            // A RemoteException is only printed, so the connection stays up with no callback
            // registered.
            scaleService.registerCallback(scaleCallback)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }
}
