/*
 * Shows one bus route's stations in a horizontal list, with live arrival estimates for one chosen
 * station. loadData fetches the route for the current direction, fills the header, rebuilds the
 * list and then picks a station: from chooseStationId, switching once from direction 1 to 2 if
 * that station is missing, or else from the device location. Both paths end in loadRealTimeInfo,
 * whose result showArrivalTimes renders for up to two buses. The callbacks and click handlers
 * share routeBean, selectedStation and direction, so a station can only be chosen or refreshed
 * once routeBean has loaded.
 */
package com.eltavik.cardpass.page.bus;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.bus.BusRealTimeBean;
import com.eltavik.cardpass.bean.bus.BusRouteBean;
import com.eltavik.cardpass.bean.bus.BusStationBean;
import com.eltavik.cardpass.helper.LocationHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.io.Serializable;
import java.util.List;

@Route(path = "/activity/busroutedetail")
public class BusRouteDetailActivity extends BaseActivity implements Serializable {

    /**
     * The injector fills this from the intent extras; a value of -1 for chooseStationId means no
     * preset station, and loadData then locates the nearest one instead.
     */
    @Autowired
    int routeId;
    @Autowired
    int chooseStationId;

    /**
     * Always the instance taken from routeBean's own list, so setting its chosen flag changes what
     * the adapter draws; changeDirection clears it.
     */
    BusStationBean selectedStation;
    BusRouteBean routeBean;
    /**
     * Holds "1" or "2"; changeDirection toggles it, and loadData's fallback can switch it from "1"
     * to "2".
     */
    String direction = "1";

