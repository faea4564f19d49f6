// Stand-in for BluetoothKit (not served by any registry): no radio. The devices around are what a run or a test
// feeds in (feedDevice; a scale's frames with feedNotify); searches find them, connect succeeds for them, and
// notified frames reach the notify responses. Every answer is posted to the main thread, as the library's are; call it from the main thread too.
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class BluetoothClient {
    private static final class Device {
        SearchResult found;
        BleGattProfile profile;
    }

    private static final class Status {
        final String mac;
        final BleConnectStatusListener listener;

        Status(String mac, BleConnectStatusListener listener) {
            this.mac = mac;
            this.listener = listener;
        }
    }

    private static final class Notify {
        final String mac;
        final UUID service, character;
        final BleNotifyResponse response;

        Notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
            this.mac = mac;
            this.service = service;
            this.character = character;
            this.response = response;
        }
    }

    private static final Map<String, Device> devices = new LinkedHashMap<>();
    private static final List<String> connected = new ArrayList<>();
    private static final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private static final List<Status> statusListeners = new ArrayList<>();
    private static final List<Notify> notifies = new ArrayList<>();
    private static SearchResponse searching;
    private static boolean opened = true;

    public BluetoothClient(Context context) {
    }

    /** A device is around (again), advertising scanRecord; a running search finds it. Default services: 1800, 1801, ffe0 (ffe1), 180a. */
    public static void feedDevice(String name, String address, byte[] scanRecord) {
        feedDevice(name, address, scanRecord, profile(
                service("00001800", "00002a00"), service("00001801", "00002a05"),
                service("0000ffe0", "0000ffe1"), service("0000180a", "00002a29")));
    }

    public static void feedDevice(String name, String address, byte[] scanRecord, BleGattProfile profile) {
        Device d = new Device();
        d.found = new SearchResult(name, address, scanRecord);
        d.profile = profile;
        devices.put(address, d);
        SearchResponse s = searching;
        if (s != null) post(() -> { if (searching == s) s.onDeviceFounded(d.found); });
    }

    /** A connected device notifies value (e.g. a scale's weight frame) on every characteristic it is asked to notify. */
    public static void feedNotify(String mac, byte[] value) {
        for (Notify n : new ArrayList<>(notifies)) {
            if (n.mac.equals(mac)) post(() -> { if (notifies.contains(n)) n.response.onNotify(n.service, n.character, value); });
        }
    }

    /** Forgets every device, connection and registration. */
    public static void reset() {
        devices.clear();
        connected.clear();
        stateListeners.clear();
        statusListeners.clear();
        notifies.clear();
        searching = null;
        opened = true;
    }

    /**
     * The flag starts true and nothing here sets it false, so this always answers true and
     * openBluetooth never notifies listeners. The library reads the real adapter's state.
     */
    public boolean isBluetoothOpened() {
        return opened;
    }

    public void openBluetooth() {
        if (opened) return;
        opened = true;
        post(() -> { for (BluetoothStateListener l : new ArrayList<>(stateListeners)) l.onBluetoothStateChanged(true); });
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (!stateListeners.contains(listener)) stateListeners.add(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * The request supplies only its duration. Every fed device is reported once, right after
     * start, instead of as the radio hears its advertisements.
     */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        searching = response;
        List<SearchResult> around = new ArrayList<>();
        for (Device d : devices.values()) around.add(d.found);
        post(() -> {
            if (searching != response) return;
            response.onSearchStarted();
            for (SearchResult r : around) if (searching == response) response.onDeviceFounded(r);
        });
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (searching != response) return;
            searching = null;
            response.onSearchStopped();
        }, request.getDurationMillis());
    }

    public void stopSearch() {
        SearchResponse s = searching;
        searching = null;
        if (s != null) post(s::onSearchCanceled);
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        statusListeners.add(new Status(mac, listener));
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        statusListeners.removeIf(e -> e.mac.equals(mac) && e.listener == listener);
    }

    /**
     * The options are ignored. A device that was never fed fails at once with an empty profile,
     * where the library would retry and time out.
     */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Device d = devices.get(mac);
        if (d == null) {
            post(() -> response.onResponse(Constants.REQUEST_FAILED, new BleGattProfile(Collections.emptyList())));
            return;
        }
        if (!connected.contains(mac)) {
            connected.add(mac);
            tellStatus(mac, Constants.STATUS_CONNECTED);
        }
        post(() -> response.onResponse(Constants.REQUEST_SUCCESS, d.profile));
    }

    public void disconnect(String mac) {
        notifies.removeIf(n -> n.mac.equals(mac));
        if (connected.remove(mac)) tellStatus(mac, Constants.STATUS_DISCONNECTED);
    }

    /**
     * Only the connection is checked. A service or characteristic that the device's profile lacks
     * is still accepted, where the library fails the request.
     */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        boolean ok = connected.contains(mac);
        if (ok) notifies.add(new Notify(mac, service, character, response));
        post(() -> response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED));
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        notifies.removeIf(n -> n.mac.equals(mac) && Objects.equals(n.service, service) && Objects.equals(n.character, character));
        post(() -> response.onResponse(Constants.REQUEST_SUCCESS));
    }

    private static void tellStatus(String mac, int status) {
        post(() -> {
            for (Status e : new ArrayList<>(statusListeners)) {
                if (e.mac.equals(mac)) e.listener.onConnectStatusChanged(mac, status);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static BleGattProfile profile(BleGattService... services) {
        return new BleGattProfile(Arrays.asList(services));
    }

    private static BleGattService service(String service, String character) {
        return new BleGattService(uuid(service), Collections.singletonList(new BleGattCharacter(uuid(character))));
    }

    private static UUID uuid(String prefix) {
        return UUID.fromString(prefix + "-0000-1000-8000-00805f9b34fb");
    }
}
