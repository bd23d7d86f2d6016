// Stand-in for the map renderer's BitmapDescriptor: a marker icon, unused by the stand-in map.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
