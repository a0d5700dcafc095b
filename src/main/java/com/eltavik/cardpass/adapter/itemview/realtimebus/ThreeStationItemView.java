/*
 * Renders a nearby bus station row with its name, its distance and up to three routes. Each route
 * shows the soonest real-time arrival or grey no-data text. Unlike the expandable row, it has no
 * list for further routes, so nothing past the third route is shown. Each bind re-sets texts,
 * colors, visibility and click listeners, because the view is reused for other stations. Tapping a
 * route row opens that route's detail for this station, and tapping the name area opens the
 * station detail.
 */
package com.eltavik.cardpass.adapter.itemview.realtimebus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.bus.BusRealTimeBean;
import com.eltavik.cardpass.bean.bus.BusRouteBean;
import com.eltavik.cardpass.bean.bus.BusStationBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

import java.util.List;

/**
 * ButterKnife.bind in the constructor fills these fields, so each id must exist in the layout
 * returned by getLayoutId.
 */
public class ThreeStationItemView extends BindableRelativeLayout<BusStationBean> {
    @BindView(R.id.station_name)
    TextView station_name;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.one_name)
    TextView one_name;
    @BindView(R.id.one_way)
    TextView one_way;
    @BindView(R.id.one_time)
    TextView one_time;
    @BindView(R.id.two_name)
    TextView two_name;
    @BindView(R.id.two_way)
    TextView two_way;
    @BindView(R.id.two_time)
    TextView two_time;
    @BindView(R.id.three_name)
    TextView three_name;
    @BindView(R.id.three_way)
    TextView three_way;
    @BindView(R.id.three_time)
    TextView three_time;
    @BindView(R.id.one_group)
    View one_group;
    @BindView(R.id.two_group)
    View two_group;
    @BindView(R.id.three_group)
    View three_group;
    @BindView(R.id.name_lin)
    View name_lin;


    /**
     * Binding here happens once per view, and every later bind reuses the same view references.
     */
    public ThreeStationItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_three_station;
    }

    @Override
    public void bind(BusStationBean station) {
        station_name.setText(station.getStationName());
        // Distance appears as the raw value with an m suffix, so 120 shows as 120m.
        distance.setText(station.getDistanceMe()+"m");
        List<BusRouteBean> routes = station.getRoutes();
        // bind expects at least one route. Group one has no visibility switch and always shows.
        BusRouteBean routeBean = routes.get(0);
        one_name.setText(routeBean.getRouteName());
        // The direction is blanked before the data check, so both no-data branches leave it empty,
        // even on a reused row.
        one_way.setText("");
        // Only the first arrival of the first real-time entry is used. A null or empty list at
        // either level gives the no-data text.
        if (routeBean.getRealTimeList()!=null && routeBean.getRealTimeList().size() > 0) {
            BusRealTimeBean timeBean = routeBean.getRealTimeList().get(0);
            if (timeBean.getRealtimeInfoList() != null && timeBean.getRealtimeInfoList().size() > 0) {
                BusRealTimeBean.RealTime realTime = timeBean.getRealtimeInfoList().get(0);
                one_way.setText("开往: " + realTime.getArriveStaName());
                StringBuffer buf = new StringBuffer();
                // Minutes appear only when positive. runTime 7 with spaceNum 2 gives 7分钟 2站, and
                // runTime 0 gives 2站.
                if (realTime.getRunTime() > 0) {
                    buf.append(realTime.getRunTime() + "分钟 ");
                }
                buf.append(realTime.getSpaceNum() + "站");
                one_time.setText(buf.toString());
                one_time.setTextColor(getResources().getColor(R.color.realtime_arrival));
            } else {
                one_time.setTextColor(getResources().getColor(R.color.text_no_data));
                one_time.setText("暂无实时数据");
            }
        } else {
            one_time.setTextColor(getResources().getColor(R.color.text_no_data));
            one_time.setText("暂无实时数据");
        }

        // With one route, groups two and three are hidden here. With two routes, group two shows
        // and the next check hides group three. With three or more, all groups show.
        if (routes.size() > 1) {
            two_group.setVisibility(VISIBLE);
            BusRouteBean routeBean2 = routes.get(1);
            two_name.setText(routeBean2.getRouteName());
            two_way.setText("");
            if (routeBean2.getRealTimeList()!=null && routeBean2.getRealTimeList().size() > 0) {
                BusRealTimeBean timeBean = routeBean2.getRealTimeList().get(0);
                if (timeBean.getRealtimeInfoList() != null && timeBean.getRealtimeInfoList().size() > 0) {
                    BusRealTimeBean.RealTime realTime = timeBean.getRealtimeInfoList().get(0);
                    two_way.setText("开往: " + realTime.getArriveStaName());
                    StringBuffer buf = new StringBuffer();
                    if (realTime.getRunTime() > 0) {
                        buf.append(realTime.getRunTime() + "分钟 ");
                    }
                    buf.append(realTime.getSpaceNum() + "站");
                    two_time.setText(buf.toString());
                    two_time.setTextColor(getResources().getColor(R.color.realtime_arrival));
                } else {
                    two_time.setTextColor(getResources().getColor(R.color.text_no_data));
                    two_time.setText("暂无实时数据");
                }

            } else {
                two_time.setTextColor(getResources().getColor(R.color.text_no_data));
                two_time.setText("暂无实时数据");
            }
        } else {
            // Group three is hidden here as well, so a reused row that showed three routes does
            // not keep its old third group.
            two_group.setVisibility(GONE);
            three_group.setVisibility(GONE);
        }

        if (routes.size() > 2) {
            three_group.setVisibility(VISIBLE);
            BusRouteBean routeBean3 = routes.get(2);
            three_name.setText(routeBean3.getRouteName());
            three_way.setText("");
            if (routeBean3.getRealTimeList()!=null && routeBean3.getRealTimeList().size() > 0) {
                BusRealTimeBean timeBean = routeBean3.getRealTimeList().get(0);
                if (timeBean.getRealtimeInfoList() != null && timeBean.getRealtimeInfoList().size() > 0) {
                    BusRealTimeBean.RealTime realTime = timeBean.getRealtimeInfoList().get(0);
                    three_way.setText("开往: " + realTime.getArriveStaName());
                    StringBuffer buf = new StringBuffer();
                    if (realTime.getRunTime() > 0) {
                        buf.append(realTime.getRunTime() + "分钟 ");
                    }
                    buf.append(realTime.getSpaceNum() + "站");
                    three_time.setText(buf.toString());
                    three_time.setTextColor(getResources().getColor(R.color.realtime_arrival));
                } else {
                    three_time.setTextColor(getResources().getColor(R.color.text_no_data));
                    three_time.setText("暂无实时数据");
                }
            } else {
                three_time.setTextColor(getResources().getColor(R.color.text_no_data));
                three_time.setText("暂无实时数据");
            }
        } else {
            three_group.setVisibility(GONE);
        }

        // Listeners are replaced on each bind and capture this call's routes and station.
        one_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openBusRouteDetailWithStation(routes.get(0).getRouteId(), station.getStationId());
            }
        });

        two_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener stays on the group while it is hidden, so it checks that a second
                // route exists before opening it.
                if (routes.size()<2){
                    return;
                }
                AppRouter.openBusRouteDetailWithStation(routes.get(1).getRouteId(), station.getStationId());
            }
        });

        three_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (routes.size()<3){
                    return;
                }
                AppRouter.openBusRouteDetailWithStation(routes.get(2).getRouteId(), station.getStationId());
            }
        });

        name_lin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The station detail is opened with getId, while route taps pass getStationId.
                AppRouter.openBusStationDetail(station.getId());
            }
        });


    }
}
