// Stand-in for the AMap 3D map SDK (not served): only what the app calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** Makes marker images. */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
