// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.busline;

/** What to search for: a line name or id in a city, one page of a given size. */
public class BusLineQuery {
    private String queryString;
    private SearchType category;
    private final String city;
    private int pageSize = 10;
    private int pageNumber;

    public BusLineQuery(String queryString, SearchType category, String city) {
        this.queryString = queryString;
        this.category = category;
        this.city = city;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setCategory(SearchType category) {
        this.category = category;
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

    public enum SearchType {
        BY_LINE_ID, BY_LINE_NAME
    }
}
