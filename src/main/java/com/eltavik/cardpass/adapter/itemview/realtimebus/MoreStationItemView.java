/*
 * Renders one nearby bus station as a list row: its name, its distance, and up to three routes
 * shown as fixed rows with the soonest real-time arrival. Routes after the third appear twice: as
 * horizontal name chips while the row is collapsed, and as full rows in an expandable section.
 * Tapping the arrow flips the expansion flag stored on the station bean, so a reused row gets back
 * the same state on its next bind. Every bind re-sets texts, colors, visibility, click listeners
 * and both adapters, because the view is recycled across stations. Tapping a route row opens that
 * route's detail for this station, and tapping the name area opens the station's detail.
 */
package com.eltavik.cardpass.adapter.itemview.realtimebus;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.bean.bus.BusRealTimeBean;
import com.eltavik.cardpass.bean.bus.BusRouteBean;
import com.eltavik.cardpass.bean.bus.BusStationBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * ButterKnife.bind in the constructor fills the fields below, so each id must exist in the layout
 * returned by getLayoutId.
 */
public class MoreStationItemView extends BindableRelativeLayout<BusStationBean> {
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
    @BindView(R.id.expanded_layout)
    ExpandableLayout expanded_layout;
    @BindView(R.id.preview_recycler)
    RecyclerView preview_recycler;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rot_img)
    ImageView rot_img;
    @BindView(R.id.content_recycler)
    RecyclerView content_recycler;

    /**
     * Slides a view from one full width to its left back to its resting place over 500 ms. It is
     * played on the chip list when the row collapses.
     */
    TranslateAnimation inAnimation;
    /**
     * Mirror of inAnimation: it moves from rest to one full width to the left over 500 ms.
     */
    TranslateAnimation outAnimation;


    public MoreStationItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
        // Tints the expand arrow in the same color used for live arrival text.
        rot_img.setColorFilter(getResources().getColor(R.color.realtime_arrival));
        inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inAnimation.setDuration(500);

        outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outAnimation.setDuration(500);
    }

    @Override
    public void bind(BusStationBean station) {
        station_name.setText(station.getStationName());
        // Distance is shown as the raw getDistanceMe value with an m suffix, so 350 becomes 350m.
        distance.setText(station.getDistanceMe()+"m");
        station_name.setText(station.getStationName());
        distance.setText(station.getDistanceMe()+"m");
        List<BusRouteBean> routes = station.getRoutes();
        // bind expects at least one route. Group one has no visibility switch, so it is always
        // shown.
        BusRouteBean routeBean = routes.get(0);
        one_name.setText(routeBean.getRouteName());
        // Only the first arrival of the first real-time entry is read. A null or empty list at
        // either level falls through to the grey no-data text.
        if (routeBean.getRealTimeList()!=null && routeBean.getRealTimeList().size() > 0) {
            BusRealTimeBean timeBean = routeBean.getRealTimeList().get(0);
            if (timeBean.getRealtimeInfoList() != null && timeBean.getRealtimeInfoList().size() > 0) {
                BusRealTimeBean.RealTime realTime = timeBean.getRealtimeInfoList().get(0);
                one_way.setText("开往: " + realTime.getArriveStaName());
                StringBuffer buf = new StringBuffer();
                // Minutes are added only when positive. runTime 5 with spaceNum 3 gives 5分钟 3站,
                // while runTime 0 gives just 3站.
                if (realTime.getRunTime() > 0) {
                    buf.append(realTime.getRunTime() + "分钟 ");
                }
                buf.append(realTime.getSpaceNum() + "站");
                one_time.setText(buf.toString());
                one_time.setTextColor(getResources().getColor(R.color.realtime_arrival));
            } else {
                // The direction is cleared in this branch because the row may be reused from a
                // station whose first route had live data.
                one_way.setText("");
                one_time.setTextColor(getResources().getColor(R.color.text_no_data));
                one_time.setText("暂无实时数据");
            }
        } else {
            one_way.setText("");
            one_time.setTextColor(getResources().getColor(R.color.text_no_data));
            one_time.setText("暂无实时数据");
        }

        // Group two shows when there are at least two routes; otherwise groups two and three are
        // both hidden. With exactly two routes, group two shows and the next check hides group
        // three.
        if (routes.size() > 1) {
            two_group.setVisibility(VISIBLE);
            BusRouteBean routeBean2 = routes.get(1);
            two_name.setText(routeBean2.getRouteName());
            // The direction is blanked up front, so the no-data branches below leave it empty.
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

        // Listeners are set anew on every bind and capture this call's routes and station, so a
        // recycled row opens the current station's routes.
        one_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openBusRouteDetailWithStation(routes.get(0).getRouteId(), station.getStationId());
            }
        });

        two_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener stays attached even while group two is hidden, so it returns early
                // when the station has fewer than two routes.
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
                AppRouter.openBusStationDetail(station.getId());
            }
        });


        // A reused row takes the station's state at once, without the listener's scroll action.
        expanded_layout.setOnExpansionUpdateListener(null);
        expanded_layout.setExpanded(station.isExpanded(), false);
        // Divider, arrow and chip list are put in the same end state that the listener and the tap
        // handler reach. Expanded means divider hidden, arrow at 180 degrees and chips gone.
        line.setAlpha(station.isExpanded() ? 0f : 1f);
        rot_img.setRotation(station.isExpanded() ? 180f : 0f);
        preview_recycler.setVisibility(station.isExpanded() ? GONE : VISIBLE);
        // The listener is reattached after the restore. From here on it drives the divider and
        // arrow on each expansion update.
        expanded_layout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float v, int i) {
                // state 3: fully expanded
                if (i == 3) {
                    // notifyItemAction gets this row's position only at that end state, not on
                    // every intermediate update.
                    notifyItemAction(getPosition());
                }
                // v runs from 0 when collapsed to 1 when expanded. At v = 0.25 the divider alpha
                // is 0.75 and the arrow turns 45 degrees; at v = 1 they end at alpha 0 and 180
                // degrees.
                line.setAlpha(Math.abs(v - 1.0f));
                rot_img.setRotation(v * 180);
            }
        });
        rot_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag lives on the bean, not the view, so it survives recycling and bind
                // restores it. Collapsing slides the chips back in from the left before the
                // section closes, while expanding hides the chips at once.
                if (station.isExpanded()) {
                    station.setExpanded(false);
                    preview_recycler.startAnimation(inAnimation);
                    preview_recycler.setVisibility(VISIBLE);
                    expanded_layout.collapse();
                } else {
                    station.setExpanded(true);
                    preview_recycler.setVisibility(GONE);
                    expanded_layout.expand();
                }
            }
        });

        // routes beyond the first three go into the expandable list
        BaseRecyclerAdapter<BusRouteBean> contentAdapter = new BaseRecyclerAdapter<BusRouteBean>(getContext(), R.layout.item_more_station_route, station.getRoutes().subList(3, station.getRoutes().size())) {
            // Each route after the third gets a row laid out like the fixed ones: name, direction,
            // then minutes and stops or grey no-data text. With exactly three routes, both
            // adapters get an empty list.
            @Override
            public void convert(final CommonViewHolder holder, final BusRouteBean routeBean) {
                // The direction is blanked first because the holder may still carry text from
                // another route.
                holder.setText2(R.id.one_name,routeBean.getRouteName());
                holder.setText2(R.id.one_way,"");
                if (routeBean.getRealTimeList()!=null && routeBean.getRealTimeList().size() > 0) {
                    BusRealTimeBean timeBean = routeBean.getRealTimeList().get(0);
                    if (timeBean.getRealtimeInfoList() != null && timeBean.getRealtimeInfoList().size() > 0) {
                        BusRealTimeBean.RealTime realTime = timeBean.getRealtimeInfoList().get(0);
                        holder.setText2(R.id.one_way,"开往: " + realTime.getArriveStaName());
                        StringBuffer buf = new StringBuffer();
                        if (realTime.getRunTime() > 0) {
                            buf.append(realTime.getRunTime() + "分钟 ");
                        }
                        buf.append(realTime.getSpaceNum() + "站");
                        holder.setTextColor2(R.id.one_time,MoreStationItemView.this.getResources().getColor(R.color.realtime_arrival));
                        holder.setText2(R.id.one_time,buf.toString());
                    } else {
                        holder.setText2(R.id.one_time,"暂无实时数据");
                        holder.setTextColor2(R.id.one_time,MoreStationItemView.this.getResources().getColor(R.color.text_no_data));
                    }
                    // A row is clickable only when its route has a real-time list. Otherwise the
                    // listener is cleared, so a reused holder does not open an earlier route.
                    holder.getView(R.id.parent).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppRouter.openBusRouteDetailWithStation(routeBean.getRouteId(), station.getStationId());
                        }
                    });
                } else {
                    holder.setText2(R.id.one_time,"暂无实时数据");
                    holder.setTextColor2(R.id.one_time,MoreStationItemView.this.getResources().getColor(R.color.text_no_data));
                    holder.getView(R.id.parent).setOnClickListener(null);
                }
            }
        };
        // A new layout manager and a new adapter replace the previous station's on every bind.
        content_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        content_recycler.setAdapter(contentAdapter);


        // Chips show only the route names, for the same routes as the expandable list. They are
        // visible while the row is collapsed.
        BaseRecyclerAdapter<BusRouteBean> previewAdapter = new BaseRecyclerAdapter<BusRouteBean>(getContext(),R.layout.item_more_station_chip,station.getRoutes().subList(3,station.getRoutes().size())) {
            @Override
            public void convert(CommonViewHolder holder, BusRouteBean busRouteBean) {
                holder.setText2(R.id.more_num,busRouteBean.getRouteName());
            }
        };
        // The list is horizontal and not reversed, so chips read left to right in list order.
        preview_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        preview_recycler.setAdapter(previewAdapter);

    }

    @Override
    public int getLayoutId() {
        // This layout must hold every view id bound above.
        return R.layout.list_item_more_station;
    }
}
