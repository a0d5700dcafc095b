/*
 * Shows a station row with its name and distance and no click action, using the no-result layout.
 */
package com.eltavik.cardpass.adapter.itemview.realtimebus;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.bus.BusStationBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class EmptyStationItemView extends BindableRelativeLayout<BusStationBean> {

    @BindView(R.id.station_name)
    TextView station_name;

    @BindView(R.id.distance)
    TextView distance;


    public EmptyStationItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_realltime_bus_no_result;
    }

    @Override
    public void bind(BusStationBean bean) {
        station_name.setText(bean.getStationName());
        // The distance gets an "m" suffix by string concatenation, so a value of 350 shows as
        // "350m".
        distance.setText(bean.getDistanceMe()+"m");
    }
}
