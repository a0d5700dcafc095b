/*
 * Expandable list of nearby bus stations. Each BusNearByBean is a group titled by its tag name,
 * and its getStations() entries are the children. Each child shows the station name and the
 * distance with 米 appended. Tapping a child row passes the child position and that station's bean
 * to the ItemLinsener given through setLinsener. Expand/collapse updates the group's label and
 * arrow image and always allows the toggle.
 */
package com.eltavik.cardpass.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.IntRange;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusNearByBean;
import com.eltavik.cardpass.bean.BusStationBean;

import java.util.List;

public class BusNearByAdapter extends AbstractExpandableItemAdapter<BusNearByAdapter.GroupViewHolder, BusNearByAdapter.ChildViewHolder> {

    Context context;
    List<BusNearByBean> nearbys;
    /**
     * Set after construction through setLinsener; click handlers read this field at tap time, so a
     * listener set after binding still gets clicks.
     */
    ItemLinsener linsener;

    public BusNearByAdapter(Context context, List<BusNearByBean> nearbys) {
        this.context = context;
        this.nearbys = nearbys;
        this.setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return nearbys.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The child count is the size of that group's getStations() list.
        return nearbys.get(groupPosition).getStations().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids here and in getChildId.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, @IntRange(from = -8388608, to = 8388607) int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_nearby_group, parent, false);
        return new GroupViewHolder(v);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, @IntRange(from = -8388608, to = 8388607) int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_nearby_item, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, @IntRange(from = -8388608, to = 8388607) int viewType) {
        holder.title.setText(nearbys.get(groupPosition).getTag_name());
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder,final int groupPosition,final int childPosition, @IntRange(from = -8388608, to = 8388607) int viewType) {
        // The station name comes from the BusStationBean nested inside each station entry.
        holder.bus_line_name.setText(nearbys.get(groupPosition).getStations().get(childPosition).getBusStationBean().getBusStationName());
        // The distance is concatenated as-is; for example, a distance of 250 shows as "250米".
        holder.distanse.setText(nearbys.get(groupPosition).getStations().get(childPosition).getDistance() + "米");
        // A fresh listener replaces the old one on each bind, so a recycled row reports the group
        // and child it was last bound to.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only childPosition, the index within the group, is passed, not groupPosition;
                // both are final so this anonymous class can capture them.
                linsener.OnItemClickListener(childPosition,nearbys.get(groupPosition).getStations().get(childPosition));
            }
        });
    }


    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // expand is the requested new state; the label and arrow image are swapped before the
        // library opens or closes the group.
        if (expand) {
            holder.state_text.setText("展开");
            holder.state_image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.e4));
        } else {
            holder.state_text.setText("收起");
            holder.state_image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.e3));
        }
        // Always true, so every tap position may toggle the group.
        return true;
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
        TextView distanse, bus_line_name;
        /**
         * The whole-row container, used as the click target in onBindChildViewHolder.
         */
        LinearLayout parent;

        public ChildViewHolder(View itemView) {
            super(itemView);
            distanse = (TextView) itemView.findViewById(R.id.distanse);
            bus_line_name = (TextView) itemView.findViewById(R.id.bus_line_name);
            parent=(LinearLayout)itemView.findViewById(R.id.parent);
        }
    }

    public void setLinsener(ItemLinsener linsener) {
        this.linsener = linsener;
    }

    /**
     * Receives the child's index inside its group plus the station object taken from
     * getStations().
     */
    public interface ItemLinsener {
        void OnItemClickListener(int position, BusStationBean station);
    }
}
