/*
 * Shows one bus route's stations in a list, with live arrival data for a chosen station. loadData
 * fetches the route for the current direction, fills the header and rebuilds the station adapter.
 * It then picks a station from chooseStationId or, when that is -1, by locating the user and
 * taking the nearest stop. loadRealTimeInfo runs two independent requests: one marks which
 * stations have a bus, and the other fills realTimeList for the chosen station, which
 * showRealTimeInfo turns into up to three arrival rows. Tapping a station, the refresh button and
 * the direction toggle each re-enter this path at a different point.
 */
package com.eltavik.cardpass.page.bus;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CenterLayoutManager;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.bus.BusRealTimeBean;
import com.eltavik.cardpass.bean.bus.BusRealTimeBean.RealTime;
import com.eltavik.cardpass.bean.bus.BusRealTimeInfoBean;
import com.eltavik.cardpass.bean.bus.BusRouteBean;
import com.eltavik.cardpass.bean.bus.BusStationBean;
import com.eltavik.cardpass.helper.LocationHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorCatcher;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/busroutedetailtwo")
public class BusRouteDetailTwoActivity extends BaseActivity{
    @Autowired
    int routeId;
    @Autowired
    long chooseStationId;
    BusRouteBean routeBean;
    BaseRecyclerAdapter<BusStationBean> stationAdapter;
    /**
     * Sent with the route info request and toggled between "1" and "2"; the real-time requests
     * below always pass "1" instead of this value.
     */
    String direction = "1";

