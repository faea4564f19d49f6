// Stand-in for BluetoothKit (not served by any registry): told when a device connects or disconnects.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
