/*
 * Shows a bus line's name and its first-to-last station route, taken from the Parcelable "line"
 * extra. When no extra is given, onCreate skips initView and both text views keep their layout
 * defaults.
 */
package com.eltavik.cardpass.pages.home.bus.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.busline.BusStationItem;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusLineBean;

public class BusLineTimeActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.info)
    TextView info;

    BusLineBean line;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_line_time);
        ButterKnife.bind(this);
        setTitle("线路详情");
        if (getIntent().hasExtra("line")){
            line = getIntent().getParcelableExtra("line");
            initView();
        }
    }

    private void initView() {
        name.setText(line.getBusLineItem().getBusLineName());
        // Both a null station list and an empty one leave the route text unset; otherwise it reads
        // "first->last", so a single station gives "A->A".
        if (null != line.getBusLineItem().getBusStations() && line.getBusLineItem().getBusStations().size()>0){
            info.setText(line.getBusLineItem().getBusStations().get(0).getBusStationName()
                    + "->" + line.getBusLineItem().getBusStations().get(line.getBusLineItem().getBusStations().size()-1).getBusStationName());
        }
    }
}
