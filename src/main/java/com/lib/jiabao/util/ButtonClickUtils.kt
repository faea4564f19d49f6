package com.lib.jiabao.util

/**
 * 防重复点击
 */
object ButtonClickUtils {
    private const val LONG_INTERVAL = 2000L
    private var lastClickTime = 0L

    /**
     * True when called again within two seconds of the last accepted click, which is then ignored.
     */
    fun keyIntervalLong(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < LONG_INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
