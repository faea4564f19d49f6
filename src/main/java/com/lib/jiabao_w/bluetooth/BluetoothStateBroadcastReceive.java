package com.lib.jiabao_w.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the system's Bluetooth broadcasts into the state codes the helpers share:
 * 2 a device connected, 4 a device disconnected, 5 Bluetooth turned off, 12 (STATE_ON) turned on.
 * Devices found by a classic discovery go to BtScaleHelper2 while that scale is the chosen one.
 * Registered at runtime by the screens that hold the scale.
 */
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    public interface BlueToothMessage {
        void getBlueToothMsg(int type, BluetoothDevice device);
    }

    private BlueToothMessage blueToothMessage;

    public void setBlueToothMessage(BlueToothMessage blueToothMessage) {
        this.blueToothMessage = blueToothMessage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothDevice.ACTION_FOUND:
                if (device != null && BlueToothFactory.setBlueTooth() == BtScaleHelper2.INSTANCE) {
                    BtScaleHelper2.INSTANCE.findBluetooth(device);
                }
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                send(BluetoothProfile.STATE_CONNECTED, device);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                send(4, device);
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    send(5, device);
                } else if (state == BluetoothAdapter.STATE_ON) {
                    send(BluetoothAdapter.STATE_ON, device);
                }
                break;
            case "android.bluetooth.BluetoothAdapter.STATE_OFF":
                send(5, device);
                break;
            case "android.bluetooth.BluetoothAdapter.STATE_ON":
                send(BluetoothAdapter.STATE_ON, device);
                break;
            default:
                break;
        }
    }

    /**
     * Adapter events carry no device; they are reported for the scale held, or else the printer.
     * With neither there is nobody to tell.
     */
    private void send(int type, BluetoothDevice device) {
        if (device == null) {
            device = BlueToothFactory.mDevice;
        }
        if (device == null) {
            device = BtPrintHelper2.INSTANCE.getMPrintDevice();
        }
        if (device == null || blueToothMessage == null) {
            return;
        }
        blueToothMessage.getBlueToothMsg(type, device);
    }
}
