/*
 * Lists one bus station by name and opens that station's detail page on tap. The icon tint is set
 * once in the constructor, since it does not depend on the bean. The name and the click target
 * change with each bind.
 */
package com.eltavik.cardpass.adapter.itemview.realtimebus;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.bean.bus.BusStationBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class BusStationItemView extends BindableRelativeLayout<BusStationBean> {

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(com.eltavik.cardpass.R.id.station_name)
    TextView station_name;

    public BusStationItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
        // This must come after ButterKnife.bind, because icon stays null until the binding assigns
        // it.
        icon.setColorFilter(Color.parseColor("#333333"));
    }

    @Override
    public int getLayoutId() {
        return com.eltavik.cardpass.R.layout.item_layout_realline_bus_station;
    }

    @Override
    public void bind(BusStationBean bean) {
        station_name.setText(bean.getStationName());

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail page is chosen by the bean's id, not by the station name.
                AppRouter.openBusStationDetail(bean.getId());

            }
        });
    }


}
