/*
 * One shared instance runs every check. execute compares the server's versionCode with the
 * installed app's and hands the outcome to the callback, keeping quiet about "latest" and failures
 * when the check is automatic.
 */
package com.lib.jiabao_w.modules.updata

import android.content.Context

import com.blankj.utilcode.util.AppUtils

/**
 * Runs a version check: the delegate asks the server, the callback shows the answer.
 */
class UpdateManager private constructor() {

    companion object {
        private val instance = UpdateManager()

        fun getInstance() = instance
    }

    fun execute(context: Context, delegate: InitUpdateDelegate, callback: IUpdateCallbackImpl) {
        val current = AppUtils.getAppVersionCode(context.packageName)
        delegate.request({ response ->
            val info = response.data
            // A null versionCode counts as 0, so it never beats the installed version. For
            // example, server 12 against installed 11 shows the dialog, and 11 against 11 falls to
            // onLatest.
            if (info != null && (info.versionCode ?: 0) > current) {
                callback.onNewVersion(info)
            } else if (!delegate.isAuto) {
                callback.onLatest()
            }
        }, { msg -> if (!delegate.isAuto) callback.onFailure(msg) })
    }
}
