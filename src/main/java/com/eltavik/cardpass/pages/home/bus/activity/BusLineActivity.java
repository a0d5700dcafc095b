/*
 * Station picker for a bus line received as the Parcelable "line" extra. The line's stations are
 * wrapped in BusStationBean objects, in the line's own order, and shown in a vertical list where
 * exactly one station can be checked at a time. The "完成" title button then opens a tag-choosing
 * popup if a station is checked and shows a toast if none is. The list, the checked index and the
 * adapter are shared state, and click handlers update them in place.
 */
package com.eltavik.cardpass.pages.home.bus.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.busline.BusStationItem;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusLineBean;
import com.eltavik.cardpass.bean.BusStationBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.popup.CollectionTagChoosePopUp;

import java.util.ArrayList;
import java.util.List;

public class BusLineActivity extends BaseActivity {

    CommonAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.time)
    TextView time;

    /**
     * Wrapped stations in line order; the adapter holds this same list, so index i here is row i
     * on screen.
     */
    List<BusStationBean> stations = new ArrayList<>();

    BusLineBean line;



    /**
     * Index of the one checked station, or -1 while none is checked; it is the only record of
     * which row is selected.
     */
    int check_position = -1;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_line);
        ButterKnife.bind(this);
        setTitle("站点信息");
        setRightTitle("完成");
        // Without a "line" extra nothing is built: the header stays empty, the list has no adapter
        // and the title button gets no click handler.
        if (getIntent().hasExtra("line")){
            initView();
        }
    }

    private void initView() {
        line = getIntent().getParcelableExtra("line");
        name.setText(line.getBusLineItem().getBusLineName());
        // The route text is set only when the line has stations; with a single station both ends
        // show the same name, as in "A -> A".
        if (line.getBusLineItem().getBusStations().size()>0){
            info.setText(line.getBusLineItem().getBusStations().get(0).getBusStationName()
                    + " -> "+line.getBusLineItem().getBusStations().get(line.getBusLineItem().getBusStations().size()-1).getBusStationName());
        }
        time.setText(line.getBusLineItem().getFirstBusTime() + " - " + line.getBusLineItem().getLastBusTime());

        anayseStation(line.getBusLineItem().getBusStations());

        adapter = new CommonAdapter<BusStationBean>(this, R.layout.item_bus_line_station, stations) {
            @Override
            public void convert(CommonViewHolder holder, BusStationBean busStationBean) {
                holder.setText(R.id.name, busStationBean.getBusStationBean().getBusStationName());
                // A checked row gets red text, the v2 icon and a visible check mark; every other
                // row gets dark text, the v1 icon and no check mark.
                holder.setTextColor(R.id.name,busStationBean.isChecked() ? Color.parseColor("#ff3b3b") : Color.parseColor("#333333"));
                holder.setImageResource(R.id.station_icon,busStationBean.isChecked()? R.mipmap.v2 : R.mipmap.v1);
                holder.setVisibility(R.id.check,busStationBean.isChecked()?View.VISIBLE:View.GONE);
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                LinearLayout parent_view = (LinearLayout) holder.getView(R.id.parent_view);
                parent_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row that is already checked does nothing. Otherwise, with
                        // check_position 2 and a tap on row 5, row 5 is checked, row 2 is
                        // unchecked, check_position becomes 5 and every row is redrawn.
                        if (position != check_position){
                            stations.get(position).setChecked(true);
                            if (check_position>-1){
                                stations.get(check_position).setChecked(false);
                            }
                            check_position = position;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        setRightTitleOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen tag is only written to the log with the "busline" tag; the checked
                // station is not passed to the popup.
                if (check_position>-1){
                    new CollectionTagChoosePopUp(BusLineActivity.this, new CollectionTagChoosePopUp.TagCheckListener() {
                        @Override
                        public void onTagCheck(String tag) {
                            Log.i("busline",tag);
                        }
                    }).showPopupWindow(recyclerview);
                }else {
                    showToast("请选择站点");
                }
            }
        });
    }

    private void anayseStation(List<BusStationItem> busStations) {
        for (BusStationItem station : busStations){
            stations.add(new BusStationBean().setBusStationBean(station));
        }
    }


}
