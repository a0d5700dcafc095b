/*
 * Renders one bus station search result as a row: the station's name, and in the info text how
 * many bus lines serve it, taken from the wrapped BusStationItem. Tapping the row reports action
 * id 2 through the smartadapters item-action callback.
 */
package com.eltavik.cardpass.pages.home.bus.activity.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusStationBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class BusStationItemView  extends BindableRelativeLayout<BusStationBean> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.info)
    TextView info;
    public BusStationItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bus_search_result_station;
    }

    @Override
    public void bind(BusStationBean station) {
        name.setText(station.getBusStationBean().getBusStationName());
        // The number is the size of the station's line list, so a station served by 3 lines shows
        // 3 between the two fixed text pieces.
        info.setText("途径" + station.getBusStationBean().getBusLineItems().size()+"条线路");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(2);
            }
        });
    }
}
