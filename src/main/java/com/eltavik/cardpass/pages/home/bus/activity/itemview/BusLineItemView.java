/*
 * Renders one bus line search result as a row: the line's name, and in the info text the number of
 * stations the line passes, read from the wrapped BusLineItem. Tapping the row reports action id 1
 * through the smartadapters item-action callback.
 */
package com.eltavik.cardpass.pages.home.bus.activity.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusLineBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class BusLineItemView extends BindableRelativeLayout<BusLineBean> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.info)
    TextView info;
    public BusLineItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bus_search_result_line;
    }

    @Override
    public void bind(BusLineBean line) {
        name.setText(line.getBusLineItem().getBusLineName());
        info.setText("途径" + line.getBusLineItem().getBusStations().size()+"个站点");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action id 1 marks a line tap, while BusStationItemView reports a station tap as
                // 2, so one listener can tell the two apart.
                notifyItemAction(1);
            }
        });
    }
}
