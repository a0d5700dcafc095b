/*
 * Binds BusStationDetail's list, refresh layout, station name and distance views by id under
 * source, with a type check on each. unbind sets them back to null. The target is cleared before
 * the fields, so a second unbind throws IllegalStateException instead of running again.
 */
package com.eltavik.cardpass.page.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eltavik.cardpass.R;

public class BusStationDetail_ViewBinding implements Unbinder {
  private BusStationDetail target;

  @UiThread
  public BusStationDetail_ViewBinding(BusStationDetail target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws at this point, so the activity's code can assume
    // these four fields are set once binding succeeds.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.station_name = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'station_name'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStationDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.station_name = null;
    target.distance = null;
  }
}
