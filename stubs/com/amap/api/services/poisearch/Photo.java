// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.poisearch;

/** A photo of a point of interest. */
public class Photo {
    private String url = "";

    public String getUrl() {
        return url;
    }
}
