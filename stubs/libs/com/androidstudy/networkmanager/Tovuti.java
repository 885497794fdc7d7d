// Stand-in for Tovuti (com.androidstudy:networkmanager): tells a listener the active network's
// type, whether it is connected and fast, now and on every connectivity change, until stop().
package com.androidstudy.networkmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Tovuti {
    private static final Map<Context, List<BroadcastReceiver>> RECEIVERS = new WeakHashMap<>();
    private final Context context;

    private Tovuti(Context context) {
        this.context = context;
    }

    public static Tovuti from(Context context) {
        return new Tovuti(context);
    }

    /** Reports the current state (the sticky broadcast, else a post to the main thread), then each change. */
    public Tovuti monitor(Monitor.ConnectivityListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                report(listener);
            }
        };
        Intent sticky = context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        synchronized (RECEIVERS) {
            RECEIVERS.computeIfAbsent(context, k -> new ArrayList<>()).add(receiver);
        }
        if (sticky == null) new Handler(Looper.getMainLooper()).post(() -> report(listener));
        return this;
    }

    /** Stops every listener this context started. */
    public void stop() {
        List<BroadcastReceiver> receivers;
        synchronized (RECEIVERS) {
            receivers = RECEIVERS.remove(context);
        }
        if (receivers != null) for (BroadcastReceiver r : receivers) context.unregisterReceiver(r);
    }

    private void report(Monitor.ConnectivityListener listener) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        listener.onConnectivityChanged(info != null ? info.getType() : -1, connected, connected && isFast(info));
    }

    private static boolean isFast(NetworkInfo info) {
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return true;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return true;
        }
    }
}
