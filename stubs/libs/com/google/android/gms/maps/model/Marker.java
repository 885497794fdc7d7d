// Stand-in for Google Maps' Marker: a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("no position");
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
    }

    @Override
    public String toString() {
        return (title != null ? title : "marker") + " at " + position + (icon != null ? " icon #" + Integer.toHexString(icon.resourceId) : "");
    }
}
