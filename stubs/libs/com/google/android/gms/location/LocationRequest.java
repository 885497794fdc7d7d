// Stand-in for Google Play services' LocationRequest: the priority and intervals wanted.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000L, fastestInterval = 600000L;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        if (priority < PRIORITY_HIGH_ACCURACY || priority > PRIORITY_NO_POWER || priority % 2 != 0)
            throw new IllegalArgumentException("invalid quality: " + priority);
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        // Google's LocationRequest sets the fastest interval to a sixth of the interval unless it
        // was set explicitly; here setInterval(60000) leaves it at 60000, not 10000.
        if (fastestInterval > millis) fastestInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }
}
