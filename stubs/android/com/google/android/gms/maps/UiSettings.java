// Stand-in for the map renderer's UiSettings. The stand-in map has no toolbar or gestures, so the
// setters change nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
