/*
 * Owns one Baidu LocationClient, set up at construction with fixed options. Callers add listeners
 * with registerListener and then drive the client with start and stop. objLock makes each
 * check-and-act step in start and stop atomic, so concurrent calls cannot start or stop the client
 * twice.
 */
package com.lib.jiabao_w.service;

import android.app.Notification;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps the Baidu LocationClient: address-resolving fixes every few seconds.
 */
public class LocationService {
    private final LocationClient client;
    private final Object objLock = new Object();

    public LocationService(Context locationContext) {
        client = new LocationClient(locationContext);
        // Options are set once here; every start afterwards uses them.
        client.setLocOption(getDefaultLocationClientOption());
    }

    private LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        // Hight_Accuracy is the SDK's own constant spelling. It lets the client combine GPS and
        // network sources.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // 3000 ms between fixes, so a started client reports roughly every three seconds until
        // stopped.
        option.setScanSpan(3000);
        // Together with the next line, this asks the SDK to include a resolved address and a
        // location description with each fix.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        return option;
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            // A null listener is refused with false instead of being handed to the client.
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void enableLocInForeground(int id, Notification notification) {
        client.enableLocInForeground(id, notification);
    }

    public void start() {
        synchronized (objLock) {
            // The isStarted check and the start call sit under the same lock. Two threads calling
            // start together cannot both see the client stopped.
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
