// Stand-in for Baidu location SDK (not served by any registry): a started client hands its listeners
// the set position (default below; a run or a test changes it with setPosition), again on each change.
package com.baidu.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> started = new ArrayList<>();
    private static BDLocation position = new BDLocation(30.2700, 120.1490, "浙江省", "杭州市", "西湖区");

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public static synchronized void setPosition(double latitude, double longitude, String province, String city, String district) {
        position = new BDLocation(latitude, longitude, province, city, district);
        for (LocationClient client : new ArrayList<>(started)) {
            client.deliver();
        }
    }

    public static synchronized BDLocation getPosition() {
        return position;
    }

    public LocationClientOption getLocOption() { return locOption; }
    public void setLocOption(LocationClientOption option) { this.locOption = option; }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener::onReceiveLocation);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Delivers one fix on start, then only on setPosition; the scan span is ignored, whereas the
     * Baidu SDK repeats fixes at that interval.
     */
    public void start() {
        synchronized (LocationClient.class) {
            if (started.contains(this)) return;
            started.add(this);
        }
        deliver();
    }

    public void stop() {
        synchronized (LocationClient.class) {
            started.remove(this);
        }
    }

    public boolean isStarted() {
        synchronized (LocationClient.class) {
            return started.contains(this);
        }
    }

    /**
     * Empty here; the Baidu SDK runs location as a foreground service with this notification.
     */
    public void enableLocInForeground(int id, Notification notification) {
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isStarted()) return;
            BDLocation fix = getPosition();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(fix);
            }
        });
    }
}
