// Stand-in for BluetoothKit (not served by any registry): the outcome of an unnotify request.
package com.inuker.bluetooth.library.connect.response;

public interface BleUnnotifyResponse {
    void onResponse(int code);
}
