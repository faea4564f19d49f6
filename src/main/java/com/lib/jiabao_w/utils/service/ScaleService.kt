/*
 * Bound service that gives clients its IScaleService binder, through which they store or clear one
 * IScaleCallback.
 */
package com.lib.jiabao_w.utils.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.lib.jiabao_w.IScaleCallback
import com.lib.jiabao_w.IScaleService

class ScaleService : Service() {
    /**
     * Only one callback is held; a second registerCallback replaces the first, and
     * unregisterCallback takes no argument.
     */
    private var callback: IScaleCallback? = null
    private val binder: IScaleService.Stub = object : IScaleService.Stub() {
        override fun registerCallback(cb: IScaleCallback) {
            callback = cb
        }

        override fun unregisterCallback() {
            callback = null
        }
    }

    override fun onBind(intent: Intent): IBinder = binder
}
