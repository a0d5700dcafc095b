// Stand-in for the AMap 3D map SDK (not served): only what the app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A move of the map's camera. */
public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
