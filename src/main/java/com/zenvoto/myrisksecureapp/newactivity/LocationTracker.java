package com.zenvoto.myrisksecureapp.newactivity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Reads a single fix at construction. latitude and longitude change only in updateLastLocation,
 * which is called once from startLocationUpdates, because onLocationChanged does nothing.
 */
public class LocationTracker implements LocationListener {
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    boolean locationAvailable = false;
    Location lastLocation;
    private final Context context;
    protected LocationManager locationManager;
    private static String TAG = LocationTracker.class.getName();
    private String provider;
    public LocationTracker(Context context) {
        this.context = context;
        startLocationUpdates();
    }
      /**
       * Both stay 0.0 when no last known location was read.
       */
      public double latitude;
    public double longitude;


    public boolean isLocationAvailable() {
        return locationAvailable;
    }

    int initialValue=1;

    public void startLocationUpdates() {

        try {


            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            //Checking GPS is enabled
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            //Checking NetWork is enabled
            networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // GPS is chosen over network when both are enabled.
            if (gpsEnabled) {
                locationAvailable = true;
                provider = LocationManager.GPS_PROVIDER;
            } else if (networkEnabled) {
                locationAvailable = true;
                provider = LocationManager.NETWORK_PROVIDER;
            }

            if (!provider.isEmpty()) {

                // Returns early when both permission checks differ from PERMISSION_GRANTED.
                // locationAvailable is reset to false by then, so callers do not read 0.0 coordinates.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    locationAvailable = false;
                    return;
                }

                // Location Updates  minTime = 5000  ms
                locationManager.requestLocationUpdates(
                        provider,
                        5000,
                        10, this);

                if (locationManager != null) {
                    //Stores last location in a Location object
                    lastLocation = locationManager
                            .getLastKnownLocation(provider);
                    locationManager.removeUpdates(this);
                    locationAvailable = lastLocation != null;


                    updateLastLocation();
                }


            }


        } catch (Exception ex) {
            // Any failure in this method is only logged, and the fields keep whatever values they
            // held when it was thrown.
            Log. d(TAG, "Impossible to connect to LocationManager", ex);

        }
    }


    public void updateLastLocation() {


        //If lastLocation is possible, we retrieve lat and long information of interest

        if (lastLocation != null) {
            latitude=lastLocation.getLatitude();
            longitude=lastLocation.getLongitude();
        }
    }





    @Override
    public void onLocationChanged(Location location) {
        // Fetching updates depends on time and distance interval of location manager

    }

    @Override
    public void onProviderDisabled(String provider) {
        //Called when the provider is disabled

    }

    @Override
    public void onProviderEnabled(String provider) {

        //Called when the provider is enabled

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

        //Called when there is changes in provider

    }
}
