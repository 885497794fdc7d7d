// Stand-in for osmbonuspack's RoadManager: finds a Road through waypoints and draws it as an
// osmdroid Polyline.
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;

import java.util.ArrayList;

public abstract class RoadManager {
    public abstract Road getRoad(ArrayList<GeoPoint> waypoints);

    public static Polyline buildRoadOverlay(Road road) {
        Polyline line = new Polyline();
        line.getOutlinePaint().setColor(0x800000FF);
        line.getOutlinePaint().setStrokeWidth(5f);
        if (road != null) line.setPoints(road.mRouteHigh);
        return line;
    }
}