    @BindView(R.id.bus_station_recycler_view)
    RecyclerView bus_station_recycler_view;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.bus_send_time)
    TextView bus_send_time;
    @BindView(R.id.first_station)
    TextView first_station;
    @BindView(R.id.end_station)
    TextView end_station;
    @BindView(R.id.real_time_lin)
    View real_time_lin;
    @BindView(R.id.real_time_info_time_1)
    TextView real_time_info_time_1;
    @BindView(R.id.real_time_info_stations_1)
    TextView real_time_info_stations_1;
    @BindView(R.id.real_time_info_plate_1)
    TextView real_time_info_plate_1;
    //第二班车
    @BindView(R.id.real_time_info_lin_2)
    View real_time_info_lin_2;
    @BindView(R.id.real_time_info_time_2)
    TextView real_time_info_time_2;
    @BindView(R.id.real_time_info_stations_2)
    TextView real_time_info_stations_2;
    @BindView(R.id.real_time_info_plate_2)
    TextView real_time_info_plate_2;
    //第3班车
    @BindView(R.id.real_time_info_lin_3)
    View real_time_info_lin_3;
    @BindView(R.id.real_time_info_time_3)
    TextView real_time_info_time_3;
    @BindView(R.id.real_time_info_stations_3)
    TextView real_time_info_stations_3;
    @BindView(R.id.real_time_info_plate_3)
    TextView real_time_info_plate_3;
    @BindView(R.id.no_real_time_info)
    View no_real_time_info;
    /**
     * Once chosen, this points at a bean inside routeBean's station list, so setting its chosen
     * flag or its name changes what the adapter draws for that row.
     */
    BusStationBean chosenStation;

    @OnClick(R.id.bus_qr)
    void busQr(){
        AppRouter.openBusQr();
    }
    @OnClick(R.id.change_dir)
    void changeDir(){
        direction = direction.equals("1") ? "2" : "1";
        // Resetting to -1 makes onSuccess locate the nearest station in the new direction, instead
        // of looking for the old station id, which may not exist there.
        chooseStationId = -1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_route_detail;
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
    protected String getTitleText() {
        return "线路详情";
    }

    /**
     * Filled by the second stream in loadRealTimeInfo and read by showRealTimeInfo; it is emptied
     * just before each fetch, so a new fetch starts from an empty list.
     */
    List<BusRealTimeBean.RealTime> realTimeList = new ArrayList<>();

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingDialog();
        // The filter drops a response that has no stations, so a route without stations never
        // reaches onSuccess.
        CardHttpRequest.getInstance().getBusRouteInfo(routeId,direction).filter(new Predicate<BusRouteBean>() {
            @Override
            public boolean test(BusRouteBean busRouteBean) {
                return busRouteBean!=null&&busRouteBean.getStations()!=null&&busRouteBean.getStations().size()>0;
            }
        }).flatMap(new Function<BusRouteBean, org.reactivestreams.Publisher<BusRouteBean>>() {
            @Override
            public org.reactivestreams.Publisher<BusRouteBean> apply(BusRouteBean busRouteBean) {
                // Cuts each station name at its first full-width opening parenthesis, e.g. a name
                // "A（B）" becomes "A"; names without one are left unchanged.
                for(BusStationBean b:busRouteBean.getStations()){
                    if(b.getStationName().indexOf("（")>-1){
                        b.setStationName(b.getStationName().substring(0,b.getStationName().indexOf("（")));
                    }
                }
                return Flowable.just(busRouteBean);
            }
        }).subscribe(new HttpSubscriber<BusRouteBean>() {
            @Override
            public void onSuccess(BusRouteBean busRouteBean) {
                dismissLoadingDialog();
                routeBean = busRouteBean;
                showRouteInfo();
                setupStationList();
                // An id of -1 means no station was requested, so the user's location decides the
                // station instead.
                if(chooseStationId==-1||routeBean.getStations()==null){
                    locateNearestStation();
                }else{
                    // This probe bean carries only the station id, so contains and indexOf find
                    // the route's own bean only if BusStationBean equality is decided by that id;
                    // the found bean then replaces the probe.
                    chosenStation = new BusStationBean();
                    chosenStation.setStationId(chooseStationId);
                    if(routeBean.getStations().contains(chosenStation)){
                        chosenStation = routeBean.getStations().get(routeBean.getStations().indexOf(chosenStation));
                        chosenStation.setChosen(true);
                        bus_station_recycler_view.smoothScrollToPosition(routeBean.getStations().indexOf(chosenStation));
                        loadRealTimeInfo();
                    }else{
                        // station not on this direction, try the opposite one
                        if(direction.equals("1")&&routeBean.getStations()!=null){
                            // The station was not found in direction "1", so the other direction
                            // is loaded with the same chooseStationId. In direction "2" a miss
                            // stops here, with no station chosen and no real-time data.
                            direction = "2";
                            loadData();
                        }
                    }
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                dismissLoadingDialog();
                showShortToast(error.errorMessage);
            }
        });
    }

    // picks the station closest to the current location
    private void locateNearestStation(){
        // Both callbacks dismiss the loading dialog; on a location error nothing is chosen and the
        // list stays without a mark.
        showLoadingDialog();
        LocationHelper.locate(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                dismissLoadingDialog();
                // The minimum starts at 10000 in whatever unit LocationHelper.distance returns, so
                // a station at that distance or farther is never picked; if every station is that
                // far, chosenStation stays null and the method returns before loading real-time
                // data.
                float chosenDis = 10000;
                chosenStation = null;
                for(BusStationBean b:routeBean.getStations()){
                    float dis = LocationHelper.distance(b.getLatitude(),b.getLongitude(),location.getLatitude(),location.getLongitude());
                    // Strict less-than keeps the earlier station on a tie, e.g. two stations both
                    // at 120 pick the one nearer the start of the list.
                    if(dis<chosenDis){
                        chosenStation = b;
                        chosenDis = dis;
                    }
                }
                if(chosenStation==null){
                    return;
                }
                chooseStationId = chosenStation.getStationId();
                chosenStation.setChosen(true);
                // The label is appended to the bean's own name, so the row for this station shows
                // it the next time that row is bound.
                chosenStation.setStationName(chosenStation.getStationName()+" (离我最近)");
                bus_station_recycler_view.smoothScrollToPosition(routeBean.getStations().indexOf(chosenStation));
                loadRealTimeInfo();
            }

            @Override
            public void onError() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Needs a loaded route with stations and a chosen station; otherwise it returns without
     * touching the UI. Both requests below start together and can finish in either order.
     */
    private void loadRealTimeInfo(){
        if(routeBean!=null&&routeBean.getStations()!=null&&routeBean.getStations().size()>0&&chosenStation!=null){
            // Clears every bus marker first, so a station whose bus has moved on loses its marker.
            // The first request re-notifies only the rows it reports again; other rows redraw when
            // showRealTimeInfo or a tap calls notifyDataSetChanged.
            for(BusStationBean b:routeBean.getStations()){
                b.setHasCar(false);
            }
            // Queries bus positions along the route using only the first segment's id; each
            // reported position is then matched to a station in this direction's list.
            CardHttpRequest.getInstance().getRealTimeByRoute(routeBean.getRouteId()+"",
                    routeBean.getSegments().get(0).getSegmentId(),"1")
                    .filter(new Predicate<BusRealTimeInfoBean>() {
                @Override
                public boolean test(BusRealTimeInfoBean busRealTimeInfoBean) {
                    return busRealTimeInfoBean.getBusPosList()!=null&&busRealTimeInfoBean.getBusPosList().size()>0;
                }
            }).flatMap(new Function<BusRealTimeInfoBean, org.reactivestreams.Publisher<BusRealTimeInfoBean.Info>>() {
                @Override
                public org.reactivestreams.Publisher<BusRealTimeInfoBean.Info> apply(BusRealTimeInfoBean busRealTimeInfoBean) {
                    return Flowable.fromIterable(busRealTimeInfoBean.getBusPosList());
                }
            }).map(new Function<BusRealTimeInfoBean.Info, Integer>() {
                @Override
                public Integer apply(BusRealTimeInfoBean.Info info) {
                    BusStationBean bus = new BusStationBean();
                    // The reported station id is a string parsed to a long and matched with a
                    // probe bean, as in loadData's lookup. A position whose station is not in the
                    // list maps to -1 and is dropped by the next filter. A non-numeric id makes
                    // parseLong throw, which ends the stream in the empty onError and leaves later
                    // markers unset.
                    bus.setStationId(Long.parseLong(info.getStationID()));
                    int pos = routeBean.getStations().indexOf(bus);
                    if(pos>=0){
                        routeBean.getStations().get(pos).setHasCar(true);
                        return pos;
                    }else{
                        return -1;
                    }
                }
            }).filter(new Predicate<Integer>() {
                @Override
                public boolean test(Integer integer) {
                    return integer>-1;
                }
            }).subscribe(new io.reactivex.subscribers.DisposableSubscriber<Integer>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    // Redraws only the row whose station just got a bus marker, e.g. a bus at the
                    // fifth station re-binds position 4.
                    stationAdapter.notifyItemChanged(integer);
                }
            });

            // The loading dialog covers only this second request. realTimeList is emptied before
            // the request starts, so entries for a previously chosen station do not linger.
            showLoadingDialog();
            realTimeList.clear();
            CardHttpRequest.getInstance().getRealTimeBusInfoAllBuses(""+routeBean.getRouteId(),""+chosenStation.getStationId(),"1").filter(new Predicate<List<BusRealTimeBean>>() {
                @Override
                public boolean test(List<BusRealTimeBean> busRealTimeBeans) {
                    // Only the first element of the response list is used, and it must hold at
                    // least one real-time entry. If the source still completes, onComplete runs
                    // with realTimeList empty and the no-data view is shown.
                    return busRealTimeBeans!=null && busRealTimeBeans.size()>0 && busRealTimeBeans.get(0).getRealtimeInfoList()!=null&& busRealTimeBeans.get(0).getRealtimeInfoList().size()>0;
                }
            }).flatMap(new Function<List<BusRealTimeBean>, org.reactivestreams.Publisher<RealTime>>() {
                @Override
                public org.reactivestreams.Publisher<RealTime> apply(List<BusRealTimeBean> busRealTimeBeans) {
                    return Flowable.fromIterable(busRealTimeBeans.get(0).getRealtimeInfoList());
                }
            }).filter(new Predicate<RealTime>() {
                @Override
                public boolean test(RealTime realTime) {
                    // Skips entries already collected, as judged by RealTime's own equality, so a
                    // repeated entry fills only one row.
                    return !realTimeList.contains(realTime);
                }
            }).filter(new Predicate<RealTime>() {
                @Override
                public boolean test(RealTime realTime) {
                    // Negative station counts are dropped, so a departed entry reaching
                    // showRealTimeInfo has spaceNum zero or more, and zero is shown as the
                    // arrived-or-left text.
                    return realTime.getSpaceNum() >= 0;
                }
            }).subscribe(new io.reactivex.subscribers.DisposableSubscriber<RealTime>() {
                @Override
                public void onComplete() {
                    dismissLoadingDialog();
                    showRealTimeInfo();
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoadingDialog();
                    // ResponseErrorCatcher turns the throwable into a message; the arrival rows
                    // keep whatever they showed before.
                    showShortToast(ResponseErrorCatcher.catchError(e).errorMessage);
                }

                @Override
                public void onNext(RealTime t) {
                    realTimeList.add(t);
                }
            });
        }
    }

    /**
     * Sets the title and the first and last station names, then the price and service hours taken
     * from the route's first segment.
     */
    private void showRouteInfo(){
        activityHelper.setTitleText(routeBean.getRouteName());
        if(routeBean.getStations()!=null&& routeBean.getStations().size()>0){
            String firstStation = routeBean.getStations().get(0).getStationName();
            if(firstStation.contains("（")){
                firstStation = firstStation.substring(0,firstStation.indexOf("（"));
            }
            first_station.setText(firstStation);

            String lastStation = routeBean.getStations().get(routeBean.getStations().size()-1).getStationName();
            if(lastStation.contains("（")){
                lastStation = lastStation.substring(0,lastStation.indexOf("（"));
            }
            end_station.setText(lastStation);
        }

        if(routeBean.getSegments()!=null&&routeBean.getSegments().size()>0){
            price.setText("票价"+routeBean.getSegments().get(0).getRoutePrice()+"元");
            String firstLastShitInfo = routeBean.getSegments().get(0).getFirtLastShiftInfo();
            bus_send_time.setVisibility(TextUtils.isEmpty(firstLastShitInfo)?View.GONE:View.VISIBLE);
            if(!TextUtils.isEmpty(firstLastShitInfo)){
                // Reformats text that has a full-width colon and a hyphen. The departure time lies
                // between the first colon and the first hyphen, and the last time lies after the
                // last hyphen, e.g. "X：06:30-21:00" becomes "06:30 - 21:00". Text missing either
                // mark is shown unchanged.
                if(firstLastShitInfo.contains("：") && firstLastShitInfo.contains("-")){
                    StringBuilder sb = new StringBuilder(firstLastShitInfo);
                    String dep = sb.substring(sb.indexOf("：")+1,sb.indexOf("-"));
                    String last = sb.substring(sb.lastIndexOf("-")+1);
                    // When both times are 00:00 the row is hidden and the method ends; only the
                    // text update follows this point, so the early return skips just that.
                    if(dep.equals("00:00")&&last.equals("00:00")){
                        bus_send_time.setVisibility(View.GONE);
                        return;
                    }else{
                        firstLastShitInfo = dep+" - "+last;
                    }
                }
                bus_send_time.setText(firstLastShitInfo);
            }

        }
    }

    /**
     * Chooses between three states. With no route or no station chosen, the whole real-time area
     * is hidden. An empty realTimeList shows the no-data view. Otherwise up to three rows are
     * filled from the first three entries.
     */
    private void showRealTimeInfo(){
        if(routeBean==null||chosenStation==null){
            real_time_lin.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            no_real_time_info.setVisibility(View.GONE);
            return;
        }else{
            if(realTimeList==null||realTimeList.size()==0){
                real_time_lin.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
                no_real_time_info.setVisibility(View.VISIBLE);
                // The chosen station's mark is drawn without buses too.
                stationAdapter.notifyDataSetChanged();
                return;
            }else{
                real_time_lin.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                no_real_time_info.setVisibility(View.GONE);
            }
        }
        // Row 1 reads entry 0. Departure state "1" shows how many stations away the bus is, or the
        // arrived-or-left text at zero, plus minutes when runTime is positive. State "2" shows not
        // departed with the next forecast. Any other state leaves the row's texts as they were.
        RealTime r = realTimeList.get(0);
        if (r.getDepartureState().equals("1")){
            real_time_info_stations_1.setText(r.getSpaceNum()>0?(r.getSpaceNum()+"站"):"到站或已驶离");
            if(r.getRunTime()>0){
                real_time_info_time_1.setText(r.getRunTime()+"分钟");
                real_time_info_time_1.setVisibility(View.VISIBLE);
            }else{
                real_time_info_time_1.setVisibility(View.GONE);
            }
        }else if(r.getDepartureState().equals("2")){
            real_time_info_stations_1.setText("未发车");
            real_time_info_time_1.setVisibility(View.VISIBLE);
            real_time_info_time_1.setText("下辆"+r.getForeCastInfo1());
            // Clearing the list here makes the size checks below hide rows 2 and 3, so a first bus
            // that has not departed is shown alone; r still holds that entry for the plate.
            realTimeList.clear();
        }
        if(!TextUtils.isEmpty(r.getBusName())){
            real_time_info_plate_1.setText(r.getBusName());
            real_time_info_plate_1.setVisibility(View.VISIBLE);
        }else{
            real_time_info_plate_1.setVisibility(View.GONE);
        }

        // Rows 2 and 3 follow row 1's rules for entries 1 and 2 but do not clear the list; e.g.
        // with two entries, row 2 is shown and row 3 is hidden.
        if(realTimeList.size()>1){
            real_time_info_lin_2.setVisibility(View.VISIBLE);
            r = realTimeList.get(1);
            if (r.getDepartureState().equals("1")){
                real_time_info_stations_2.setText(r.getSpaceNum()>0?(r.getSpaceNum()+"站"):"到站或已驶离");
                if(r.getRunTime()>0){
                    real_time_info_time_2.setText(r.getRunTime()+"分钟");
                    real_time_info_time_2.setVisibility(View.VISIBLE);
                }else{
                    real_time_info_time_2.setVisibility(View.GONE);
                }
            }else if(r.getDepartureState().equals("2")){
                real_time_info_stations_2.setText("未发车");
                real_time_info_time_2.setVisibility(View.VISIBLE);
                real_time_info_time_2.setText("下辆"+r.getForeCastInfo1());
            }
            if(!TextUtils.isEmpty(r.getBusName())){
                real_time_info_plate_2.setText(r.getBusName());
                real_time_info_plate_2.setVisibility(View.VISIBLE);
            }else{
                real_time_info_plate_2.setVisibility(View.GONE);
            }
        }else{
            real_time_info_lin_2.setVisibility(View.GONE);
        }

        if(realTimeList.size()>2){
            real_time_info_lin_3.setVisibility(View.VISIBLE);
            r = realTimeList.get(2);
            if (r.getDepartureState().equals("1")){
                real_time_info_stations_3.setText(r.getSpaceNum()>0?(r.getSpaceNum()+"站"):"到站或已驶离");
                if(r.getRunTime()>0){
                    real_time_info_time_3.setText(r.getRunTime()+"分钟");
                    real_time_info_time_3.setVisibility(View.VISIBLE);
                }else{
                    real_time_info_time_3.setVisibility(View.GONE);
                }
            }else if(r.getDepartureState().equals("2")){
                real_time_info_stations_3.setText("未发车");
                real_time_info_time_3.setVisibility(View.VISIBLE);
                real_time_info_time_3.setText("下辆"+r.getForeCastInfo1());
            }

            if(!TextUtils.isEmpty(r.getBusName())){
                real_time_info_plate_3.setText(r.getBusName());
                real_time_info_plate_3.setVisibility(View.VISIBLE);
            }else{
                real_time_info_plate_3.setVisibility(View.GONE);
            }
        }else{
            real_time_info_lin_3.setVisibility(View.GONE);
        }
        // Redraws every station row so the chosen mark and bus markers match the beans.
        stationAdapter.notifyDataSetChanged();

    }

    /**
     * Builds a new adapter over the route's own station list each time a route loads, so changes
     * to those beans show after a notify.
     */
    private void setupStationList(){
        if(routeBean==null||routeBean.getStations()==null)return;

        stationAdapter = new BaseRecyclerAdapter<BusStationBean>(this,R.layout.item_bus_station,routeBean.getStations()) {
            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The connecting lines are hidden above the first stop and below the last, e.g.
                // with 12 stations position 0 has no top line and position 11 has no bottom line.
                holder.setVisibility2(R.id.top_line,position==0?View.GONE:View.VISIBLE);
                holder.setVisibility2(R.id.bottom_line,position==routeBean.getStations().size()-1?View.GONE:View.VISIBLE);
                if(routeBean.getStations().get(position).isChosen()){
                    holder.setImageResource2(R.id.station_status,R.mipmap.bus_choose);
                }else{
                    holder.setImageResource2(R.id.station_status,R.mipmap.round);
                }

                // The listener is reset on every bind and reads getAdapterPosition at click time,
                // so a recycled holder selects the station it shows at that moment.
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only one bean keeps the chosen flag: the old one is cleared before the
                        // tapped one is set, and real-time data is then reloaded for the new
                        // station.
                        if(chosenStation!=null){
                            chosenStation.setChosen(false);
                        }
                        chosenStation = routeBean.getStations().get(holder.getAdapterPosition());
                        chooseStationId = chosenStation.getStationId();
                        chosenStation.setChosen(true);
                        notifyDataSetChanged();
                        bus_station_recycler_view.smoothScrollToPosition(routeBean.getStations().indexOf(chosenStation));
                        loadRealTimeInfo();
                    }
                });
            }

            @Override
            public void convert(CommonViewHolder holder, BusStationBean data) {
                holder.setText2(R.id.station_name,data.getStationName());
                // INVISIBLE rather than GONE keeps the row layout the same whether or not a bus is
                // at the station.
                holder.setVisibility2(R.id.car,data.isHasCar()?View.VISIBLE:View.INVISIBLE);
            }
        };
        bus_station_recycler_view.setAdapter(stationAdapter);
    }

    @OnClick(R.id.refresh)
    void refresh(){
        // Re-queries only the real-time data for the current station; the route and station list
        // are not fetched again.
        loadRealTimeInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The smoothScrollToPosition calls made after a station is chosen go through this layout
        // manager.
        bus_station_recycler_view.setLayoutManager(new CenterLayoutManager(this));
    }
}
