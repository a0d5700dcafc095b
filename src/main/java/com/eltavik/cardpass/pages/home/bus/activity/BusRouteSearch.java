/*
 * Lists public transport plans between two locations passed in as the "from" and "to" extras.
 * initList builds the adapter over results before initSearch calls the inherited getBusRoute, so
 * the adapter already exists when onBusRouteSuccess wraps each BusPath in a BusRouteResultBean and
 * refreshes the list. Each row shows a title and a description built by LocationUtils. Tapping a
 * row opens BusRouteDetailActivity with the row's texts, that plan and both locations, which are
 * exactly the five extras that screen requires.
 */
package com.eltavik.cardpass.pages.home.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusRouteResultBean;
import com.eltavik.cardpass.bean.LocationSearchResultBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.location.BusRouteSearchActivity;
import com.eltavik.cardpass.location.LocationUtils;

import java.util.ArrayList;
import java.util.List;

/** 公交线路查询 */
public class BusRouteSearch extends BusRouteSearchActivity {

  /**
   * Held in fields so each row click can forward them to the detail screen.
   */
  LocationSearchResultBean start_location;
  LocationSearchResultBean end_location;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  /**
   * Shared with the adapter, so appending here and calling notifyDataSetChanged updates the list.
   */
  List<BusRouteResultBean> results = new ArrayList<>();
  CommonAdapter adapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bus_route_search);
    ButterKnife.bind(this);
    setTitle("换乘方案");
    initList();
    initSearch();
  }

  private void initSearch() {
    // Start and end locations come only from these two intent extras.
    if (getIntent().hasExtra("from") && getIntent().hasExtra("to")) {
      start_location = getIntent().getParcelableExtra("from");
      end_location = getIntent().getParcelableExtra("to");
    }
    // The search uses the LatLonPoint of each location's geocoded address.
    getBusRoute(
        start_location.getAddress().getLatLonPoint(), end_location.getAddress().getLatLonPoint());
  }

  private void initList() {
    adapter =
        new CommonAdapter<BusRouteResultBean>(this, R.layout.item_bus_router_result, results) {
          @Override
          public void convert(CommonViewHolder holder, final BusRouteResultBean address) {
            holder.setText(R.id.path_name, LocationUtils.getBusPathTitle(address.getBusPath()));
            holder.setText(R.id.path_info, LocationUtils.getBusPathDes(address.getBusPath()));
          }

          @Override
          public void onBindViewHolder(final CommonViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder
                .getView(R.id.parent)
                .setOnClickListener(
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                        Intent i = new Intent(BusRouteSearch.this, BusRouteDetailActivity.class);
                        Bundle b = new Bundle();
                        // Reads the texts back from the row's views, so the detail screen shows
                        // exactly what the row displayed, trimmed.
                        TextView text = (TextView) holder.getView(R.id.path_name);
                        TextView info = (TextView) holder.getView(R.id.path_info);
                        b.putString("text", text.getText().toString().trim());
                        b.putString("info", info.getText().toString().trim());
                        b.putParcelable("path", results.get(position));
                        b.putParcelable("from", start_location);
                        b.putParcelable("to", end_location);
                        i.putExtras(b);
                        startActivity(i);
                      }
                    });
          }
        };

    //布局控制器
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.addItemDecoration(new RecyclerViewDivider(this, 1));
    recyclerview.setAdapter(adapter);
  }

  @Override
  protected void onBusRouteSuccess(BusRouteResult busRouteResult, int resultStatus) {
    // Appends one bean per returned path without clearing, so results are added on each success.
    for (BusPath p : busRouteResult.getPaths()) results.add(new BusRouteResultBean().setBusPath(p));
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void onBusRouteError(int errorCode) {}
}
