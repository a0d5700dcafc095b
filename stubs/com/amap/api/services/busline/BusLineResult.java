// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.busline;

import java.util.ArrayList;
import java.util.List;

/** The lines found for a query. */
public class BusLineResult {
    private BusLineQuery query;
    private List<BusLineItem> busLines = new ArrayList<>();

    public BusLineQuery getQuery() {
        return query;
    }

    public List<BusLineItem> getBusLines() {
        return busLines;
    }
}
