// Stand-in for osmbonuspack's Road: a route's status, length (km), duration (s) and shape.
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

public class Road {
    public static final int STATUS_INVALID = -1, STATUS_OK = 0;

    public int mStatus = STATUS_INVALID;
    public double mLength;
    public double mDuration;
    public ArrayList<GeoPoint> mRouteHigh = new ArrayList<>();
}
