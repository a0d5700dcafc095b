// Stand-in for the AMap 3D map SDK (not served): only what the app calls.
package com.amap.api.maps.model;

/** A marker on the map, made from a copy of its options, with an object of the caller's. */
public class Marker {
    private final String id;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private Object object;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
