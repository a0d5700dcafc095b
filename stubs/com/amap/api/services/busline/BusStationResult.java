// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.busline;

import java.util.ArrayList;
import java.util.List;

/** The stations found for a query. */
public class BusStationResult {
    private BusStationQuery query;
    private List<BusStationItem> busStations = new ArrayList<>();

    public BusStationQuery getQuery() {
        return query;
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }
}
