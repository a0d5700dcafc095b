/*
 * Runs an AMap POI search around the current position for subclass fragments, keeping its settings
 * in protected fields. queryPOI stores the settings and calls getLocation. onLocationSuccess
 * rebuilds the query and circular bound before calling searchPOIAsyn. onPoiSearched dismisses
 * progressDialog and sends the result to onPoiSearchedSuccess, onPoiSearchNoMore or
 * onPoiSearchedError. The no-argument queryPOI shows the dialog first, while the five-argument one
 * does not. A location error shows a toast only for code 12.
 */
package com.eltavik.cardpass.location;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public abstract class PoiSearchFragment extends LocationFragment implements PoiSearch.OnPoiSearchListener {

    /**
     * These fields are protected, so subclasses can read and set them directly. A direct change
     * takes effect the next time initPoiConfig runs.
     */
    protected PoiSearch poiSearch;
    protected PoiSearch.Query query;
    protected int pageSize = 20;
    protected int pageNum = 0;
    protected String queryText = "";
    protected String queryType = "";
    protected int searchRange = 1000;

    public PoiSearchFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = new PoiSearch.Query("", queryType, cityCode);
        poiSearch = new PoiSearch(context, query);
    }

    private void initPoiConfig() {
        // A keyword takes priority over a type. A non-empty queryText builds (queryText, "",
        // cityCode), and empty text builds ("", queryType, cityCode).
        if (TextUtils.isEmpty(queryText)) {
            query = new PoiSearch.Query("", queryType, cityCode);
        } else {
            query = new PoiSearch.Query(queryText, "", cityCode);
        }
        query.setPageSize(pageSize);
        query.setPageNum(pageNum);
        // onCreate already creates poiSearch, so this branch runs only if a subclass has cleared
        // it. Otherwise the existing searcher is given the new query.
        if (poiSearch == null) {
            poiSearch = new PoiSearch(context, query);
        } else {
            poiSearch.setQuery(query);
        }
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), searchRange));
        poiSearch.setOnPoiSearchListener(this);
    }

    protected void queryPOI() {
        // onPoiSearched is the only method here that dismisses this dialog.
        progressDialog.show();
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
     * Each setter only stores its value and returns the query from the last build. The new value
     * is used the next time initPoiConfig runs.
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

    /**
     * Works like setQueryRange but returns the given range instead of the query.
     */
    protected int setSearchRange(int range) {
        this.searchRange = range;
        return range;
    }

    @Override
    protected void onLocationSuccess(AMapLocation aMapLocation) {
        initPoiConfig();
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onLocationErroe(int code, String info) {
        // Only code 12 gives the user any feedback; this method treats it as missing location
        // permission.
        if (code == 12) {
            showToast("缺少定位权限，请在设置中打开权限");
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Logs the page number of the query that was sent.
        Log.i("page", "" + query.getPageNum());
        progressDialog.dismiss();

        if (rCode == 1000 && poiResult.getPois().size() > 0) {
            onPoiSearchedSuccess(poiResult, rCode);
        } else if (rCode == 1000 && poiResult.getPois().size() == 0) {
            onPoiSearchNoMore();
        } else {
            showToast("网络连接失败，请稍后再试");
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
