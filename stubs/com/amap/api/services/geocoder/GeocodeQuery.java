// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.geocoder;

/** A place name to geocode within a city. */
public class GeocodeQuery {
    private String locationName;
    private String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
