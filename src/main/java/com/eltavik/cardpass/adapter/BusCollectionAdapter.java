/*
 * Expandable list adapter for saved bus collections. Each BusCollectionBean is a group, and the
 * size of its getLines() list gives that group's child count. Group rows show the tag name and an
 * icon picked by getType(). The expand/collapse check swaps the state label and arrow image, then
 * allows the toggle. The constructor keeps a reference to the caller's list, so later changes to
 * it appear on the next bind.
 */
package com.eltavik.cardpass.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.IntRange;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusCollectionBean;

import java.util.List;

public class BusCollectionAdapter extends AbstractExpandableItemAdapter<BusCollectionAdapter.GroupViewHolder, BusCollectionAdapter.ChildViewHolder> {
    Context context;
    /**
     * Index i of this list is group i; positions from the library index straight into it.
     */
    List<BusCollectionBean> collcets;

    public BusCollectionAdapter(Context context, List<BusCollectionBean> collcets) {
        this.collcets = collcets;
        this.context = context;
        // Stable ids are requested at construction, and the id methods below supply them from
        // positions.
        this.setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return collcets.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return collcets.get(groupPosition).getLines().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself, so it follows the slot rather than the item when groups
        // move.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is used; for example, child 2 of any group returns 2.
        return childPosition;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, @IntRange(from = -8388608, to = 8388607) int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_collcetion_group, parent, false);
        return new GroupViewHolder(v);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, @IntRange(from = -8388608, to = 8388607) int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_collection_item, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, @IntRange(from = -8388608, to = 8388607) int viewType) {
        holder.title.setText(collcets.get(groupPosition).getTag_name());
        // Types 1 and 2 both use e1 and type 3 uses k3; any other value leaves whatever icon the
        // recycled holder last showed.
        switch (collcets.get(groupPosition).getType())
        {
            case 1:holder.icon.setImageResource(R.mipmap.e1);
            break;

            case 2:holder.icon.setImageResource(R.mipmap.e1);
                break;
            case 3:holder.icon.setImageResource(R.mipmap.k3);
                break;
        }

    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, @IntRange(from = -8388608, to = 8388607) int viewType) {

        holder.bus_name.setText("301");
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // expand is the requested new state, true while opening and false while closing, so the
        // label and image are updated before the library changes the group.
        if (expand) {
            holder.state_text.setText("展开");
            holder.state_image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.e4));
        } else {
            holder.state_text.setText("收起");
            holder.state_image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.e3));
        }
        // Returning true always permits the toggle, wherever in the row (x, y) the tap landed.
        return true;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Holds the group row's four views, looked up once per inflated row.
     */
    public class GroupViewHolder extends AbstractExpandableItemViewHolder {
        TextView title, state_text;
        ImageView state_image, icon;

        public GroupViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            state_text = (TextView) itemView.findViewById(R.id.state_text);
            state_image = (ImageView) itemView.findViewById(R.id.state_image);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    public class ChildViewHolder extends AbstractExpandableItemViewHolder {
        TextView bus_name;

        public ChildViewHolder(View itemView) {
            super(itemView);
            bus_name = (TextView) itemView.findViewById(R.id.bus_name);
        }
    }
}
