/*
 * Runs an AMap POI search around the current position and pages through the results for subclass
 * activities. The search settings live in fields. queryPOI stores them, or keeps the current ones,
 * and calls getLocation. onLocationSuccess rebuilds the query and bound from those fields before
 * calling searchPOIAsyn. onPoiSearched sends results to onPoiSearchedSuccess, sends an empty page
 * to onPoiSearchNoMore, and sends anything else to onPoiSearchedError. Location errors are only
 * logged.
 */
package com.eltavik.cardpass.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * 高德 POI搜索拓展抽象类
 */

public abstract class PoiSearchActivity extends LocationActivity implements PoiSearch.OnPoiSearchListener {
    PoiSearch poiSearch;
    PoiSearch.Query query;
    /**
     * By default a page holds 20 items and paging starts at page 0. searchRange is the radius of
     * the circular bound and defaults to 1000.
     */
    int pageSize = 20;
    int pageNum = 0;
    String queryText = "";
    String queryType = "";
    int searchRange = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates an initial query so that query and poiSearch exist before any search.
        // initPoiConfig replaces this query before each request.
        query = new PoiSearch.Query("", queryType, cityCode);
        poiSearch = new PoiSearch(this, query);
    }

    private void initPoiConfig() {
        // Text and type exclude each other. When queryText is "coffee", the query is ("coffee",
        // "", cityCode) and queryType is ignored. When the text is empty, the search uses the type
        // alone.
        if (TextUtils.isEmpty(queryText)) {
            query = new PoiSearch.Query("", queryType, cityCode);
        } else {
            query = new PoiSearch.Query(queryText, "", cityCode);
        }
        query.setPageSize(pageSize);
        query.setPageNum(pageNum);
        if (poiSearch == null) {
            poiSearch = new PoiSearch(this, query);
        } else {
            poiSearch.setQuery(query);
        }
        // The bound is re-centred on the latitude and longitude fields at each request, so later
        // pages use the position of that request.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), searchRange));
        poiSearch.setOnPoiSearchListener(this);
    }

    protected void queryPOI() {
        getLocation();
    }

    protected void queryPOI(String query_text, String query_type, int page_size, int page_num, int search_range) {
        this.queryText = query_text;
        this.queryType = query_type;
        this.pageSize = page_size;
        this.pageNum = page_num;
        this.searchRange = search_range;
        getLocation();
    }

    /**
     * Each setter only stores its value and returns the query from the previous build, which does
     * not hold the new value yet. The value takes effect when initPoiConfig runs on the next
     * location success.
     */
    protected PoiSearch.Query setQueryText(String query_text) {
        this.queryText = query_text;
        return query;
    }

    protected PoiSearch.Query setQueryType(String query_type) {
        this.queryType = query_type;
        return query;
    }

    protected PoiSearch.Query setQueryPage(int page_num) {
        this.pageNum = page_num;
        return query;
    }

    protected PoiSearch.Query setQueryRange(int search_range) {
        searchRange = search_range;
        return query;
    }

    protected PoiSearch.Query setQueryPageSize(int page_size) {
        this.pageSize = page_size;
        return query;
    }

    @Override
    protected void onLocationSuccess(AMapLocation aMapLocation) {
        initPoiConfig();
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onLocationErroe(int code, String info) {
        Log.i("onLocationErroe", "onLocationErroe + " + code + info);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == 1000 && poiResult.getPois().size() > 0) {
            onPoiSearchedSuccess(poiResult, rCode);
        } else if (rCode == 1000 && poiResult.getPois().size() == 0) {
            onPoiSearchNoMore();
        } else {
            showToast("网络连接失败，请稍后再试");
            // Any code other than 1000 lands here, and the error callback always receives -1
            // instead of the SDK code.
            onPoiSearchedError(poiResult, -1);

        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }


    /**
     * 搜索到了头
     */
    protected void onPoiSearchNoMore() {
        showToast("暂无更多数据");

    }

    /**
     * 搜索成功
     */
    public abstract void onPoiSearchedSuccess(PoiResult poiResult, int rCode);

    /**
     * 搜索失败
     */
    public abstract void onPoiSearchedError(PoiResult poiResult, int rCode);

}
