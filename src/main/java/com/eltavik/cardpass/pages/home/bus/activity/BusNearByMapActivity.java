/*
 * Shows nearby bus stops as markers on an AMap map and lets the user step through them.
 * initMapData sets the page size to 50 and starts a POI query. onPoiSearchedSuccess then adds one
 * marker per result, stores each result's distance as a string in the marker's object, and
 * highlights the first marker with icon d1 while the others get d2. persent_marker holds the index
 * in markers of the highlighted stop. Marker taps and the next button move it, and the navigation
 * and details buttons act on it. The info panel always shows the highlighted marker's title and
 * distance.
 */
package com.eltavik.cardpass.pages.home.bus.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.location.AMapHelper;
import com.eltavik.cardpass.location.MapActivity;

import java.util.ArrayList;
import java.util.List;

public class BusNearByMapActivity extends MapActivity {

  /**
   * Markers in the same order as the POI results, so an index here also matches the result order.
   */
  List<Marker> markers = new ArrayList<>();
  /**
   * Index into markers of the highlighted stop, kept in step with which marker carries icon d1.
   */
  int persent_marker = 0;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_nearby_map);
    ButterKnife.bind(this);
    initView();
    // The map must be set up before initMapData registers listeners on aMap.
    initMap(R.id.map, savedInstanceState);
    initMapData();
    aMap.animateCamera(mCameraUpdate);
  }

  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.distence)
  TextView distence;

  private void initView() {
    setTitle("附近站点");
  }

  private void initMapData() {
    setQueryPageSize(50);
    queryStationByPoi();
    aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
      @Override
      public boolean onMarkerClick(Marker marker) {
        // Unhighlights the previous marker before highlighting the tapped one, so only one marker
        // shows icon d1.
        updateInfo(marker.getTitle(), (String) marker.getObject());
        markers
            .get(persent_marker)
            .setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.mipmap.d2)));
        marker.setIcon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.d1)));
        // Finds the tapped marker's index by id; if none matches, the index stays unchanged.
        for (int i = 0; i < markers.size(); i++)
          if (markers.get(i).getId().equals(marker.getId())) {
            persent_marker = i;
            break;
          }
        // Returning false leaves the map's default marker-click behaviour in place.
        return false;
      }
    });
  }

  private void nextMarker() {
    // With zero or one marker, next does nothing.
    if (markers.size() > 1) {
      markers
          .get(persent_marker)
          .setIcon(
              BitmapDescriptorFactory.fromBitmap(
                  BitmapFactory.decodeResource(getResources(), R.mipmap.d2)));
      // Cycles through the markers. With 3 markers, index 1 moves to 2, and index 2 wraps around
      // to 0. The index is only updated after moveMap has been given the target marker.
      if (markers.size() > persent_marker + 1) {
        moveMap(markers.get(persent_marker + 1));
        persent_marker++;
      } else if (persent_marker != 0) {
        moveMap(markers.get(0));
        persent_marker = 0;
      }
      markers
          .get(persent_marker)
          .setIcon(
              BitmapDescriptorFactory.fromBitmap(
                  BitmapFactory.decodeResource(getResources(), R.mipmap.d1)));
    }
  }

  private void moveMap(Marker marker) {
    updateInfo(marker.getTitle(), (String) marker.getObject());
    CameraUpdate mCameraUpdate =
        CameraUpdateFactory.newCameraPosition(
            new CameraPosition(marker.getPosition(), zoom, 0, 0));
    aMap.animateCamera(mCameraUpdate);
  }

  private void updateInfo(String title, String dis) {
    name.setText(title);
    // The distance string is shown in metres, so for example "120" becomes 距离您120米.
    distence.setText("距离您" + dis + "米");
  }

  @OnClick({ R.id.walk_nav, R.id.busdetial, R.id.next })
  public void onClick(View view) {
    Intent i;
    switch (view.getId()) {
      // Both actions use the highlighted marker, so they do nothing while markers is empty.
      case R.id.walk_nav:
        if (markers.isEmpty()) break;
        AMapHelper.openAMapNav(
            this,
            markers.get(persent_marker).getPosition().latitude,
            markers.get(persent_marker).getPosition().longitude);
        break;
      case R.id.busdetial:
        if (markers.isEmpty()) break;
        i = new Intent(this, BusStationActivity.class);
        i.putExtra("search_station", markers.get(persent_marker).getTitle());
        startActivity(i);
        break;
      case R.id.next:
        nextMarker();
        break;
    }
  }

  @BindView(R.id.walk_nav)
  TextView walk_nav;
  @BindView(R.id.busdetial)
  LinearLayout busdetial;
  @BindView(R.id.next)
  TextView next;

  @Override
  public void onPoiSearchedSuccess(PoiResult poi_result, int rCode) {
    MarkerOptions markerOption = new MarkerOptions();
    markerOption.draggable(false);
    markerOption.setFlat(true);
    // Reset so the index matches the first marker, which is the one given icon d1 below.
    persent_marker = 0;
    // The panel first describes the first POI in the result.
    updateInfo(
        poi_result.getPois().get(0).getTitle(), poi_result.getPois().get(0).getDistance() + "");
    for (int po = 0; po < poi_result.getPois().size(); po++) {
      // One MarkerOptions is reused, and only its icon, position and title change for each marker.
      // addMarker takes the current settings each time.
      if (po == 0)
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.d1)));
      else
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.d2)));
      PoiItem item = poi_result.getPois().get(po);
      LatLng latLng =
          new LatLng(
              item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
      markerOption.position(latLng);
      markerOption.title(item.getTitle());
      Marker marker = aMap.addMarker(markerOption);
      // The distance is kept as a String so that updateInfo can read it back by casting
      // getObject().
      marker.setObject(item.getDistance() + "");
      markers.add(marker);
    }
  }

  @Override
  public void onPoiSearchedError(PoiResult poi_result, int rCode) {}
}
