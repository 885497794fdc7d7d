/*
 * Shows a blocking screen while the device is offline. A connectivity monitor started in onCreate
 * finishes the activity once a connection returns, and onDestroy stops that monitor.
 */
package com.zenvoto.myrisksecureapp.receiver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvoto.myrisksecureapp.R;

import com.androidstudy.networkmanager.Monitor;
import com.androidstudy.networkmanager.Tovuti;

public class NoInternetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet2);

        // Close this screen as soon as connectivity is back
        Tovuti.from(this)
                .monitor(new Monitor.ConnectivityListener() {
                    @Override
                    public void onConnectivityChanged(int status, boolean isConnected, boolean isFast) {
                        if (isConnected) {
                            finish();
                        }
                    }
                });

    }

    /**
     * Left empty so the back key cannot leave this screen; only regained connectivity or an
     * explicit finish closes it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        Tovuti.from(this).stop();
        super.onDestroy();
    }
}
