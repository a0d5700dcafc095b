/*
 * Attaches the station name and distance text views by id, and clears them on unbind. Each lookup
 * requires the view to exist and be a TextView, and otherwise throws with the quoted field name.
 * Unbind throws if the bindings were already cleared.
 */
package com.eltavik.cardpass.adapter.itemview.realtimebus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class EmptyStationItemView_ViewBinding implements Unbinder {
  private EmptyStationItemView target;

  @UiThread
  public EmptyStationItemView_ViewBinding(EmptyStationItemView target, View source) {
    this.target = target;

    target.station_name = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'station_name'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyStationItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.station_name = null;
    target.distance = null;
  }
}
