/*
 * Shows one bus station and the routes that stop there. loadData obtains a location fix, and
 * loadStationInfo sends that position with stationId to getBusStationInfo. The reply fills the
 * name, the distance and the shared routes list behind routeAdapter. Pull-to-refresh reruns
 * loadData; the location error callback and both network callbacks end the refresh spinner.
 * Tapping a route row opens that route's detail by id.
 */
package com.eltavik.cardpass.page.bus;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.bus.BusRealTimeBean;
import com.eltavik.cardpass.bean.bus.BusRouteBean;
import com.eltavik.cardpass.bean.bus.BusStationBean;
import com.eltavik.cardpass.helper.LocationHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/busstationdetail")
public class BusStationDetail extends BaseActivity {
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.station_name)
  TextView station_name;
  @BindView(R.id.distance)
  TextView distance;
  /**
   * Filled from the launch intent's stationId extra by the ARouter injector; it keeps its previous
   * value, 0 by default, when the extra is absent.
   */
  @Autowired
  int stationId;
  BusStationBean stationInfo;
  BaseRecyclerAdapter<BusRouteBean> routeAdapter;
  /**
   * Backing list shared with routeAdapter. It is refilled in place so the adapter keeps the same
   * reference.
   */
  List<BusRouteBean> routes = new ArrayList<>();
  /**
   * Set by the most recent location fix and sent with the station request.
   */
  double latitude, longitude;

  @Override
  protected void loadData() {
    super.loadData();
    // Station info is requested only after a location fix, since latitude and longitude go into
    // the request. A failed fix ends the refresh, so the request waits until a later refresh
    // gets a location.
    LocationHelper.locate(this, new LocationHelper.LocationCallback() {
      @Override
      public void onLocation(AMapLocation aMapLocation) {
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        loadStationInfo();
      }

      @Override
      public void onError() {
        refreshLayout.finishRefresh();
      }
    });
  }

  /**
   * Relies on latitude and longitude having already been set by loadData's location callback.
   */
  private void loadStationInfo() {
    CardHttpRequest.getInstance().getBusStationInfo(latitude, longitude, stationId).subscribe(new HttpSubscriber<BusStationBean>() {
      @Override
      public void onSuccess(BusStationBean stationBean) {
        refreshLayout.finishRefresh();
        stationInfo = stationBean;
        station_name.setText(stationBean.getStationName());
        // The distance is shown as the raw getDistanceMe value with an m suffix; for example 350
        // becomes 350m.
        distance.setText(stationBean.getDistanceMe() + "m");
        // A reply with null routes leaves the previous rows on screen instead of emptying the
        // list.
        if (stationBean.getRoutes() != null) {
          routes.clear();
          routes.addAll(stationBean.getRoutes());
          routeAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void someThingWrong(ResponseErrorExcept except) {
        refreshLayout.finishRefresh();
        showShortToast(except.errorMessage);
      }
    });
  }

  @Override
  protected void initViews() {
    super.initViews();
    activityHelper.setTitleText("站点详情");
    // Rows are recycled, so next_station is reset to empty first. A route without real-time data
    // then never shows another route's stop.
    routeAdapter = new BaseRecyclerAdapter<BusRouteBean>(this, R.layout.item_station_route, routes) {
      @Override
      public void convert(CommonViewHolder holder, final BusRouteBean route) {
        holder.setText2(R.id.route_name, route.getRouteName());
        holder.setText2(R.id.next_station, "");
        // Only the first real-time record, and the first entry within it, are used. A null or
        // empty list at either level falls back to the no-data text in the no-data color.
        if (route.getBusInfoByReal() == null || route.getBusInfoByReal().size() <= 0) {
          holder.setTextColor2(R.id.time, getResources().getColor(R.color.text_no_data));
          holder.setText2(R.id.time, "暂无实时数据");
        } else {
          BusRealTimeBean realTimeBean = route.getBusInfoByReal().get(0);
          if (realTimeBean.getRealtimeInfoList() != null && realTimeBean.getRealtimeInfoList().size() > 0) {
            BusRealTimeBean.RealTime realTime = realTimeBean.getRealtimeInfoList().get(0);
            holder.setText2(R.id.next_station, realTime.getArriveStaName());
            // Minutes are included only when runTime is positive. Example: runTime 4 and spaceNum
            // 2 give "4分钟 2站", while runTime 0 gives "2站".
            String timeStr = (realTime.getRunTime() > 0 ? realTime.getRunTime() + "分钟 " : "")
                + realTime.getSpaceNum() + "站";
            holder.setTextColor2(R.id.time, getResources().getColor(R.color.realtime_arrival));
            holder.setText2(R.id.time, timeStr);
          } else {
            holder.setTextColor2(R.id.time, getResources().getColor(R.color.text_no_data));
            holder.setText2(R.id.time, "暂无实时数据");
          }
        }
        // A fresh listener is set on each bind, so a tap opens the route currently bound to the
        // row, not one from an earlier binding.
        holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            AppRouter.openBusRouteDetailById(route.getRouteId());
          }
        });
      }
    };
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, dp2px(10.0F), getResources().getColor(R.color.divider_grey)));
    recyclerview.setAdapter(routeAdapter);
    // Pull-to-refresh repeats the whole locate-then-load sequence, so each refresh also takes a
    // new location fix.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
      }
    });
  }

  @Override
  protected String getTitleText() {
    return "站点详情";
  }

  @Override
  protected boolean needLogin() {
    return false;
  }

  @Override
  protected boolean needNetwork() {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bus_station_detail;
  }
}
