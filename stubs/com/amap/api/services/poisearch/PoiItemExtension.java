// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.poisearch;

/** Extra facts of a point of interest: its rating ("" when none). */
public class PoiItemExtension {
    private String rating = "";

    public String getmRating() {
        return rating;
    }
}
