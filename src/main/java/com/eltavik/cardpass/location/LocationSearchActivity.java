/*
 * Turns a place-name string into geocoded addresses through the AMap GeocodeSearch service, as a
 * base for subclass activities. A caller sets the text with setLocationSearchString and then calls
 * searchLocation, which only calls getLocation. The geocode request goes out from
 * onLocationSuccess. The answer arrives in onGeocodeSearched, which passes non-empty results to
 * onLocationSearchSuccess and sends failure codes and location errors to onLocationSearchError.
 */
package com.eltavik.cardpass.location;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 高德 地点搜索抽象类
 */

public abstract class LocationSearchActivity extends LocationActivity implements GeocodeSearch.OnGeocodeSearchListener {
    GeocodeSearch geocodeSearch;
    GeocodeQuery query;
    /**
     * Sent as the query's location name. The query built in onCreate carries this empty default.
     */
    String location_search_string = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSearchConfig();
    }

    /**
     * Creates the searcher and listener only once. It then builds or refreshes the query with the
     * current text and cityCode, so a string set after onCreate still reaches the request.
     */
    private void initSearchConfig() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        if (query == null) {
            query = new GeocodeQuery(location_search_string, cityCode);
        } else {
            query.setCity(cityCode);
            query.setLocationName(location_search_string);
        }
    }

    protected void setLocationSearchString(String search) {
        this.location_search_string = search;
    }

    protected void searchLocation() {
        getLocation();
    }

    @Override
    protected void onLocationErroe(int code, String info) {
        onLocationSearchError(code);
    }

    @Override
    protected void onLocationSuccess(AMapLocation aMapLocation) {
        initSearchConfig();
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == 1000) {//返回状态码正常
            // A success code with an empty address list only shows a toast and calls neither
            // subclass callback.
            if (geocodeResult.getGeocodeAddressList().size() == 0) {
                showToast("无结果");
            } else {//有结果，开始处理
                onLocationSearchSuccess(geocodeResult);
            }
        } else {
            onLocationSearchError(rCode);
        }
    }


    protected abstract void onLocationSearchSuccess(GeocodeResult geocodeResult);

    protected abstract void onLocationSearchError(int errorCode);


}
