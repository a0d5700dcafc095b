/*
 * Renders the steps of one bus route scheme as an itinerary, one SchemeBusStep per row, through
 * CommonAdapter's convert callback. Each step is matched in a fixed order: start, end, walk with
 * positive distance, then bus with at least one line. The match sets the icon, label, text size,
 * the time field and the visibility of start_border and end_border. The start row hides
 * start_border and the end row hides end_border.
 */
package com.eltavik.cardpass.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.route.RouteBusLineItem;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.SchemeBusStep;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.location.LocationUtils;

import java.util.List;

public class BusRouteDetialAdapter extends CommonAdapter<SchemeBusStep> {
    public BusRouteDetialAdapter(Context context, List<SchemeBusStep> datas) {
        super(context, R.layout.item_bus_route_detial, datas);
    }

    @Override
    public void convert(CommonViewHolder holder, SchemeBusStep stepEntity) {
        // Checks run in this order, so a step flagged both start and walk renders as start. A step
        // that matches none, such as a walk of 0 m or a bus with no lines, changes nothing and
        // keeps what the recycled row last showed.
        if (stepEntity.isStart()) {
            holder.setTextSize(R.id.name, 16);
            holder.setVisibility(R.id.start_border, View.INVISIBLE);
            holder.setVisibility(R.id.end_border, View.VISIBLE);
            holder.setImageResource(R.id.image, R.mipmap.b1);
            holder.setText(R.id.name, "出发");
            holder.setVisibility(R.id.time, View.GONE);
        } else if (stepEntity.isEnd()) {
            holder.setTextSize(R.id.name, 16);
            holder.setVisibility(R.id.start_border, View.VISIBLE);
            holder.setVisibility(R.id.end_border, View.INVISIBLE);
            holder.setImageResource(R.id.image, R.mipmap.b2);
            holder.setText(R.id.name, "到达终点");
            holder.setVisibility(R.id.time, View.GONE);
        } else if (stepEntity.isWalk() && stepEntity.getWalk() != null && stepEntity.getWalk().getDistance() > 0) {
            holder.setTextSize(R.id.name, 16);
            holder.setVisibility(R.id.start_border, View.VISIBLE);
            holder.setVisibility(R.id.end_border, View.VISIBLE);
            holder.setImageResource(R.id.image, R.mipmap.b3);
            // The int cast truncates the distance; for example, 152.8 shows as 152.
            holder.setText(R.id.name, "步行" + (int) stepEntity.getWalk().getDistance() + "米");
            holder.setVisibility(R.id.time, View.GONE);
        } else if (stepEntity.isBus() && stepEntity.getBusLines().size() > 0) {
            holder.setVisibility(R.id.start_border, View.VISIBLE);
            holder.setVisibility(R.id.end_border, View.VISIBLE);
            // Smaller than the 16 used by other rows, since bus text can span several lines.
            holder.setTextSize(R.id.name, 14);
            holder.setImageResource(R.id.image, R.mipmap.b4);
            String name = "";
            for (int i = 0; i < stepEntity.getBusLines().size(); i++) {
                // Each entry is the simplified line name, passed stations plus one, and departure
                // -> arrival; for example, 4 passed stations shows as 5站. Each list element is
                // cast to RouteBusLineItem.
                name = name + LocationUtils.getSimpleBusLineName(((RouteBusLineItem) stepEntity.getBusLines().get(i)).getBusLineName()) + " " + (((RouteBusLineItem) stepEntity.getBusLines().get(i)).getPassStationNum() + 1)
                        + "站 " + ((RouteBusLineItem) stepEntity.getBusLines().get(i)).
                        getDepartureBusStation().getBusStationName() + " -> " +
                        ((RouteBusLineItem) stepEntity.getBusLines().get(i)).getArrivalBusStation().getBusStationName();
                // A newline goes only between entries, so the last one has no trailing break.
                if (i < stepEntity.getBusLines().size() - 1) {
                    name += "\n";
                }
            }
            holder.setText(R.id.name, name);
            holder.setVisibility(R.id.time, View.VISIBLE);
            // The time comes from the first line's duration only, truncated to int before
            // LocationUtils.getFriendlyTime formats it.
            holder.setText(R.id.time, LocationUtils.getFriendlyTime((int) ((RouteBusLineItem) stepEntity.getBusLines().get(0)).getDuration()));
        }
    }
}
