/*
 * Tracks the device position in a started service and sends each fix, with its geocoded address,
 * to the live-track server. onCreate builds the session, a Retrofit client on the live-track base
 * URL and the LocationManager. onStartCommand registers this service as listener on every enabled
 * provider except the passive one. Each fix in onLocationChanged becomes a LocationUpdateModel
 * that is appended to a shared queue, and upload() then sends the whole queue. Location callbacks
 * come on the main looper, and Retrofit on Android delivers its callbacks on the main thread, so
 * the queue and the in-flight flag are only touched from that thread.
 */
package com.zenvoto.myrisksecureapp.employeelocationupdate;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.employeelocationupdate.model.LocationUpdateModel;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Live tracking. While running it follows the device position and uploads every fix, with its
 * address, to api/employee/insertemployeegeoposition on the live-track server. Fixes that could
 * not be sent stay queued and go with the next upload. Started when tracking is turned on and
 * stopped when it is turned off or on logout.
 */
public class EmployeeBackgroundService extends Service implements LocationListener {

    /**
     * Passed to requestLocationUpdates with MIN_DISTANCE_M, so a provider reports at most about
     * once a minute and only after the device has moved at least 10 m.
     */
    private static final long MIN_INTERVAL_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 10;

    /**
     * Fixes not yet accepted by the server, oldest first; it grows while uploads fail or no user
     * id is stored.
     */
    private final List<LocationUpdateModel> pending = new ArrayList<>();
    private LocationManager locationManager;
    private AppPreferences session;
    private ApiService locationApi;
    /**
     * True while one request is in flight, so at most one upload runs at a time.
     */
    private boolean uploading;

    /**
     * Returns null because the service is only started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        session = AppPreferences.getInstance(getApplicationContext());
        locationApi = new Retrofit.Builder()
                .baseUrl(AppConstants.liveTrackBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without fine location permission no provider can be registered; START_NOT_STICKY keeps
        // the system from restarting a service that would stop again at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Clears earlier registrations so a repeated start command does not register this listener
        // twice on the same provider.
        locationManager.removeUpdates(this);
        // getProviders(true) returns only enabled providers, so with both GPS and network on,
        // fixes from each arrive and are each uploaded.
        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider))
                locationManager.requestLocationUpdates(provider, MIN_INTERVAL_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again and re-registers the listener.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationUpdateModel model = new LocationUpdateModel();
        model.setLatitude(location.getLatitude());
        model.setLongitude(location.getLongitude());
        try {
            // Geocoder can throw, for example with no network; the catch lets the fix still be
            // queued, just without address and state.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                model.setAddress(addresses.get(0).getAddressLine(0));
                model.setState(addresses.get(0).getAdminArea());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String locationId = session.getString("locationid");
        // The location id is set only when the session holds a non-empty value, so otherwise it
        // stays null.
        if (locationId != null && !locationId.isEmpty()) model.setLocationId(Integer.valueOf(locationId));
        // Uses the fix's own time (milliseconds since the epoch), not the time of upload,
        // formatted as day/month/year with a 24-hour clock in the device time zone.
        model.setCreatedOn(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date(location.getTime())));
        pending.add(model);
        upload();
    }

    /**
     * Sends every queued fix in one list. Only a successful answer removes them from the queue.
     */
    private void upload() {
        String userId = session.getString("UserID");
        // Any of these cases leaves the fixes queued; they go out with the upload that follows the
        // next fix.
        if (uploading || pending.isEmpty() || userId == null || userId.isEmpty()) return;
        // Sends a copy, so fixes added while the request is in flight are not removed by its
        // success. With 3 fixes sent and 2 more arriving meanwhile, success removes the 3 and
        // leaves 2. removeAll matches by identity, because LocationUpdateModel does not override
        // equals.
        final List<LocationUpdateModel> batch = new ArrayList<>(pending);
        uploading = true;
        // The token, client code and user id come from the session at send time; the user id
        // string is parsed as an integer.
        locationApi.I(session.getString("Token"), session.getString("clientcodecal"), Integer.valueOf(userId), batch).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A refused answer clears the flag but keeps the batch queued for the next
                // attempt.
                uploading = false;
                if (response.isSuccessful()) pending.removeAll(batch);
                else Log.d("EmployeeBackground", "Position upload refused: " + response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network failure also keeps the batch queued; nothing retries until the next
                // fix arrives.
                uploading = false;
                Log.d("EmployeeBackground", "Position upload failed: " + t);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters from every provider so no further fixes reach a destroyed service.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
