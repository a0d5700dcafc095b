/*
 * Shows grouped saved bus lines in an expandable RecyclerView. onViewCreated rebuilds the group
 * list and restores the expansion state saved earlier, and initView then wires the adapter through
 * the expandable item manager. onSaveInstanceState writes that manager's state back under the same
 * key, so groups a user opened stay open after the fragment is recreated.
 */
package com.eltavik.cardpass.pages.home.bus.fragment;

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

import com.amap.api.services.busline.BusLineItem;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BusCollectionAdapter;
import com.eltavik.cardpass.bean.BusCollectionBean;
import com.eltavik.cardpass.bean.BusLineBean;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CollcetionFragment extends BaseFragment {

    View view;

    /**
     * Bundle key shared by the save and restore steps; both must use the same string or the
     * expansion state is lost.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";
    List<BusCollectionBean> collcets = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    BusCollectionAdapter adapter;
    Parcelable eimSavedState;
    RecyclerViewExpandableItemManager itemManager;
    RecyclerView.Adapter wrappedAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bus_collection, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list field outlives the view, so it is cleared before refilling; without this,
        // returning to the fragment would append three more groups each time.
        collcets.clear();
        fakeData();
        // With no saved bundle this is a first start, and the manager is built with null, meaning
        // no restored state.
        eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        itemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // itemManager stays null until onViewCreated has run.
        if (itemManager != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, itemManager.getSavedState());
        }
    }

    public void initView() {
        adapter = new BusCollectionAdapter(context, collcets);
        // The manager wraps the raw adapter, the wrapped one is set on the RecyclerView, and the
        // manager is then attached; this wiring lets the manager handle group expand and collapse.
        wrappedAdapter = itemManager.createWrappedAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new RecyclerViewDivider(context, 1, dip2px(context,1), Color.parseColor("#dddddd")));
        recyclerview.setAdapter(wrappedAdapter);
        itemManager.attachRecyclerView(recyclerview);
    }

    /**
     * Fills collcets with three groups of types 1, 2 and 3. All three share one two-entry list,
     * and both entries wrap the same BusLineItem, so each group shows the same line twice.
     */
    public void fakeData() {
        List<BusLineBean> stationItems  = new ArrayList<>();
        BusLineItem item = new BusLineItem();
        item.setBusLineName("103路");
        stationItems.add(new BusLineBean().setBusLineItem(item));
        stationItems.add(new BusLineBean().setBusLineItem(item));
        collcets.add(new BusCollectionBean().setTag_name("上班").setType(1).setLines(stationItems));
        collcets.add(new BusCollectionBean().setTag_name("下班").setType(2).setLines(stationItems));
        collcets.add(new BusCollectionBean().setTag_name("其他").setType(3).setLines(stationItems));
    }
}
