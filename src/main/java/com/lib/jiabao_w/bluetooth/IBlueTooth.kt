package com.lib.jiabao_w.bluetooth

/**
 * One kind of Bluetooth scale: BlueToothFactory.setBlueTooth() hands out the one chosen in the settings.
 */
interface IBlueTooth {

    fun openBlueTooth()

    fun onPause()

    fun close()

    fun stop()
}
