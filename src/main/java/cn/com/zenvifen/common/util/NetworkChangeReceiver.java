/*
 * A broadcast receiver that, once register has been called with a context, receives the platform's
 * connectivity-change broadcast and passes the listener one boolean: whether an active network
 * exists and is connected.
 */
package cn.com.zenvifen.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener whether the device is connected each time connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface OnNetworkChangeListener {
        void onNetworkChange(boolean connected);
    }

    /**
     * Public and unguarded; while it is null, each broadcast is still received and the network
     * queried, but no one is told.
     */
    public OnNetworkChangeListener mListener;

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (mListener != null) {
            // A null active network counts as not connected, so the listener gets false rather
            // than the receiver throwing.
            mListener.onNetworkChange(info != null && info.isConnected());
        }
    }
}
