// Stand-in for the map renderer's CameraUpdate: the camera position that the GoogleMap stand-in
// takes on.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
