/*
 * Lists one bus route by name; tapping the row opens the route detail page for that route's id,
 * with -1 as the second argument.
 */
package com.eltavik.cardpass.adapter.itemview.realtimebus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.bus.BusRouteBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class BusRouteItemView extends BindableRelativeLayout<BusRouteBean> {

    @BindView(R.id.route_name)
    TextView route_name;

    public BusRouteItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_realline_bus_line;
    }

    @Override
    public void bind(BusRouteBean bean) {
        route_name.setText(bean.getRouteName());
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The route id is read from the bean captured at this bind, so a reused row opens
                // the route it currently shows.
                AppRouter.openBusRouteDetailTwo(bean.getRouteId(),-1L);

            }
        });
    }


}
