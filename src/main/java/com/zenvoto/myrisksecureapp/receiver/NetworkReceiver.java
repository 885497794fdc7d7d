/*
 * Handles broadcasts; for the connectivity-change action it reads the attached network info and
 * writes a debug log line when the network becomes connected or disconnected.
 */
package com.zenvoto.myrisksecureapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {

            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Only the CONNECTED and DISCONNECTED detailed states are logged; intermediate states
            // such as CONNECTING, or a missing extra, produce nothing.
            if(info != null && info.getDetailedState()== NetworkInfo.DetailedState.CONNECTED) {
                Log.d("Networkyyy", "Internet YAY");
            } else if(info != null && info.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                Log.d("Networkyyy", "No internet :(");
            }

        }
    }
}
