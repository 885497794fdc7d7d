// Stand-in for Google Maps' UiSettings: the map's on-screen controls, switched on or off.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean myLocationButton = true, compass = true, mapToolbar = true, gestures = true;
    private final Runnable changed;

    UiSettings(Runnable changed) {
        this.changed = changed;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
        changed.run();
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
        changed.run();
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
        changed.run();
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
        changed.run();
    }

    @Override
    public String toString() {
        return "location button " + myLocationButton + ", compass " + compass + ", toolbar " + mapToolbar + ", gestures " + gestures;
    }
}
