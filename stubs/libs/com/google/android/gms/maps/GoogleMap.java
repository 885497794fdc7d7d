// Stand-in for Google Maps' GoogleMap: keeps what is put on it (markers, camera, map type, layers)
// and shows it as text in its SupportMapFragment, since map tiles need Google's servers.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings(this::render);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocation, traffic;
    TextView view;

    GoogleMap() {
    }

    public void setMapType(int type) {
        mapType = type;
        render();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, removed -> {
            markers.remove(removed);
            render();
        });
        markers.add(marker);
        render();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera);
        render();
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once like moveCamera, while Google Maps animates the camera to its new
        // position.
        moveCamera(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No location permission check here; Google Maps throws SecurityException when neither
        // location permission is granted.
        myLocation = enabled;
        render();
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
        render();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    void render() {
        if (view == null) return;
        StringBuilder text = new StringBuilder("Map type ").append(mapType).append(", camera ").append(camera)
                .append("\nmy location ").append(myLocation).append(", traffic ").append(traffic).append("; ").append(uiSettings);
        for (Marker m : markers) text.append('\n').append(m);
        view.setText(text);
    }
}
