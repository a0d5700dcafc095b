/*
 * Lists bus stations near the device and fills each one with live arrival data. A pull-to-refresh,
 * which also runs once on start, gets the device location and asks for stations around it. The
 * returned list replaces the old one, and then each station's routes are queried for real-time
 * buses. Each answer is stored on its route bean and that station's row is redrawn. The row layout
 * depends on the station's route count. The real-time requests share one CompositeDisposable,
 * which is cleared whenever a new station list arrives and disposed when the screen is destroyed.
 */
package com.eltavik.cardpass.page.bus;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.CenterLayoutManager;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.adapter.itemview.realtimebus.EmptyStationItemView;
import com.eltavik.cardpass.adapter.itemview.realtimebus.MoreStationItemView;
import com.eltavik.cardpass.adapter.itemview.realtimebus.ThreeStationItemView;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.bus.BusRealTimeBean;
import com.eltavik.cardpass.bean.bus.BusRouteBean;
import com.eltavik.cardpass.bean.bus.BusStationBean;
import com.eltavik.cardpass.helper.LocationHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.builders.DefaultBindableLayoutBuilder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/busnearbystation")
public class NearByStationActivity extends BaseActivity {
    /**
     * The same list instance is handed to the adapter, so indexOf on it gives the row position to
     * redraw.
     */
    List<BusStationBean> stations = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Coordinates from the last successful location fix, read by loadNearbyStations.
     */
    double latitude, longitude;
    RecyclerMultiAdapter adapter;
    /**
     * Holds only the real-time bus subscriptions, so a new station list can cancel the requests
     * made for the previous one.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_station;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so pending real-time responses stop calling back into the adapter
        // of a destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return "附近站点";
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
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText("附近站点");
        activityHelper.setContentText("搜索");
        activityHelper.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openBusSearch();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerview.setLayoutManager(new CenterLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(NearByStationActivity.this, 1, dp2px(10), getResources().getColor(R.color.card_background)));

        io.nlopez.smartadapters.SmartAdapter.MultiAdaptersCreator builder = io.nlopez.smartadapters.SmartAdapter.empty();
        // One bean class is mapped to three views, which works only because allowsMultimapping
        // returns true; viewType then picks among them per item.
        builder.map(BusStationBean.class, EmptyStationItemView.class);
        builder.map(BusStationBean.class, ThreeStationItemView.class);
        builder.map(BusStationBean.class, MoreStationItemView.class);
        // Pick the item view by the number of routes passing the station
        builder.builder(new DefaultBindableLayoutBuilder() {
            @Override
            public Class<? extends io.nlopez.smartadapters.views.BindableLayout> viewType(@NonNull Object object, int index, @NonNull io.nlopez.smartadapters.utils.Mapper extra) {
                // A station with null or zero routes gets EmptyStationItemView, 1 to 3 routes
                // (e.g. 2) gets ThreeStationItemView, and 4 or more (e.g. 5) gets
                // MoreStationItemView.
                if (object instanceof BusStationBean) {
                    BusStationBean stationBean = (BusStationBean) object;
                    if (stationBean.getRoutes() == null || stationBean.getRoutes().size() == 0) {
                        return EmptyStationItemView.class;
                    } else if (stationBean.getRoutes() != null && stationBean.getRoutes().size() <= 3) {
                        return ThreeStationItemView.class;
                    } else if (stationBean.getRoutes() != null && stationBean.getRoutes().size() > 3) {
                        return MoreStationItemView.class;
                    }

                }
                // Any object that is not a BusStationBean falls back to the default view lookup.
                return super.viewType(object, index, extra);
            }

            @Override
            public boolean allowsMultimapping() {
                return true;
            }
        });

        adapter = builder.into(recyclerview);
        adapter.setViewEventListener(new io.nlopez.smartadapters.utils.ViewEventListener() {
            @Override
            public void onViewEvent(int index, Object object, int type, View view) {
                // Any event raised by a row view scrolls the list to that row, whatever the event
                // type.
                recyclerview.smoothScrollToPosition(index);
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                requestLocation();
            }
        });
        // autoRefresh fires the refresh listener, so the first location and station load runs
        // without a pull from the user.
        refreshLayout.autoRefresh();
    }

    /**
     * If locating fails, only the spinner is stopped, so the current list and the previous
     * coordinates stay as they were.
     */
    private void requestLocation() {
        LocationHelper.locate(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                loadNearbyStations();
            }

            @Override
            public void onError() {
                refreshLayout.finishRefresh();
            }
        });
    }

    private void loadNearbyStations() {
        // Uses a search radius argument of 500, which is half the value the QR screen passes for
        // the same request.
        CardHttpRequest.getInstance()
                .getNearByBusStations(latitude, longitude, 500)
                .subscribe(new HttpSubscriber<List<BusStationBean>>() {
                    @Override
                    public void onSuccess(List<BusStationBean> data) {
                        refreshLayout.finishRefresh();
                        // Clearing here cancels real-time requests still running for the old list
                        // before the list is replaced.
                        disposables.clear();
                        stations.clear();
                        stations.addAll(data);
                        adapter.setItems(stations);
                        // Starts one independent real-time load per station, each added to
                        // disposables.
                        for (final BusStationBean station : stations) {
                            loadRealTimeBus(station);
                        }
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {
                        refreshLayout.finishRefresh();
                        showShortToast(except.errorMessage);
                    }
                });
    }

    private void loadRealTimeBus(final BusStationBean station) {
        // A null route list makes no request; an empty list builds a Flowable that completes at
        // once with no row update.
        if (station.getRoutes() == null) {
            return;
        }
        // flatMap runs one real-time request per route, and its true flag delays errors, so one
        // failing route does not stop results from the others.
        disposables.add(Flowable.fromIterable(station.getRoutes())
                .flatMap(new Function<BusRouteBean, org.reactivestreams.Publisher<List<BusRealTimeBean>>>() {
                    @Override
                    public org.reactivestreams.Publisher<List<BusRealTimeBean>> apply(final BusRouteBean bean) throws Exception {
                        return CardHttpRequest.getInstance()
                                .getRealTimeBusInfo("" + bean.getRouteId(), "" + station.getStationId(), "1")
                                .map(new Function<List<BusRealTimeBean>, List<BusRealTimeBean>>() {
                                    @Override
                                    public List<BusRealTimeBean> apply(List<BusRealTimeBean> busRealTimeBeans) throws Exception {
                                        // The result is written onto the route bean that the row
                                        // renders; the returned list only signals that a redraw is
                                        // due.
                                        bean.setRealTimeList(busRealTimeBeans);
                                        return busRealTimeBeans;
                                    }
                                });
                    }
                }, true)
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<List<BusRealTimeBean>>() {

                    @Override
                    public void onNext(List<BusRealTimeBean> busRealTimeBeans) {
                        // onNext fires once per route, so a station with 4 routes can be redrawn
                        // up to 4 times; a station no longer in the list gives -1 and is skipped.
                        int index = stations.indexOf(station);
                        if (index >= 0) {
                            adapter.notifyItemChanged(index);
                        }
                    }

                    // Completion needs no action, because each route's row was already redrawn in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }

                    // Errors are ignored, so routes whose request failed keep whatever real-time
                    // data they had before.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));

    }

}
