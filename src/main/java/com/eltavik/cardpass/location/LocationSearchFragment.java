/*
 * Reverse-geocodes the device position into an address for subclass fragments, using AMap
 * GeocodeSearch. getLocationAddress only calls getLocation. onLocationSuccess resets the
 * RegeocodeQuery point from getLatLng and sends the query. onRegeocodeSearched copies the returned
 * fields into a GeocodeAddress for onSearchLocalAddressSuccess. Location errors, non-1000 codes
 * and blank formatted addresses all go to onSearchLocalAddressError.
 */
package com.eltavik.cardpass.location;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 高德 地点搜索抽象类
 */

public abstract class LocationSearchFragment extends LocationFragment implements GeocodeSearch.OnGeocodeSearchListener {
    GeocodeSearch geocoderSearch;
    RegeocodeQuery query;
    public LocationSearchFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSearchConfig();

    }

    /**
     * Runs in onCreate and again before each request. The searcher and listener are set up once,
     * but the query point is reset from getLatLng every time so it follows the current position.
     */
    protected void initSearchConfig() {
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        if (query == null) {
            // The search radius is 200 around the point, with coordinates in the AMap system.
            // Later calls change only the point.
            query = new RegeocodeQuery(new LatLonPoint(getLatLng().latitude, getLatLng().longitude), 200f, GeocodeSearch.AMAP);
        } else {
            query.setPoint(new LatLonPoint(getLatLng().latitude, getLatLng().longitude));
        }
    }

    protected void getLocationAddress() {
        getLocation();
    }

    @Override
    protected void onLocationErroe(int code, String info) {
        onSearchLocalAddressError();
    }

    @Override
    protected void onLocationSuccess(AMapLocation aMapLocation) {
        initSearchConfig();
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        //返回结果成功且地址不为空时，封装成GeocodeAddress对象 然后回调
        if (rCode == 1000 && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
            // The point stored in this GeocodeAddress is the device position from getLatLng, not a
            // point taken from the result.
            GeocodeAddress result = new GeocodeAddress();
            result.setCity(regeocodeResult.getRegeocodeAddress().getCity());
            result.setAdcode(regeocodeResult.getRegeocodeAddress().getAdCode());
            result.setBuilding(regeocodeResult.getRegeocodeAddress().getBuilding());
            result.setDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
            result.setFormatAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            result.setProvince(regeocodeResult.getRegeocodeAddress().getProvince());
            result.setLatLonPoint(new LatLonPoint(getLatLng().latitude, getLatLng().longitude));
            // The raw result is passed along too, so subclasses can read fields that are not
            // copied into the GeocodeAddress.
            onSearchLocalAddressSuccess(regeocodeResult, result);
        } else {
            onSearchLocalAddressError();
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    protected abstract void onSearchLocalAddressSuccess(RegeocodeResult regeocodeResult, GeocodeAddress result);

    protected abstract void onSearchLocalAddressError();
}
