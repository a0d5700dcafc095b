// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.geocoder;

/** The address found for a point. */
public class RegeocodeResult {
    private RegeocodeAddress regeocodeAddress = new RegeocodeAddress();

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
