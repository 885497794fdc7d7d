// Stand-in for Google Maps' Marker: a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final Consumer<Marker> remover;

    /**
     * Maps SDK markers come only from GoogleMap.addMarker, while this stub is built directly.
     */
    public Marker(MarkerOptions options, Consumer<Marker> remover) {
        if (options.getPosition() == null) throw new IllegalArgumentException("no position");
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
        this.remover = remover;
    }

    public void remove() {
        remover.accept(this);
    }

    @Override
    public String toString() {
        return (title != null ? title : "marker") + " at " + position + (icon != null ? " icon #" + Integer.toHexString(icon.resourceId) : "");
    }
}
