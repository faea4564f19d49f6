package cn.com.zenvifen.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Relays foreground changes sent through sendBroadcast to at most one listener while registered.
 */
public class AppOnForegroundReceiver extends BroadcastReceiver {
    static final String ACTION = "cn.com.zenvifen.AppOnForeground";
    private StateListener connectionStateListener;

    public interface StateListener {
        void onAppChange(boolean z);
    }

    public void register(Context context, StateListener onAppChange) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        context.registerReceiver(this, intentFilter);
        this.connectionStateListener = onAppChange;
    }

    /**
     * Throws if this receiver is not currently registered with the context.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(this);
        this.connectionStateListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION)) {
            // A broadcast without the extra counts as background.
            boolean extra = intent.getBooleanExtra("isForeground", false);
            StateListener listener = this.connectionStateListener;
            if (listener != null) {
                listener.onAppChange(extra);
            }
        }
    }

    public static void sendBroadcast(Context context, boolean isForeground) {
        Intent intent = new Intent(ACTION);
        // This key must match the one read in onReceive.
        intent.putExtra("isForeground", isForeground);
        context.sendBroadcast(intent);
    }
}
