// Stand-in for BluetoothKit (not served by any registry): a device found by a search, with its advertisement record.
package com.inuker.bluetooth.library.search;

public class SearchResult {
    public byte[] scanRecord;
    private final String name;
    private final String address;

    public SearchResult(String name, String address, byte[] scanRecord) {
        this.name = name;
        this.address = address;
        this.scanRecord = scanRecord;
    }

    public String getName() { return name; }
    public String getAddress() { return address; }
}
