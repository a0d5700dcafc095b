// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

/** The bus route plans found from one point to another. */
public class BusRouteResult {
    private List<BusPath> paths = new ArrayList<>();

    public List<BusPath> getPaths() {
        return paths;
    }
}
