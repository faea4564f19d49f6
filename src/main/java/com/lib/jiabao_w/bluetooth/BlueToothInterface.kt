package com.lib.jiabao_w.bluetooth

/**
 * A Bluetooth helper held by a weighing screen, closed when the screen goes away.
 */
interface BlueToothInterface {

    fun close()
}
