// Stand-in for Google Play services' FusedLocationProviderClient: the last fix from Android's
// LocationManager, as a Task.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(LocationServices.lastKnownLocation(context));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