    @BindView(R.id.route_name)
    TextView route_name;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.station_name)
    TextView station_name;
    @BindView(R.id.bus_send_time)
    TextView bus_send_time;
    @BindView(R.id.zhan_icon)
    ImageView zhan_icon;
    @BindView(R.id.refresh_icon)
    ImageView refresh_icon;
    @BindView(R.id.time_1_text)
    TextView time_1_text;
    @BindView(R.id.time_2_text)
    TextView time_2_text;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    BaseRecyclerAdapter<BusStationBean> stationAdapter;

    List<BusRealTimeBean> realTimeInfoList;


    @Override
    protected boolean needNetwork() {
        return false;
    }

    @Override
    protected boolean needLogin() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_route_datail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        activityHelper.setTitleText("线路详情");
        zhan_icon.setColorFilter(getResources().getColor(R.color.route_station_icon));
        refresh_icon.setColorFilter(getResources().getColor(R.color.orange));
    }

    @Override
    protected String getTitleText() {
        return "线路详情";
    }

    @OnClick(R.id.zhan_qr)
    void busQr() {
        AppRouter.openBusQr();
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingDialog();
        CardHttpRequest.getInstance().getBusRouteInfo(routeId, direction).subscribe(new HttpSubscriber<BusRouteBean>() {
            @Override
            public void onSuccess(BusRouteBean stationInfo) {
                dismissLoadingDialog();
                routeBean = stationInfo;
                route_name.setText(stationInfo.getRouteName());
                // The header shows the first and last station names joined by a dash, e.g.
                // stations A..K give "A-K".
                if (stationInfo.getStations() != null && stationInfo.getStations().size() > 0) {
                    to.setText(stationInfo.getStations().get(0).getStationName() + "-" + stationInfo.getStations().get(stationInfo.getStations().size() - 1).getStationName());
                }

                // Only the first segment supplies the timetable text and the price.
                if (stationInfo.getSegments() != null && stationInfo.getSegments().size() > 0) {
                    bus_send_time.setText(stationInfo.getSegments().get(0).getFirtLastShiftInfo());
                    price.setText(stationInfo.getSegments().get(0).getRoutePrice());
                }
                setupStationList();

                // Only a preset id is looked up here; a value of -1 or a route without a station
                // list goes to the location path.
                if (chooseStationId != -1 && stationInfo.getStations() != null) {
                    // The new bean serves only as a lookup key, so contains and indexOf depend on
                    // BusStationBean.equals matching on the id.
                    selectedStation = new BusStationBean(chooseStationId);
                    if (stationInfo.getStations().contains(selectedStation)) {
                        // The key is swapped for the list's own element so that the chosen flag
                        // lands on the item the adapter shows.
                        selectedStation = stationInfo.getStations().get(stationInfo.getStations().indexOf(selectedStation));
                        selectedStation.setChosen(true);
                        recyclerview.smoothScrollToPosition(stationInfo.getStations().indexOf(selectedStation));
                        loadRealTimeInfo();
                    } else {//没找到，可能不是这个方向
                        // The retry runs only from direction 1, so there is at most one switch; if
                        // the id is also missing in direction 2, no station is selected.
                        if (direction.equals("1") && stationInfo.getStations() != null) {
                            direction = "2";
                            loadData();
                        }
                    }
                } else {
                    locateNearestStation();
                }

            }

            @Override
            public void someThingWrong(ResponseErrorExcept responseThrowable) {
                dismissLoadingDialog();
                showShortToast(responseThrowable.errorMessage);
            }
        });
    }

    @OnClick(R.id.change_direction)
    void changeDirection() {
        // Clearing the selection and setting the id to -1 sends the reload of the new direction
        // down the nearest-station path.
        if (direction.equals("1")) {
            direction = "2";
        } else {
            direction = "1";
        }
        selectedStation = null;
        chooseStationId = -1;
        loadData();
    }

    @OnClick(R.id.refresh)
    void refresh() {
        loadRealTimeInfo();
    }

    private void setupStationList() {
        if (routeBean == null || routeBean.getStations() == null) return;
        stationAdapter = new BaseRecyclerAdapter<BusStationBean>(this, R.layout.item_station, routeBean.getStations()) {
            @Override
            public void convert(CommonViewHolder holder, BusStationBean bo) {
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                View dot = holder.getView(R.id.dot);
                ViewGroup.LayoutParams layoutParams = dot.getLayoutParams();
                // The first stop hides the leading line and shows the start dot, the last hides
                // the trailing line and shows the end icon, and middle stops keep both lines with
                // the dot hidden and 1 px wide.
                if (position == 0) {
                    holder.setVisibility2(R.id.line1, View.GONE);
                    holder.setVisibility2(R.id.line2, View.VISIBLE);
                    holder.setVisibility2(R.id.dot, View.VISIBLE);
                    holder.setVisibility2(R.id.r_icon, View.GONE);
                    holder.setVisibility2(R.id.c_dot, View.VISIBLE);
                    dot.getLayoutParams().width = dp2px(10);
                } else if (position == routeBean.getStations().size() - 1) {
                    holder.setVisibility2(R.id.line1, View.VISIBLE);
                    holder.setVisibility2(R.id.line2, View.GONE);
                    holder.setVisibility2(R.id.dot, View.VISIBLE);
                    holder.setVisibility2(R.id.r_icon, View.VISIBLE);
                    holder.setVisibility2(R.id.c_dot, View.GONE);
                    dot.getLayoutParams().width = dp2px(10);
                } else {
                    holder.setVisibility2(R.id.line1, View.VISIBLE);
                    holder.setVisibility2(R.id.line2, View.VISIBLE);
                    holder.setVisibility2(R.id.dot, View.INVISIBLE);
                    holder.setVisibility2(R.id.r_icon, View.GONE);
                    holder.setVisibility2(R.id.c_dot, View.GONE);
                    dot.getLayoutParams().width = 1;
                }
                // Widths were written into the same LayoutParams object; setting it again applies
                // the change to the view.
                dot.setLayoutParams(layoutParams);

                String stationName = routeBean.getStations().get(position).getStationName();
                // The name is cut at the first full-width parenthesis, e.g. "Centre（North）" shows
                // as "Centre".
                holder.setText2(R.id.name, stationName.contains("（") ? stationName.substring(0, stationName.indexOf("（")) : stationName);
                if (routeBean.getStations().get(position).isChosen()) {
                    holder.setTextColor2(R.id.name, getResources().getColor(R.color.text_06A2FF));
                } else {
                    holder.setTextColor2(R.id.name, getResources().getColor(R.color.text_555555));
                }
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The previous flag is cleared first so that only one station is
                        // highlighted; notifyDataSetChanged then rebinds every row to update the
                        // colours.
                        if (selectedStation != null) {
                            selectedStation.setChosen(false);
                        }
                        selectedStation = routeBean.getStations().get(position);

                        // Keeps the activity's id in step with the tap so that later code sees the
                        // current choice.
                        BusRouteDetailActivity.this.chooseStationId = selectedStation.getId();
                        selectedStation.setChosen(true);
                        notifyDataSetChanged();
                        loadRealTimeInfo();
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recyclerview.setAdapter(stationAdapter);

    }

    private void loadRealTimeInfo() {
        if (routeBean == null || selectedStation == null) return;
        showLoadingDialog();
        // The route and station ids are turned into strings by concatenation with an empty string.
        CardHttpRequest.getInstance().getRealTimeBusInfo(routeBean.getRouteId() + "", selectedStation.getStationId() + "", "1").subscribe(new HttpSubscriber<List<BusRealTimeBean>>() {
            @Override
            public void onSuccess(List<BusRealTimeBean> stationInfo) {
                dismissLoadingDialog();
                realTimeInfoList = stationInfo;
                showArrivalTimes();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept responseThrowable) {
                dismissLoadingDialog();
                showShortToast(responseThrowable.errorMessage);
            }
        });
    }

    private void showArrivalTimes() {
        if (routeBean == null || selectedStation == null) return;
        // Only the first element of the returned list is read.
        if (realTimeInfoList == null || realTimeInfoList.size() == 0) return;
        station_name.setText(selectedStation.getStationName());
        BusRealTimeBean realTime = realTimeInfoList.get(0);
        if (realTime.getRealtimeInfoList() == null || realTime.getRealtimeInfoList().size() == 0) return;
        BusRealTimeBean.RealTime firstBus = realTime.getRealtimeInfoList().get(0);

        // The text is built in two steps: the run time plus a space if it is above 0, then the
        // stop count plus "站". When spaceNum is 0, the whole text becomes "即将到站". E.g. runTime 5
        // and spaceNum 3 give "5 3站", while spaceNum 0 gives "即将到站" whatever the run time.
        time_1_text.setText("");
        if (firstBus.getRunTime() > 0) {
            time_1_text.setText(firstBus.getRunTime() + " ");
        }
        // Only the first line is recoloured.
        time_1_text.setTextColor(getResources().getColor(R.color.text_06A2FF));
        time_1_text.setText(firstBus.getSpaceNum() > 0 ? time_1_text.getText().toString() + firstBus.getSpaceNum() + "站" : "即将到站");
        // With a single bus the second line is left empty.
        time_2_text.setText("");
        if (realTime.getRealtimeInfoList().size() == 1) return;

        // The second bus follows the same rule as the first, but keeps the line's existing colour.
        BusRealTimeBean.RealTime secondBus = realTime.getRealtimeInfoList().get(1);
        if (secondBus.getRunTime() > 0) {
            time_2_text.setText(secondBus.getRunTime() + " ");
        }
        time_2_text.setText(secondBus.getSpaceNum() > 0 ? time_2_text.getText().toString() + secondBus.getSpaceNum() + "站" : "即将到站");

    }


    /**
     * 根据定位展示最近的站
     */
    private void locateNearestStation() {
        showLoadingDialog();
        LocationHelper.locate(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                dismissLoadingDialog();
                if (routeBean == null || routeBean.getStations() == null) return;
                // Only stations strictly closer than 10000, in LocationHelper.distance units,
                // qualify; the strict comparison makes the first of two equally near stations win.
                float minDistance = 10000;
                for (BusStationBean bo : routeBean.getStations()) {
                    float distance = LocationHelper.distance(bo.getLatitude(), bo.getLongitude(),
                            aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    if (distance < minDistance) {
                        minDistance = distance;
                        selectedStation = bo;
                    }
                }
                // If no station is within the bound, selectedStation keeps its previous value,
                // which is null after a direction change or on first load, and nothing is chosen.
                if (selectedStation == null) return;
                chooseStationId = selectedStation.getId();
                selectedStation.setChosen(true);
                // Scrolls the horizontal list to the chosen station.
                recyclerview.smoothScrollToPosition(routeBean.getStations().indexOf(selectedStation));
                loadRealTimeInfo();
            }

            @Override
            public void onError() {
                // On a location failure, no station is chosen and no arrival times are requested.
                dismissLoadingDialog();
            }
        });
    }

}
