/*
 * Scans for Bluetooth LE devices through AutoReplyPrint, with a timeout argument of 8000. The
 * first device whose name holds P58D and has an address has that address stored in
 * BtPrintHelper.strBT4Address, which ends the scan early. If the address is still empty once the
 * scan returns, an error is logged.
 */
package com.lib.jiabao_w

import android.util.Log

import com.caysn.autoreplyprint.AutoReplyPrint
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference

/**
 * Searches the Bluetooth LE label printer (a name holding "P58D") and keeps its address for BtPrintHelper.
 */
object ConnectDeviceRunnable : Runnable {
    override fun run() {
        // The callback and the scan share this value: it starts at 0, and setting it to 1 ends the
        // scan.
        val cancel = IntByReference(0)
        AutoReplyPrint.CP_Port_EnumBleDevice(8000, cancel, object : AutoReplyPrint.CP_OnBluetoothDeviceDiscovered_Callback {
            override fun CP_OnBluetoothDeviceDiscovered(device_name: String?, device_address: String?, private_data: Pointer?) {
                // Devices with no name, a name without P58D, or a blank address are skipped, so a
                // scan that finds no match leaves the address unchanged.
                if (device_name == null || !device_name.contains("P58D") || device_address.isNullOrEmpty()) {
                    return
                }
                BtPrintHelper.strBT4Address = device_address
                // Found: stop searching
                cancel.value = 1
            }
        }, Pointer.NULL)
        // Read only after the scan returns, so an address kept from an earlier run also counts as
        // found.
        if (BtPrintHelper.strBT4Address.isEmpty()) {
            Log.e("okeee", "未发现蓝牙打印机")
        }
    }
}
