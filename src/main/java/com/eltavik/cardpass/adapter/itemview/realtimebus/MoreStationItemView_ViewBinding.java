/*
 * Connects MoreStationItemView to its inflated layout. The constructor looks up each id in source
 * and stores the view in the target's matching field; unbind sets those fields back to null. A
 * required lookup fails with an error naming the field when an id is missing or the view has
 * another type, so the layout and the @BindView list must agree. unbind may run only once, because
 * the target reference is already cleared after the first call.
 */
package com.eltavik.cardpass.adapter.itemview.realtimebus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * ButterKnife.bind creates this on the UI thread, and it holds a single target.
 */
public class MoreStationItemView_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, and null means the bindings are already gone.
     */
    private MoreStationItemView target;

    @UiThread
    public MoreStationItemView_ViewBinding(MoreStationItemView target, View source) {
        this.target = target;

        // Typed lookups cast to the declared field class, so an id that points at a different
        // widget fails here rather than later.
        target.station_name = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'station_name'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.one_name = Utils.findRequiredViewAsType(source, R.id.one_name, "field 'one_name'", TextView.class);
        target.one_way = Utils.findRequiredViewAsType(source, R.id.one_way, "field 'one_way'", TextView.class);
        target.one_time = Utils.findRequiredViewAsType(source, R.id.one_time, "field 'one_time'", TextView.class);
        target.two_name = Utils.findRequiredViewAsType(source, R.id.two_name, "field 'two_name'", TextView.class);
        target.two_way = Utils.findRequiredViewAsType(source, R.id.two_way, "field 'two_way'", TextView.class);
        target.two_time = Utils.findRequiredViewAsType(source, R.id.two_time, "field 'two_time'", TextView.class);
        target.three_name = Utils.findRequiredViewAsType(source, R.id.three_name, "field 'three_name'", TextView.class);
        target.three_way = Utils.findRequiredViewAsType(source, R.id.three_way, "field 'three_way'", TextView.class);
        target.three_time = Utils.findRequiredViewAsType(source, R.id.three_time, "field 'three_time'", TextView.class);
        // Containers and the divider are stored as plain View, so no cast is checked for them.
        target.one_group = Utils.findRequiredView(source, R.id.one_group, "field 'one_group'");
        target.two_group = Utils.findRequiredView(source, R.id.two_group, "field 'two_group'");
        target.three_group = Utils.findRequiredView(source, R.id.three_group, "field 'three_group'");
        target.name_lin = Utils.findRequiredView(source, R.id.name_lin, "field 'name_lin'");
        target.expanded_layout = Utils.findRequiredViewAsType(source, R.id.expanded_layout, "field 'expanded_layout'", ExpandableLayout.class);
        target.preview_recycler = Utils.findRequiredViewAsType(source, R.id.preview_recycler, "field 'preview_recycler'", RecyclerView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.rot_img = Utils.findRequiredViewAsType(source, R.id.rot_img, "field 'rot_img'", ImageView.class);
        target.content_recycler = Utils.findRequiredViewAsType(source, R.id.content_recycler, "field 'content_recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreStationItemView target = this.target;
        // Reading and clearing the field first makes a second unbind throw instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the view references the item view holds.
        target.station_name = null;
        target.distance = null;
        target.one_name = null;
        target.one_way = null;
        target.one_time = null;
        target.two_name = null;
        target.two_way = null;
        target.two_time = null;
        target.three_name = null;
        target.three_way = null;
        target.three_time = null;
        target.one_group = null;
        target.two_group = null;
        target.three_group = null;
        target.name_lin = null;
        target.expanded_layout = null;
        target.preview_recycler = null;
        target.line = null;
        target.rot_img = null;
        target.content_recycler = null;
    }
}
