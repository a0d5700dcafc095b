/*
 * Adds AMap bus-line and bus-station searching on top of the POI search activity. onCreate builds
 * one line query (by line name, page size 10) and one station query (page size 20). Both are for
 * the city 乌鲁木齐, start at page 0, and are tied to their search object with this as listener.
 * Subclasses edit those shared query objects through the setters or the two-argument query
 * methods, then start an async search. Results come back through the four abstract hooks, chosen
 * by result code.
 */
package com.eltavik.cardpass.location;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.poisearch.PoiResult;

public abstract class BusSearchActivity extends PoiSearchActivity implements BusLineSearch.OnBusLineSearchListener, BusStationSearch.OnBusStationSearchListener {

    BusLineSearch busLineSearch;
    BusStationSearch busStationSearch;
    BusLineQuery lineQuery;
    BusStationQuery stationQuery;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both queries must exist before any setter or query method runs, since those use
        // lineQuery and stationQuery without null checks.
        initLineQuery();
        initStationQuery();
    }

    private void initLineQuery() {
        lineQuery = new BusLineQuery("", BusLineQuery.SearchType.BY_LINE_NAME, "乌鲁木齐");                // 按线路名称查询，城市为乌鲁木齐
        lineQuery.setPageSize(10);                                              // 设置每页返回多少条数据
        lineQuery.setPageNumber(0);                                     // 设置查询第几页，第一页从0开始算起
        // The search object is built from lineQuery, and the setters below modify that same object
        // rather than building a new one.
        busLineSearch = new BusLineSearch(this, lineQuery);          // 设置条件
        busLineSearch.setOnBusLineSearchListener(this);             // 设置查询结果的监听
    }

    private void initStationQuery() {
        stationQuery = new BusStationQuery("", "乌鲁木齐");
        stationQuery.setPageNumber(0);                                                 // 设置查询第一页
        stationQuery.setPageSize(20);                                                   // 设置每页返回多少条数据
        busStationSearch = new BusStationSearch(this, stationQuery);  // 设置条件
        busStationSearch.setOnBusStationSearchListener(this);            // 设置查询结果的监听
    }

    protected void queryStationByPoi(){
        // Searches POIs for the keyword 车站, with 50 as the third argument and the inherited
        // pageNum and searchRange.
        queryPOI("车站", "", 50, pageNum, searchRange);
    }

    /**
     * Setters return the modified query so callers can keep chaining calls on it.
     */
    protected BusLineQuery setQueryLine(String queryLineString){
        lineQuery.setQueryString(queryLineString);
        return lineQuery;
    }

    protected BusLineQuery setQueryLinePageNumber(int pageNumber){
        lineQuery.setPageNumber(pageNumber);
        return lineQuery;
    }

    protected BusLineQuery setQueryLinePageSize(int pageSize){
        lineQuery.setPageSize(pageSize);
        return lineQuery;
    }

    protected BusLineQuery setQueryLineType(BusLineQuery.SearchType lineType){
        lineQuery.setCategory(lineType);
        return lineQuery;
    }

    /**
     * Searches with whatever string, page and category the setters last stored.
     */
    protected void queryLine(){
        busLineSearch.searchBusLineAsyn();  //异步查询公交线路名称
    }

    /**
     * Sets both query string and page before searching, e.g. queryLine("1", 2) searches with query
     * string 1 on page 2, where page 0 is the first.
     */
    protected void queryLine(String lineNumber, int pageNum){
        lineQuery.setQueryString(lineNumber);
        lineQuery.setPageNumber(pageNum);
        busLineSearch.searchBusLineAsyn();  //异步查询公交线路名称
    }

    protected BusStationQuery setQuerySation(String querySationString){
        stationQuery.setQueryString(querySationString);
        return stationQuery;
    }

    protected BusStationQuery setQueryStationPageNumber(int pageNumber){
        stationQuery.setPageNumber(pageNumber);
        return stationQuery;
    }

    protected BusStationQuery setQueryStationPageSize(int pageSize){
        stationQuery.setPageSize(pageSize);
        return stationQuery;
    }

    /**
     * Station counterpart of the two-argument queryLine; page numbering again starts at 0.
     */
    protected void queryStation(String stationNumber, int pageNum){
        stationQuery.setQueryString(stationNumber);
        stationQuery.setPageNumber(pageNum);
        busStationSearch.searchBusStationAsyn(); // 异步查询公交站信息
    }

    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int resultCode) {
        // Only code 1000 counts as success; any other code goes to the error hook with the same
        // result object.
        if(resultCode == 1000){
            onQueryLineSuccess(busLineResult);
        }else{
            onQueryLineError(busLineResult);
        }
    }

    @Override
    public void onBusStationSearched(BusStationResult busStationResult, int resultCode) {
        if(resultCode == 1000){
            onQueryStationSuccess(busStationResult);
        }else{
            onQueryStationError(busStationResult);
        }
    }

    public abstract void onQueryLineSuccess(BusLineResult result);
    public abstract void onQueryLineError(BusLineResult result);
    public abstract void onQueryStationSuccess(BusStationResult result);
    public abstract void onQueryStationError(BusStationResult result);

    /**
     * Left empty, so POI results from queryStationByPoi are ignored unless a subclass overrides
     * these two callbacks.
     */
    @Override
    public void onPoiSearchedSuccess(PoiResult result, int code) {

    }

    @Override
    public void onPoiSearchedError(PoiResult result, int code) {

    }
}
