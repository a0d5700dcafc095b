/*
 * Shows one bus station and the bus lines that pass it, in a two-column grid. There are two ways
 * in. A "station" extra supplies a BusStationBean directly. Otherwise a "search_station" name is
 * queried with queryStation, and onQueryStationSuccess wraps the first station found. Both paths
 * then run anayseData to fill lines and initView to set the texts and attach the adapter. Tapping
 * a line opens BusLineDetialActivity with that BusLineBean under "line".
 */
package com.eltavik.cardpass.pages.home.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationResult;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusLineBean;
import com.eltavik.cardpass.bean.BusStationBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.GridSpacingItemDecoration;
import com.eltavik.cardpass.location.BusSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class BusStationActivity extends BusSearchActivity {

  List<BusLineBean> lines = new ArrayList<>();
  BusStationBean station;
  CommonAdapter adapter;
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.info)
  TextView info;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bus_station);
    ButterKnife.bind(this);
    setTitle("站点信息");
    if (getIntent().hasExtra("station")) {
      station = getIntent().getParcelableExtra("station");
      // lines must be filled before initView builds the adapter over it.
      anayseData();
      initView();
    } else getStationInfo();
  }

  private void getStationInfo() {
    // Without a "search_station" extra nothing is queried and the screen stays empty.
    if (getIntent().hasExtra("search_station"))
      queryStation(getIntent().getStringExtra("search_station"), 0);
  }

  private void initView() {
    name.setText(station.getBusStationBean().getBusStationName());
    // Shows how many lines pass the station, taken from the line items' count.
    info.setText("途径" + station.getBusStationBean().getBusLineItems().size() + "条线路");
    adapter =
        new CommonAdapter<BusLineBean>(this, R.layout.item_bus_line, lines) {
          @Override
          public void convert(CommonViewHolder holder, BusLineBean busLineItem) {
            // Splits a line name at its parentheses. For "K1(North--South)", the text before "("
            // becomes bus_name "K1", and the text between "(" and ")" becomes info "North--South".
            // This expects the name to contain "(" followed by ")".
            StringBuilder sb = new StringBuilder(busLineItem.getBusLineItem().getBusLineName());
            sb.delete(sb.indexOf("("), sb.length());
            holder.setText(R.id.bus_name, sb.toString());
            StringBuilder sb1 = new StringBuilder(busLineItem.getBusLineItem().getBusLineName());
            sb1.delete(0, sb1.indexOf("(") + 1);
            sb1.delete(sb1.indexOf(")"), sb1.length());
            holder.setText(R.id.info, sb1.toString());
          }

          @Override
          public void onBindViewHolder(CommonViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder
                .getView(R.id.parent)
                .setOnClickListener(
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                        Intent i = new Intent(BusStationActivity.this, BusLineDetialActivity.class);
                        Bundle b = new Bundle();
                        b.putParcelable("line", lines.get(position));
                        i.putExtras(b);
                        startActivity(i);
                      }
                    });
          }
        };
    //布局管理器
    recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
    // Two columns, with 10 dp of spacing converted to pixels by dip2px.
    recyclerview.addItemDecoration(
        new GridSpacingItemDecoration(2, dip2px(this, 10), false));
    recyclerview.setAdapter(adapter);
  }

  private void anayseData() {
    // One BusLineBean per line item, appended to lines in the station's order.
    for (BusLineItem item : station.getBusStationBean().getBusLineItems())
      lines.add(new BusLineBean().setBusLineItem(item));
  }

  /**
   * Line-query callbacks do nothing on this screen; only the station query is used.
   */
  @Override
  public void onQueryLineSuccess(BusLineResult busLineResult) {}

  @Override
  public void onQueryLineError(BusLineResult busLineResult) {}

  @Override
  public void onQueryStationSuccess(BusStationResult busStationResult) {
    // An empty result is ignored. Otherwise only the first matching station is shown.
    if (busStationResult.getBusStations().size() > 0) {
      station = new BusStationBean().setBusStationBean((BusStationItem) busStationResult.getBusStations().get(0));
      anayseData();
      initView();
    }
  }

  @Override
  public void onQueryStationError(BusStationResult busStationResult) {}
}
