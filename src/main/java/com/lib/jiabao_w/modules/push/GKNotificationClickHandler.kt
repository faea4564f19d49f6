/*
 * Handles taps on push notifications that carry a custom payload. It logs the message, parses
 * msg.custom as JSON and reads its "id" and "type". It then branches on seven type codes, but
 * every branch is empty, so after parsing nothing further happens.
 */
package com.lib.jiabao_w.modules.push

import android.content.Context
import android.util.Log

import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

import org.json.JSONException
import org.json.JSONObject

//通知点击处理
object GKNotificationClickHandler : UmengNotificationClickHandler() {
    private const val POINT_D = "1";
    private const val POTIN_L = "2";
    private const val HOME_ORDER_D = "3"
    private const val BOX_D = "6"
    private const val SELF_RECYCLE_D = "7"
    private const val BIG_ORDER_D = "8"
    private const val CLEAR_D = "9"

    @Throws(JSONException::class)
    override fun dealWithCustomAction(context: Context?, msg: UMessage) {
        Log.e("推送", "GKNotificationClickHandler:通知状态$msg")

        val byteArray = msg.custom
        // If the payload is not valid JSON, JSONObject throws JSONException, which the method
        // declares with @Throws.
        val jsonObject = JSONObject(byteArray)
        val id = jsonObject.optString("id")
        // optString returns an empty string when the key is missing, so such a payload matches no
        // branch.
        val type = jsonObject.optString("type")
        // 各类型目前均不做处理
        when (type) {
            POINT_D -> {
            }
            POTIN_L -> {
            }
            HOME_ORDER_D -> {
            }
            BOX_D -> {
            }
            SELF_RECYCLE_D -> {
            }
            BIG_ORDER_D -> {
            }
            CLEAR_D -> {
            }
        }
    }


}
