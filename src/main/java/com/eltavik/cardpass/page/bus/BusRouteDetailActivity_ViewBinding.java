/*
 * Binds the activity's views and three click handlers by resource id, and can later undo the
 * binding. The constructor assigns each required view to the matching activity field. It also
 * wraps refresh, busQr and changeDirection in debouncing listeners and keeps the clicked views so
 * that unbind can detach them. unbind nulls the activity's view fields and removes the listeners.
 * It can run only once: a second call throws IllegalStateException because target is already
 * cleared.
 */
package com.eltavik.cardpass.page.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class BusRouteDetailActivity_ViewBinding implements Unbinder {
  private BusRouteDetailActivity target;

  private View refreshView;

  private View busQrView;

  private View changeDirectionView;

  @UiThread
  public BusRouteDetailActivity_ViewBinding(final BusRouteDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that ButterKnife raises when the view is
    // missing or has the wrong type.
    target.route_name = Utils.findRequiredViewAsType(source, R.id.route_name, "field 'route_name'", TextView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.station_name = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'station_name'", TextView.class);
    target.bus_send_time = Utils.findRequiredViewAsType(source, R.id.bus_send_time, "field 'bus_send_time'", TextView.class);
    target.zhan_icon = Utils.findRequiredViewAsType(source, R.id.zhan_icon, "field 'zhan_icon'", ImageView.class);
    target.refresh_icon = Utils.findRequiredViewAsType(source, R.id.refresh_icon, "field 'refresh_icon'", ImageView.class);
    target.time_1_text = Utils.findRequiredViewAsType(source, R.id.time_1_text, "field 'time_1_text'", TextView.class);
    target.time_2_text = Utils.findRequiredViewAsType(source, R.id.time_2_text, "field 'time_2_text'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    refreshView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap triggers a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhan_qr, "method 'busQr'");
    busQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.busQr();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_direction, "method 'changeDirection'");
    changeDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeDirection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.route_name = null;
    target.to = null;
    target.price = null;
    target.station_name = null;
    target.bus_send_time = null;
    target.zhan_icon = null;
    target.refresh_icon = null;
    target.time_1_text = null;
    target.time_2_text = null;
    target.recyclerview = null;

    // Removing each listener drops its reference to the activity before the stored view is
    // released.
    refreshView.setOnClickListener(null);
    refreshView = null;
    busQrView.setOnClickListener(null);
    busQrView = null;
    changeDirectionView.setOnClickListener(null);
    changeDirectionView = null;
  }
}
