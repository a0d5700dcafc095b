/*
 * Shows bus stations near the current position, fetched from a server, in an expandable list with
 * pull-to-refresh. onViewCreated creates the expandable item manager and calls initView, which
 * requests a location, wires the adapter and swipe layout and makes a first request. Later
 * location fixes and pull gestures call getNearByStations again. Each response replaces the
 * contents of the list the adapter holds.
 */
package com.eltavik.cardpass.pages.home.bus.fragment.nearby;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BusNearByAdapterTwo;
import com.eltavik.cardpass.bean.BusNearByBeanTwo;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.http.BusHttp.BusHttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.location.LocationFragment;

import java.util.ArrayList;
import java.util.List;

public class NearByFragmentTwo extends LocationFragment implements SwipeRefreshLayout.OnRefreshListener{

    View view;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout id_swipe_ly;


    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";
    Parcelable eimSavedState;
    RecyclerViewExpandableItemManager itemManager;
    RecyclerView.Adapter wrappedAdapter;
    BusNearByAdapterTwo adapter ;

    /**
     * The adapter keeps this same list, so responses change it in place rather than replacing the
     * reference.
     */
    List<BusNearByBeanTwo> nearBys = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bus_nearby, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        // Location is requested before the first fetch, but the fetch below reads getLatLng right
        // away, so it uses whatever position the base class holds at that moment.
        getLocation();
        adapter = new BusNearByAdapterTwo(context, nearBys).setItemListener(new BusNearByAdapterTwo.ItemLinsener() {
            @Override
            public void onItemClick(BusNearByBeanTwo.StationBean station) {
                // A station tap only shows the station's name in a toast.
                showToast(station.getStationname());
            }
        });
        wrappedAdapter = itemManager.createWrappedAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new RecyclerViewDivider(context, 1, dip2px(context, 1), Color.parseColor("#dddddd")));
        recyclerview.setAdapter(wrappedAdapter);
        itemManager.attachRecyclerView(recyclerview);
        id_swipe_ly.setOnRefreshListener(this);
        id_swipe_ly.setColorSchemeResources(R.color.app_color,R.color.type_red,R.color.mine_image_border_red);
        getNearByStations();
    }



    private void getNearByStations() {
        // A pull gesture has already turned the spinner on, and a fetch started from code turns it
        // on here, so both paths show it.
        if(!id_swipe_ly.isRefreshing()) {
            id_swipe_ly.setRefreshing(true);
        }
        // The latitude and longitude of the stored position are sent; the result list arrives in
        // onSuccess, and a failure arrives in onErrorH.
        BusHttpMethods.getInstance().getNearByStations(getLatLng().latitude,getLatLng().longitude).
                subscribe(new ProgressSubscriber<List<BusNearByBeanTwo>>(context,false,true) {
                    @Override
                    public void onSuccess(List<BusNearByBeanTwo> stations) {
                        // Clear then addAll keeps the adapter's list reference, so
                        // notifyDataSetChanged alone redraws; an empty response leaves an empty
                        // list.
                        nearBys.clear();
                        nearBys.addAll(stations);
                        adapter.notifyDataSetChanged();
                        id_swipe_ly.setRefreshing(false);
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        // The spinner is stopped on failure too, or it would keep spinning until
                        // the next successful fetch.
                        id_swipe_ly.setRefreshing(false);
                        showToast(t.getErrorResponse());
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        itemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (itemManager != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, itemManager.getSavedState());
        }
    }

    @Override
    protected void onLocationSuccess(AMapLocation aMapLocation) {
        // adapter is null until initView runs, so a location fix that arrives earlier does not
        // start a fetch; initView makes its own first fetch.
        if(adapter != null){
            getNearByStations();
        }
    }

    @Override
    protected void onLocationErroe(int code, String info) {
        showToast("获取位置失败");
    }

    @Override
    public void onRefresh() {
        getNearByStations();
    }
}
