package com.lib.jiabao_w.bluetooth;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.lib.jiabao_w.MainApplication;
import com.obrinia.common.util.SpEditor;

/**
 * The Bluetooth scale's state, shared by the scale helpers and the weighing screens.
 * connectWeightState: -1 closed, 0 searching, 1 connecting, 2 connected, 3 nothing found,
 * 4 disconnected, 5 Bluetooth off. readWeight is the last reading, in kg as text.
 * Written in Java so that Kotlin may use both connectWeightState and getConnectWeightState().
 */
public final class BlueToothFactory {

    public static final BlueToothFactory INSTANCE = new BlueToothFactory();

    public static final MutableLiveData<Integer> connectWeightState = new MutableLiveData<>();

    public static final MutableLiveData<String> readWeight = new MutableLiveData<>();

    /**
     * The scale found or connected last; null while none is.
     */
    public static BluetoothDevice mDevice;

    private BlueToothFactory() {
    }

    public static MutableLiveData<Integer> getConnectWeightState() {
        return connectWeightState;
    }

    public static MutableLiveData<String> getReadWeight() {
        return readWeight;
    }

    public static BluetoothDevice getMDevice() {
        return mDevice;
    }

    /**
     * The helper for the scale model picked in SettingActivity ("blue_scale" is the spinner
     * position): 0 the JBT scale, 1 the Furi / BT04-A / QH510 BLE scale, 2 the BT04-A / QH510
     * classic scale.
     */
    public static IBlueTooth setBlueTooth() {
        switch (SpEditor.getInstance(MainApplication.mContext).loadIntWeightInfo("blue_scale")) {
            case 1:
                return BTSecondHelper.INSTANCE;
            case 2:
                return BtScaleHelper2.INSTANCE;
            default:
                return BTFirstHelper.INSTANCE;
        }
    }
}
