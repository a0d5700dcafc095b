// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.busline;

/** What to search for: a station name in a city, one page of a given size. */
public class BusStationQuery {
    private String queryString;
    private final String city;
    private int pageSize = 20;
    private int pageNumber;

    public BusStationQuery(String queryString, String city) {
        this.queryString = queryString;
        this.city = city;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
