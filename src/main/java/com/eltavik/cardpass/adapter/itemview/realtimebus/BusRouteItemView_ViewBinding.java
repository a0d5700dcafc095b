/*
 * Attaches the route name text view of a bus route row by id and releases it on unbind, which
 * throws if called a second time.
 */
package com.eltavik.cardpass.adapter.itemview.realtimebus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class BusRouteItemView_ViewBinding implements Unbinder {
  private BusRouteItemView target;

  @UiThread
  public BusRouteItemView_ViewBinding(BusRouteItemView target, View source) {
    this.target = target;

    // Fails with an error naming 'route_name' if the layout lacks that id or the view there is not
    // a TextView.
    target.route_name = Utils.findRequiredViewAsType(source, R.id.route_name, "field 'route_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.route_name = null;
  }
}
