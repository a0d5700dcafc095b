// Stand-in for the AMap 3D map SDK (not served): only what the app calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** An image for a marker. */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
