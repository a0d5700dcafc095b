/*
 * Finds bus routes between two points with the AMap RouteSearch service, taking a fresh location
 * fix first. A subclass calls getBusRoute with both endpoints, and once the RouteSearch exists a
 * location request starts. onLocationSuccess then builds a bus query using the cityCode that fix
 * filled in. The async result arrives in onBusRouteSearched, which forwards it to the abstract
 * success or error hook.
 */
package com.eltavik.cardpass.location;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

public abstract class BusRouteSearchActivity extends LocationActivity implements RouteSearch.OnRouteSearchListener{
    RouteSearch routeSearch;
    LatLonPoint from;
    LatLonPoint to;
    RouteSearch.BusRouteQuery query;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        initRouteConfig();
    }

    /**
     * Creates the RouteSearch lazily, once, and only when both endpoints are set; the return value
     * says whether a search can go ahead.
     */
    protected boolean initRouteConfig(){
        boolean result = false;
        if(from != null && to != null){
            if(routeSearch == null){
                routeSearch = new RouteSearch(this);
                routeSearch.setRouteSearchListener(this);
            }
            result = true;
        }
        return result;
    }

    protected void getBusRoute(LatLonPoint from, LatLonPoint to){
        this.from = from;
        this.to = to;

        if(initRouteConfig()){
            getLocation();
        }else{
            // Reached only when an endpoint is null.
            showToast("网络链接失败，请稍后再试");
        }

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        // 1000 is treated as success; a success with zero paths shows a no-route toast and calls
        // neither hook.
        if (rCode == 1000) {
            if (busRouteResult.getPaths().size() == 0){
                showToast("暂无可用线路");
            }else{
                onBusRouteSuccess(busRouteResult, rCode);
            }
        } else {
            onBusRouteError(rCode);
        }
    }

    protected abstract void onBusRouteError(int rCode);

    protected abstract void onBusRouteSuccess(BusRouteResult busRouteResult, int rCode);

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    @Override
    protected void onLocationSuccess(AMapLocation aMapLocation) {
        query = new RouteSearch.BusRouteQuery(new RouteSearch.FromAndTo(
                from, to), 3,
                cityCode, 0);
        // routeSearch was created by initRouteConfig before getBusRoute started the location
        // request.
        routeSearch.calculateBusRouteAsyn(query);
    }

    @Override
    protected void onLocationErroe(int errorCode, String errorMsg) {
        // Location failures reuse onBusRouteError, so that hook receives both location and
        // route-search error codes.
        onBusRouteError(errorCode);
    }
}
