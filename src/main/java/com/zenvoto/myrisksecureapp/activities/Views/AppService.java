/*
 * Sends a one-off device status report to the server when the app's task is removed, and otherwise
 * sits idle as a sticky started service. onStartCommand fetches the preferences instance, and
 * onTaskRemoved reads the stored UserID from it; only if a UserID is present does it call
 * sendStatusUpdate. That method builds a DeviceStatus (Bluetooth state, app status, timestamp,
 * user) and posts it asynchronously with the stored token. Errors along the way are caught and
 * dropped.
 */
package com.zenvoto.myrisksecureapp.activities.Views;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.zenvoto.myrisksecureapp.finalui.status.model.DeviceStatus;
import com.zenvoto.myrisksecureapp.finalui.status.model.UserInfo2;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppService extends Service {

    /**
     * Assigned only in onStartCommand, so onTaskRemoved and sendStatusUpdate rely on the service
     * having been started before they run.
     */
    AppPreferences preferences;

    public void sendStatusUpdate() {
        try {
            Calendar c = Calendar.getInstance();
            // Two-digit day and month, four-digit year and 24-hour time, taken from the device's
            // default time zone and locale.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String formattedDate = df.format(c.getTime());
            DeviceStatus api = new DeviceStatus();
            try {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // A device with no adapter and an adapter that is turned off both report false. An
                // exception from the adapter is swallowed and leaves the Bluetooth status unset.
                if (mBluetoothAdapter == null) {
                    api.setBluetoothStatus(false);
                } else if (!mBluetoothAdapter.isEnabled()) {
                    api.setBluetoothStatus(false);
                } else {
                    api.setBluetoothStatus(true);
                }
            } catch (Exception e1) {
            }
            // sendStatusUpdate is called only from onTaskRemoved, and it always reports the app
            // status as false.
            api.setAppStatus(false);
            api.setLastUpdatedOn(formattedDate);
            UserInfo2 user = new UserInfo2();
            // Integer.valueOf throws on a missing or non-numeric UserID. The outer catch swallows
            // that, and no request is sent.
            user.setId(Integer.valueOf(preferences.getString("UserID")));
            api.setUser(user);
            ApiClientFactory.getApi(this).addMobileStatus(preferences.getString("Token"), api).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only a 200 produces feedback. Other codes, and onFailure, end silently.
                    if (response.code() == 200) {
                        Toast.makeText(AppService.this, "Updated!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preferences = AppPreferences.getInstance(getApplicationContext());
        // START_STICKY asks the system to recreate the service after it is killed. That also
        // re-runs this method and reloads preferences.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // Gates the report on a stored UserID, so no request goes out without one.
        if (preferences.getString("UserID") != null) {
            sendStatusUpdate();
        }
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and works only as a started service.
        return null;
    }
}
