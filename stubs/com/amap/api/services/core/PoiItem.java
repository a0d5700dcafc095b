// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;

import java.util.ArrayList;
import java.util.List;

/** A point of interest of a POI search. */
public class PoiItem {
    private String title = "";
    private int distance;
    private LatLonPoint latLonPoint;
    private String businessArea = "";
    private List<Photo> photos = new ArrayList<>();
    private PoiItemExtension poiExtension = new PoiItemExtension();

    public String getTitle() {
        return title;
    }

    public int getDistance() {
        return distance;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public PoiItemExtension getPoiExtension() {
        return poiExtension;
    }
}
