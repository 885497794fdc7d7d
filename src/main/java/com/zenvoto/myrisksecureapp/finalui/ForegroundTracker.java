/*
 * Tracks whether any of the application's activities is in the foreground. It also posts a device
 * status report to the server each time Bluetooth is switched on or off. One instance is
 * registered for activity lifecycle callbacks. A resume marks the app as foreground at once, while
 * a pause schedules a check 500 ms later that reports background only if no resume arrived in
 * between. Creating and destroying activities updates a count that decides when the Bluetooth
 * receiver is registered and removed. The AppPreferences handle is refreshed on every activity
 * creation, and both the receiver and sendStatusReport read it.
 */
package com.zenvoto.myrisksecureapp.finalui;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.finalui.status.model.DeviceStatus;
import com.zenvoto.myrisksecureapp.finalui.status.model.UserInfo2;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = ForegroundTracker.class.getName();

    /**
     * Assigned in onActivityCreated. Before any activity is created it is null, so a
     * sendStatusReport call throws inside its outer try and no report goes out.
     */
    AppPreferences prefs;

    public interface ForegroundListener
    {
        public void onForeground();
        public void onBackground();

    }


    private static ForegroundTracker instance;

    /**
     * With these starting values, the first onActivityResumed sees wasBackground as true and
     * notifies onForeground.
     */
    private boolean foreground = false, paused = true;
    /**
     * Built without a Looper argument, so it posts to the looper of whichever thread first calls
     * getInstance.
     */
    private Handler handler = new Handler();

    /**
     * Copy-on-write, so the loops in the pause check and in resume each iterate over a snapshot of
     * the list.
     */
    private List<ForegroundListener> listeners =new CopyOnWriteArrayList<ForegroundTracker.ForegroundListener>();
    /**
     * Keeps the last background check that was posted, so a later pause or resume can remove it
     * and at most one check waits at a time.
     */
    private Runnable pendingBackgroundCheck;
    /**
     * Activities created minus activities destroyed. The step from 0 to 1 registers the Bluetooth
     * receiver, and the step from 1 to 0 unregisters it.
     */
    private int createdActivities = 0;





    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // It means the user has changed the bluetooth state.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // If the extra is missing the value is BluetoothAdapter.ERROR. Neither case
                // matches it, and neither case matches the turning-on or turning-off states.
                switch(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_OFF:

                        // The report is sent only when a user id is stored. Both cases pass app
                        // status true, and sendStatusReport reads the Bluetooth state afresh.
                        if(prefs.getString("UserID") != null) {
                            sendStatusReport(null, true);

                        }

                        break;





                    case BluetoothAdapter.STATE_ON:

                        if(prefs.getString("UserID") != null) {
                            sendStatusReport(null,true);

                        }

                        break;
                }
            }
        }
    };


    /**
     * Not synchronized. The first call creates and registers the instance, and every later call
     * returns that same object whatever application it is passed.
     */
    public static ForegroundTracker getInstance(Application context)
    {
        if(instance==null) {

            instance = new ForegroundTracker();
            context.registerActivityLifecycleCallbacks(instance);

        }

        return instance;
    }


    /**
     * Builds a DeviceStatus from the current Bluetooth state, the given app flag, a dd/MM/yyyy
     * HH:mm:ss local timestamp and the stored user id, then posts it asynchronously with the
     * stored token. Activity may be null; the API client then receives a null context and no toast
     * is shown. If building or enqueuing throws, for example because UserID is missing or not
     * numeric, the exception is caught and nothing is sent.
     */
    public void sendStatusReport(final Activity activity,boolean status)
    {

        try {
            Calendar cal= Calendar.getInstance();
            String currentime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(cal.getTime());

            DeviceStatus deviceStatus = new DeviceStatus();
            try {

                // A null adapter means the device has no Bluetooth, which is reported as off. If
                // reading the adapter throws, the error is ignored and the report still goes out.
                BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBtAdapter == null) {
                    deviceStatus.setBluetoothStatus(false);
                } else {
                    if (!mBtAdapter.isEnabled()) {
                        deviceStatus.setBluetoothStatus(false);
                    } else {
                        deviceStatus.setBluetoothStatus(true);
                    }

                }

            } catch (Exception ex) {
            }

            deviceStatus.setAppStatus(status);

            deviceStatus.setLastUpdatedOn(currentime);
            UserInfo2 user = new UserInfo2();
            user.setId(Integer.valueOf(prefs.getString("UserID")));
            deviceStatus.setUser(user);
            ApiService api = ApiClientFactory.getApi(activity != null ? activity.getApplicationContext() : null);
            Call<Void> call = api.addMobileStatus(prefs.getString("Token"), deviceStatus);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                    // Only HTTP 200 shows the toast. Any other code, and onFailure, end silently.
                    if (response.code() == 200) {

                        if(activity!=null)
                        {
                            Toast.makeText(activity, "Updated Data..", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        }
        catch (Exception e) {

        }


    }






    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {

        createdActivities++;
        try {
            // Must run before the receiver is registered below, because the receiver reads prefs
            // when a broadcast arrives.
            prefs=AppPreferences.getInstance(activity.getApplicationContext());

            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            // The receiver is registered once on the application context while any activity exists
            // and removed when the last one is destroyed. The exceptions from both are swallowed.
            if (createdActivities == 1)
                activity.getApplicationContext().registerReceiver(bluetoothReceiver, filter);
        }
        catch (Exception ex)
        {

        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The count is decremented before it is checked, so destroying the last activity brings it
        // to 0 and the receiver is removed.
        createdActivities--;
        try {
        if (createdActivities == 0)
            activity.getApplicationContext().unregisterReceiver(bluetoothReceiver);}
        catch (Exception ex)
        {

        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        if (pendingBackgroundCheck != null)
            handler.removeCallbacks(pendingBackgroundCheck);

        handler.postDelayed(pendingBackgroundCheck = new Runnable() {
            @Override
            public void run() {
                // Example: activity A pauses at t=0 and activity B resumes at t=200 ms; the resume
                // clears paused and removes this runnable, so no background event fires. If
                // nothing resumes by t=500 ms, listeners get onBackground. Each listener call has
                // its own try, so one failure does not skip the rest.
                if (foreground && paused) {
                    foreground = false;
                    Log.i(TAG, "went background");
                    for (ForegroundListener l : listeners) {
                        try {
                            l.onBackground();
                        } catch (Exception e) {
                            Log.e(TAG, "Listener threw exception!", e);
                        }
                    }
                } else {
                    Log.i(TAG, "still foreground");
                }
            }
        }, 500);




    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Read before foreground is set, so listeners are notified only on the change from
        // background to foreground.
        boolean wasBackground = !foreground;
        foreground = true;

        if (pendingBackgroundCheck != null)
            handler.removeCallbacks(pendingBackgroundCheck);

        if (wasBackground){
            Log.i(TAG, "went foreground");
            for (ForegroundListener l : listeners) {
                try {
                    l.onForeground();
                } catch (Exception e) {
                    Log.e(TAG, "Listener threw exception!", e);
                }
            }
        } else {
            Log.i(TAG, "still foreground");
        }


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
