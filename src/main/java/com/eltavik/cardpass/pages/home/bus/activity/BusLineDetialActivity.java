/*
 * Line detail screen that reloads a bus line by its id before it shows anything. onCreate reads
 * the Parcelable "line" extra and starts a line query through the BusSearchActivity base class.
 * When the query succeeds, onQueryLineSuccess copies the first result's stations into both the
 * line object and a wrapped station list, and only then does initView fill the header and build a
 * horizontal station strip with single selection. The bus-time and collection buttons forward the
 * same line object to BusLineTimeActivity and BusLineActivity, so after a successful query they
 * receive the line holding the queried stations.
 */
package com.eltavik.cardpass.pages.home.bus.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationResult;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusLineBean;
import com.eltavik.cardpass.bean.BusStationBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.location.BusSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class BusLineDetialActivity extends BusSearchActivity {

    CommonAdapter adapter;
    @BindView(R.id.bus_time)
    LinearLayout bus_time;
    @BindView(R.id.collection)
    LinearLayout collection;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.time)
    TextView time;

    List<BusStationBean> stations = new ArrayList<>();

    BusLineBean line;



    /**
     * Index of the one checked station in stations, or -1 while none is checked.
     */
    int check_position = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_line_detail);
        ButterKnife.bind(this);
        // Without a "line" extra no query runs, so the title, header and list all stay empty.
        if (getIntent().hasExtra("line")){
            line = getIntent().getParcelableExtra("line");
            search();
        }
    }



    @OnClick({R.id.bus_time, R.id.collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bus_time:
                Intent i_time = new Intent(this,BusLineTimeActivity.class);
                Bundle b_time = new Bundle();
                b_time.putParcelable("line",line);
                i_time.putExtras(b_time);
                startActivity(i_time);
                break;
            case R.id.collection:
                Intent i = new Intent(this,BusLineActivity.class);
                Bundle b = new Bundle();
                b.putParcelable("line",line);
                i.putExtras(b);
                startActivity(i);
                break;
        }
    }

    /**
     * 搜索线路
     */
    private void search(){
        // The type and the value must be set before queryLine, which runs the query with them; the
        // result comes back through onQueryLineSuccess or onQueryLineError.
        setQueryLineType(BusLineQuery.SearchType.BY_LINE_ID);
        setQueryLine(line.getBusLineItem().getBusLineId());
        queryLine();
    }

    /**
     * Runs only after a successful query, because it reads the stations that onQueryLineSuccess
     * just stored on the line.
     */
    private void initView() {
        line.getBusLineItem().getBusLineId();
        setTitle(line.getBusLineItem().getBusLineName());
        // The route text needs at least one station; with one station both ends show the same
        // name.
        if (line.getBusLineItem().getBusStations().size()>0){
            info.setText(line.getBusLineItem().getBusStations().get(0).getBusStationName()
                    + " -> "+line.getBusLineItem().getBusStations().get(line.getBusLineItem().getBusStations().size()-1).getBusStationName());
        }
        time.setText(line.getBusLineItem().getFirstBusTime() + " - " + line.getBusLineItem().getLastBusTime());
        adapter = new CommonAdapter<BusStationBean>(this,R.layout.item_bus_station_detial,stations){
            @Override
            public void convert(CommonViewHolder holder, BusStationBean busStationBean) {

            }

            @Override
            public void convert(CommonViewHolder holder, final BusStationBean busStationBean, final int posotion) {
                // The number label is the zero-based position, so the first station is labelled 0.
                holder.setText(R.id.number,posotion+"");
                holder.setText(R.id.name,busStationBean.getBusStationBean().getBusStationName());
                holder.setTextColor(R.id.number,busStationBean.isChecked() ? Color.parseColor("#ff3b3b") : Color.parseColor("#999999"));
                holder.setTextColor(R.id.name,busStationBean.isChecked() ? Color.parseColor("#ff3b3b") : Color.parseColor("#333333"));
                // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked
                // cells keep the same size in the horizontal strip.
                holder.setVisibility(R.id.location,busStationBean.isChecked()?View.VISIBLE: View.INVISIBLE);
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same single-selection rule as the other station lists: a tap on the
                        // checked cell is ignored; otherwise the new cell is checked, the old one
                        // unchecked and all cells redrawn.
                        if (posotion != check_position){
                            stations.get(posotion).setChecked(true);
                            if (check_position>-1){
                                stations.get(check_position).setChecked(false);
                            }
                            check_position = posotion;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stations run left to right in line order.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onQueryLineSuccess(BusLineResult busLineResult) {
        // Only the first returned line is used; an empty result leaves the screen unfilled and
        // initView is never called.
        if (busLineResult.getBusLines().size()>0){
            // Storing the stations on line is what lets the click handlers pass on a line with its
            // full station list.
            line.getBusLineItem().setBusStations(busLineResult.getBusLines().get(0).getBusStations());
            for (BusStationItem stationBean : busLineResult.getBusLines().get(0).getBusStations()){
                stations.add(new BusStationBean().setBusStationBean(stationBean));
            }
            initView();
        }
    }

    @Override
    public void onQueryLineError(BusLineResult busLineResult) {

    }

    @Override
    public void onQueryStationSuccess(BusStationResult busStationResult) {

    }

    @Override
    public void onQueryStationError(BusStationResult busStationResult) {

    }
}
