/*
 * Gives a fragment the same AMap bus-line and bus-station searching as the matching activity,
 * built on the POI search fragment. onCreate sets up one line query (by line name, page size 10)
 * and one station query (page size 20). Both are for 乌鲁木齐, start at page 0, and are bound to
 * search objects that report to this fragment. Subclasses adjust the shared queries through
 * setters or the two-argument query methods, start an async search, and get results through four
 * abstract hooks.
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

public abstract class BusSearchFragment extends PoiSearchFragment implements BusLineSearch.OnBusLineSearchListener, BusStationSearch.OnBusStationSearchListener{
    BusLineSearch busLineSearch;
    BusStationSearch busStationSearch;
    BusLineQuery lineQuery;
    BusStationQuery stationQuery;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and the two search objects are built from the inherited
        // context.
        initLineQuery();
        initStationQuery();
    }

    private void initLineQuery() {
        lineQuery = new BusLineQuery("", BusLineQuery.SearchType.BY_LINE_NAME, "乌鲁木齐");                // 按线路名称查询，城市为乌鲁木齐
        lineQuery.setPageSize(10);                                              // 设置每页返回多少条数据
        lineQuery.setPageNumber(0);                                     // 设置查询第几页，第一页从0开始算起
        // Built from context rather than this, so context must be non-null by the time onCreate
        // runs.
        busLineSearch = new BusLineSearch(context, lineQuery);          // 设置条件
        busLineSearch.setOnBusLineSearchListener(this);             // 设置查询结果的监听
    }

    private void initStationQuery() {
        stationQuery = new BusStationQuery("", "乌鲁木齐");
        stationQuery.setPageNumber(0);                                                 // 设置查询第一页
        stationQuery.setPageSize(20);                                                   // 设置每页返回多少条数据
        busStationSearch = new BusStationSearch(context, stationQuery);  // 设置条件
        busStationSearch.setOnBusStationSearchListener(this);            // 设置查询结果的监听
    }

    /**
     * Setters change the query object bound to the search at creation and return it, so calls can
     * be chained.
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
     * Sets string and page together before searching, e.g. queryLine("1", 2) searches with query
     * string 1 on page 2, counting from 0.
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
     * Station counterpart of the two-argument queryLine, with the same zero-based page numbering.
     */
    protected void queryStation(String stationNumber, int pageNum){
        stationQuery.setQueryString(stationNumber);
        stationQuery.setPageNumber(pageNum);
        busStationSearch.searchBusStationAsyn(); // 异步查询公交站信息
    }

    protected void queryStationByPoi(){
        // Unlike the activity version, this passes the fixed values 20, 0 and 1000 instead of the
        // inherited paging and range fields.
        queryPOI("车站", "", 20, 0, 1000);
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
     * Left empty, so POI results from queryStationByPoi are dropped unless a subclass overrides
     * these callbacks.
     */
    @Override
    public void onPoiSearchedSuccess(PoiResult result, int code) {
    }

    @Override
    public void onPoiSearchedError(PoiResult result, int code) {
    }
}
