// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/** The places found for a geocode query. */
public class GeocodeResult {
    private List<GeocodeAddress> geocodeAddressList = new ArrayList<>();

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
