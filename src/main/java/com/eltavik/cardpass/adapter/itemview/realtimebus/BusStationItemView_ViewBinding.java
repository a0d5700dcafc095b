/*
 * Attaches the icon and station name views of a station row by id, and releases both on unbind.
 * The station view's constructor tints the icon, so this binding has to run first, and
 * ButterKnife.bind in that constructor makes sure it does.
 */
package com.eltavik.cardpass.adapter.itemview.realtimebus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class BusStationItemView_ViewBinding implements Unbinder {
  private BusStationItemView target;

  @UiThread
  public BusStationItemView_ViewBinding(BusStationItemView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.station_name = Utils.findRequiredViewAsType(source, com.eltavik.cardpass.R.id.station_name, "field 'station_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is copied to a local and the field is nulled first, a second unbind sees null
    // and throws.
    BusStationItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.station_name = null;
  }
}
