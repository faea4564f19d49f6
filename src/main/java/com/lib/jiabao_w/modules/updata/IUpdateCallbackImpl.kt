package com.lib.jiabao_w.modules.updata

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

import cn.com.zenvifen.httpclient.network.model.UpdateResponse

import unnamed.showToast

/**
 * What the update check shows on the given screen: the new version with a download link, "already
 * the latest", or the failure.
 */
class IUpdateCallbackImpl(private val activity: Activity) {

    fun onNewVersion(info: UpdateResponse.Data) {
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
            .setTitle("发现新版本 ${info.versionName ?: ""}")
            .setMessage(info.content ?: "")
            .setPositiveButton("立即更新") { _, _ ->
                info.downloadUrl?.let {
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                    } catch (e: Exception) {
                        showToast("无法打开下载地址")
                    }
                }
            }
        // A forced update offers no way to skip it.
        if (info.isForce != "1") builder.setNegativeButton("以后再说", null)
        builder.setCancelable(info.isForce != "1").show()
    }

    fun onLatest() {
        showToast("已是最新版本")
    }

    fun onFailure(msg: String) {
        showToast(msg)
    }
}
