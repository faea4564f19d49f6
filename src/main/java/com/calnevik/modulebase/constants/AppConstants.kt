/*
 * Compile-time string constants for push-service registration, the channel name, per-vendor push
 * IDs, keys and secrets, and a platform app ID and secret, inlined wherever referenced.
 */
package com.calnevik.modulebase.constants

/**
 * 参数
 */
object AppConstants {
    /**
     * 友盟推送 Umeng
     */
    const val UM_APP_KEY = "YOUR_UM_APP_KEY"
    const val UM_MESSAGE_SECRET = "YOUR_UM_MESSAGE_SECRET"


    const val CHANNEL = "Umeng"

    /**
     * 厂商合作参数
     */
    const val MI_ID = "YOUR_MI_ID"
    const val MI_KEY = "YOUR_MI_KEY"
    const val MI_SECRET = "YOUR_MI_SECRET"

    //OPPO
    const val OPPO_ID = "YOUR_OPPO_ID"
    const val OPPO_SECRET = "YOUR_OPPO_SECRET"


    /**
     * 微信相关
     */
    const val WX_APP_ID = "YOUR_WX_APP_ID"
    const val WX_APP_Secret = "YOUR_WX_APP_SECRET"



}
