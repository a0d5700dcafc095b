// Stand-in for the AMap 3D map SDK (not served): only what the app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** Makes camera moves. */
public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
