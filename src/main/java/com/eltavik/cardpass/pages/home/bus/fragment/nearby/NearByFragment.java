/*
 * Lists bus stations near the user in two expandable groups by walking distance. onCreateView
 * starts a POI search through the base class. onPoiSearchedSuccess splits the found stations by
 * distance, initData wraps the two lists into groups, and initView builds the adapter. Tapping a
 * station opens BusStationActivity for that station name. initView relies on the expandable item
 * manager created in onViewCreated, whose state onSaveInstanceState stores.
 */
package com.eltavik.cardpass.pages.home.bus.fragment.nearby;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BusNearByAdapter;
import com.eltavik.cardpass.bean.BusNearByBean;
import com.eltavik.cardpass.bean.BusStationBean;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.location.BusSearchFragment;
import com.eltavik.cardpass.pages.home.bus.activity.BusStationActivity;

import java.util.ArrayList;
import java.util.List;

public class NearByFragment extends BusSearchFragment {
    View view ;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";
    Parcelable eimSavedState;
    RecyclerViewExpandableItemManager itemManager;
    RecyclerView.Adapter wrappedAdapter;
    BusNearByAdapter adapter ;

    /**
     * Distance, in the units PoiItem.getDistance returns, below which a station goes into the
     * short-walk group.
     */
    int five_dis = 500;
    int fitten_dis = 100;

    List< BusNearByBean > nearByStations = new ArrayList<>();
    /**
     * Both lists are handed by reference to the group beans, so clearing and refilling them
     * changes what the groups hold.
     */
    List< BusStationBean > five_minute = new ArrayList<>();
    List< BusStationBean > fitteen_minute = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bus_nearby, container, false);
        ButterKnife.bind(this,view);
        // The search result comes back in onPoiSearchedSuccess, which is where the list gets
        // built.
        queryStationByPoi();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A restored bundle reopens groups that were expanded before recreation; a null bundle
        // starts without saved state.
        eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        itemManager = new RecyclerViewExpandableItemManager(eimSavedState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (itemManager != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, itemManager.getSavedState());
        }
    }


    private void initData() {
        BusNearByBean five_station = new BusNearByBean();
        five_station.setTag_name("步行5分钟");
        five_station.setStations(five_minute);
        BusNearByBean fitteen_station = new BusNearByBean();
        fitteen_station.setTag_name("步行5-15分钟");
        fitteen_station.setStations(fitteen_minute);

        // Clearing first keeps the list at exactly two groups, however many searches complete.
        nearByStations.clear();
        nearByStations.add(five_station);
        nearByStations.add(fitteen_station);
    }

    private void initView() {
        adapter = new BusNearByAdapter(context, nearByStations);
        wrappedAdapter = itemManager.createWrappedAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new RecyclerViewDivider(context, 1, dip2px(context,1), Color.parseColor("#dddddd")));
        recyclerview.setAdapter(wrappedAdapter);
        itemManager.attachRecyclerView(recyclerview);
        // Only the station name is passed on, under the key search_station; the distance and other
        // fields are not sent.
        adapter.setLinsener(new BusNearByAdapter.ItemLinsener() {
            @Override
            public void OnItemClickListener(int posotion, BusStationBean station) {
                Intent i = new Intent(context, BusStationActivity.class);
                i.putExtra("search_station",station.getBusStationBean().getBusStationName());
                startActivity(i);
            }
        });
    }

    @Override
    public void onQueryLineSuccess(BusLineResult busLineResult) {

    }

    @Override
    public void onQueryLineError(BusLineResult busLineResult) {

    }

    @Override
    public void onQueryStationSuccess(BusStationResult busStationResult) {
        if(busStationResult.getBusStations().size() > 0 ) {

        }
    }

    @Override
    public void onQueryStationError(BusStationResult busStationResult) {

    }

    @Override
    public void onPoiSearchedSuccess(PoiResult poiResult, int rcode) {
        // Both lists are emptied first, so a repeated search replaces the previous results instead
        // of adding to them.
        five_minute.clear();
        fitteen_minute.clear();
        for (PoiItem item : poiResult.getPois()) {
            BusStationBean stationBean = new BusStationBean();
            // A POI carries no BusStationItem of its own, so one is made that holds just the POI
            // title as the station name.
            BusStationItem  busStationItem = new BusStationItem();
            busStationItem.setBusStationName(item.getTitle());
            stationBean.setBusStationBean(busStationItem);
            stationBean.setDistance(item.getDistance());
            // Strictly less than 500 goes to the first group: a distance of 320 lands there, while
            // exactly 500 or 800 goes to the second.
            if(item.getDistance() < five_dis){
                five_minute.add(stationBean);
            }else {
                fitteen_minute.add(stationBean);
            }
        }
        // initView makes a new adapter on each successful search, so the groups must be built
        // before it reads nearByStations.
        initData();
        initView();
        adapter.notifyDataSetChanged();
    }
}
