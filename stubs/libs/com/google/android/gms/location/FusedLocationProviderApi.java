// Stand-in for Google Play services' FusedLocationProviderApi (LocationServices.FusedLocationApi):
// last fix and updates from Android's LocationManager, through a connected GoogleApiClient.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return LocationServices.lastKnownLocation(connected(client).getContext());
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        android.location.LocationListener platform = listener::onLocationChanged;
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            if (request.getPriority() != LocationRequest.PRIORITY_HIGH_ACCURACY && LocationManager.GPS_PROVIDER.equals(provider)
                    && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) continue;
            // The request's interval is not used, only its fastest interval as the minimum time,
            // unlike the fused provider, which aims for the interval.
            manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, platform, Looper.getMainLooper());
        }
        client.locationUpdates.put(listener, platform);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener platform = connected(client).locationUpdates.remove(listener);
        if (platform != null)
            ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(platform);
    }

    private static GoogleApiClient connected(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        return client;
    }
}
