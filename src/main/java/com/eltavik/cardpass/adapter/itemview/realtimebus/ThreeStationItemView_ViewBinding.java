/*
 * Connects a ThreeStationItemView to the views inside its layout. The constructor looks up fifteen
 * ids under source and stores them in the target's fields. unbind later sets those same fields to
 * null and drops the target. Construction must come first, and unbind may run only once.
 */
package com.eltavik.cardpass.adapter.itemview.realtimebus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.eltavik.cardpass.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThreeStationItemView_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private ThreeStationItemView target;

  @UiThread
  public ThreeStationItemView_ViewBinding(ThreeStationItemView target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to TextView. The quoted field
    // text goes into the error Butterknife raises when the id is missing or has the wrong type, so
    // a layout lacking any of these ids fails here.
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
    // The three group views and name_lin are stored as plain View, with no cast.
    target.one_group = Utils.findRequiredView(source, R.id.one_group, "field 'one_group'");
    target.two_group = Utils.findRequiredView(source, R.id.two_group, "field 'two_group'");
    target.three_group = Utils.findRequiredView(source, R.id.three_group, "field 'three_group'");
    target.name_lin = Utils.findRequiredView(source, R.id.name_lin, "field 'name_lin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeStationItemView target = this.target;
    // A second unbind call reaches this throw, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
