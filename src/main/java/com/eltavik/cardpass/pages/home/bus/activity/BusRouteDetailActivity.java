/*
 * Shows the details of one bus plan picked from the plan list. The title and summary come from the
 * "text" and "info" extras. The plan's steps are turned into list rows by
 * LocationUtils.changeBusStepToScheme and shown through BusRouteDetialAdapter. Nothing is filled
 * unless all five extras (text, info, path, from, to) are present. The toolbar's right image opens
 * an AMap bus route between the "from" and "to" locations.
 */
package com.eltavik.cardpass.pages.home.bus.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.adapter.BusRouteDetialAdapter;
import com.eltavik.cardpass.bean.BusRouteResultBean;
import com.eltavik.cardpass.bean.LocationSearchResultBean;
import com.eltavik.cardpass.location.AMapHelper;
import com.eltavik.cardpass.location.LocationUtils;

/**
 * 公交线路详情
 */
public class BusRouteDetailActivity extends BaseActivity {

  @BindView(R.id.path_info)
  TextView path_info;
  @BindView(R.id.path_name)
  TextView path_name;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  BusRouteDetialAdapter adapter;
  BusRouteResultBean results;
  LocationSearchResultBean start_location;
  LocationSearchResultBean end_location;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bus_route_detial);
    ButterKnife.bind(this);
    setTitle("方案详情");
    // Only the icon is set here; its click handler is attached in initView, and only when the
    // extras are complete.
    setRightImg(R.mipmap.cap);
    initView();
  }

  private void initView() {
    // All five extras are needed, because the list and the route button use path, from and to
    // together.
    if (getIntent().hasExtra("text")
        && getIntent().hasExtra("info")
        && getIntent().hasExtra("path")
        && getIntent().hasExtra("from")
        && getIntent().hasExtra("to")) {
      path_name.setText(getIntent().getStringExtra("text"));
      path_info.setText(getIntent().getStringExtra("info"));
      start_location = getIntent().getParcelableExtra("from");
      end_location = getIntent().getParcelableExtra("to");
      results = getIntent().getParcelableExtra("path");
      adapter =
          new BusRouteDetialAdapter(
              this, LocationUtils.changeBusStepToScheme(results.getBusPath().getSteps()));
      recyclerview.setLayoutManager(new LinearLayoutManager(this));
      recyclerview.setAdapter(adapter);
      // Passes the start and end latitude and longitude plus their formatted addresses to
      // AMapHelper.openAMapBusRoute.
      setRightImgOnClick(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              AMapHelper.openAMapBusRoute(
                  BusRouteDetailActivity.this,
                  start_location.getAddress().getLatLonPoint().getLatitude(),
                  start_location.getAddress().getLatLonPoint().getLongitude(),
                  end_location.getAddress().getLatLonPoint().getLatitude(),
                  end_location.getAddress().getLatLonPoint().getLongitude(),
                  start_location.getAddress().getFormatAddress(),
                  end_location.getAddress().getFormatAddress());
            }
          });
    }
  }
}
