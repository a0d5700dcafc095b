/*
 * Variant of the nearby-station list built on BusNearByBeanTwo. Groups are titled by
 * getGroupname(), and children come from getStation(). Each child row shows the station name, the
 * passing lines after a 途径 prefix, and a distance. A tap on a child row hands the whole
 * StationBean to the listener set through setItemListener, which returns the adapter so the call
 * can be chained after construction. Expand/collapse swaps the group label and arrow image and
 * always allows the toggle.
 */
package com.eltavik.cardpass.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusNearByBeanTwo;

import java.util.List;

public class BusNearByAdapterTwo extends AbstractExpandableItemAdapter<BusNearByAdapterTwo.GroupViewHolder, BusNearByAdapterTwo.ChildViewHolder> {

    Context context;
    List<BusNearByBeanTwo> nearBys;
    ItemLinsener linsener;

    public BusNearByAdapterTwo(Context context, List<BusNearByBeanTwo> nearBys) {
        this.context = context;
        this.nearBys = nearBys;
        this.setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return nearBys.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The child count is the size of that group's getStation() list.
        return nearBys.get(groupPosition).getStation().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids here and in getChildId, so ids follow slots rather than items.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_nearby_group, parent, false);
        return new GroupViewHolder(v);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_nearby_item, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
        holder.title.setText(nearBys.get(groupPosition).getGroupname());
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        // Looked up once and made final, so the click handler captures this exact StationBean
        // instead of indexing the list again at tap time.
        final BusNearByBeanTwo.StationBean stationBean = nearBys.get(groupPosition).getStation().get(childPosition);
        holder.bus_line_name.setText(stationBean.getStationname());
        // getLines() is joined by string concatenation, so its string form appears after the
        // prefix.
        holder.bus_tujin.setText("途径 " + stationBean.getLines());
        // Passed straight to setText with no unit added.
        holder.distanse.setText(stationBean.getDistance());
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // linsener is read at tap time, so setItemListener must have been called before a
                // child row is tapped.
                linsener.onItemClick(stationBean);
            }
        });
    }


    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // expand is the requested new state; the label and image change before the library
        // performs the toggle.
        if (expand) {
            holder.state_text.setText("展开");
            holder.state_image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.e4));
        } else {
            holder.state_text.setText("收起");
            holder.state_image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.e3));
        }
        // Always true, so the toggle is allowed from any tap position.
        return true;
    }

    /**
     * Returns this for chaining, as in new BusNearByAdapterTwo(context,
     * list).setItemListener(listener).
     */
    public BusNearByAdapterTwo setItemListener(ItemLinsener itemListener) {
        this.linsener = itemListener;
        return this;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    public class GroupViewHolder extends AbstractExpandableItemViewHolder {
        TextView title, state_text;
        ImageView state_image;

        public GroupViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            state_text = (TextView) itemView.findViewById(R.id.state_text);
            state_image = (ImageView) itemView.findViewById(R.id.state_image);
        }
    }

    public class ChildViewHolder extends AbstractExpandableItemViewHolder {
        TextView distanse, bus_line_name, bus_tujin;
        LinearLayout parent;

        public ChildViewHolder(View itemView) {
            super(itemView);
            distanse = (TextView) itemView.findViewById(R.id.distanse);
            bus_line_name = (TextView) itemView.findViewById(R.id.bus_line_name);
            bus_tujin = (TextView) itemView.findViewById(R.id.bus_tujin);
            parent = (LinearLayout) itemView.findViewById(R.id.parent);
        }
    }

    /**
     * Gets the full StationBean of the tapped row, not its position.
     */
    public interface ItemLinsener {
        void onItemClick(BusNearByBeanTwo.StationBean stationBean);
    }
}
