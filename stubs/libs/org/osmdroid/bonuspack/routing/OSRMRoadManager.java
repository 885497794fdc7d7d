// Stand-in for osmbonuspack's OSRMRoadManager (its OSRM routing server is not reachable): the road
// is straight legs between the waypoints, measured along the Earth's surface, driven at city speed.
package org.osmdroid.bonuspack.routing;

import android.content.Context;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

public class OSRMRoadManager extends RoadManager {
    private static final double EARTH_RADIUS_KM = 6371.0, CITY_SPEED_KMH = 30.0;

    public OSRMRoadManager(Context context) {
    }

    @Override
    public Road getRoad(ArrayList<GeoPoint> waypoints) {
        Road road = new Road();
        if (waypoints == null || waypoints.size() < 2) return road;
        for (int i = 0; i < waypoints.size(); i++) {
            GeoPoint p = waypoints.get(i);
            if (p == null) return road;
            if (i > 0) road.mLength += haversineKm(waypoints.get(i - 1), p);
            road.mRouteHigh.add(p);
        }
        road.mDuration = road.mLength / CITY_SPEED_KMH * 3600.0;
        road.mStatus = Road.STATUS_OK;
        return road;
    }

    private static double haversineKm(GeoPoint a, GeoPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude()), dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
    }
}
