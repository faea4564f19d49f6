/*
 * Configures Umeng push in one call. Notifications are shown even while the app is in the
 * foreground, and taps on them go to GKNotificationClickHandler. register then runs
 * asynchronously: on success the deviceToken is logged and saved, and on failure the two error
 * strings are only logged.
 */
package com.lib.jiabao_w.modules.push

import android.util.Log

import cn.com.zenvifen.common.util.CommonConstant

import com.lib.jiabao_w.MainApplication
import com.obrinia.common.util.SpEditor
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent

/**
 * 友盟推送设置：通知点击交给 GKNotificationClickHandler，注册成功后保存 deviceToken
 */
object PushHelper {
    private const val TAG = "PushHelper"

    fun setting(pushAgent: PushAgent) {
        pushAgent.setNotificaitonOnForeground(true)
        pushAgent.notificationClickHandler = GKNotificationClickHandler
        pushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Log.i(TAG, "deviceToken: $deviceToken")
                // Saved under CommonConstant.SpKey.DEVICE_TOKEN, and each successful registration
                // overwrites the token stored before.
                SpEditor.getInstance(MainApplication.app).saveStringInfo(CommonConstant.SpKey.DEVICE_TOKEN, deviceToken)
            }

            override fun onFailure(s: String?, s1: String?) {
                Log.e(TAG, "register failed: $s $s1")
            }
        })
    }
}
