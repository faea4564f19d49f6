// Stand-in for BluetoothKit (not served by any registry): a device's advertisement record; toString gives "preParse: " and the record in hex.
package com.inuker.bluetooth.library.beacon;

public class Beacon {
    private final byte[] bytes;

    public Beacon(byte[] scanRecord) {
        this.bytes = scanRecord == null ? new byte[0] : scanRecord.clone();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("preParse: ");
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
