// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A point to name (reverse geocoding), a radius in metres and the point's coordinate system. */
public class RegeocodeQuery {
    private LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }
}
