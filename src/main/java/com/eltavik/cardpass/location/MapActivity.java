package com.eltavik.cardpass.location;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusStationResult;

/**
 * Base activity that hosts an AMap MapView beside the bus and POI searches. initMap binds the view
 * of the layout, passes it the activity's lifecycle, and sets mCameraUpdate to the last fix at
 * zoom. Line and station results are not used here.
 */
public abstract class MapActivity extends BusSearchActivity {
    protected MapView mapView;
    protected AMap aMap;
    protected float zoom = 15f;
    protected CameraUpdate mCameraUpdate;

    protected void initMap(int mapViewId, Bundle savedInstanceState) {
        mapView = (MapView) findViewById(mapViewId);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(getLatLng(), zoom, 0, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public void onQueryLineSuccess(BusLineResult result) {
    }

    @Override
    public void onQueryLineError(BusLineResult result) {
    }

    @Override
    public void onQueryStationSuccess(BusStationResult result) {
    }

    @Override
    public void onQueryStationError(BusStationResult result) {
    }
}
