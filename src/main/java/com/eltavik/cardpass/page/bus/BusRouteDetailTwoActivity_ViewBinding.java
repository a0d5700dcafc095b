/*
 * Wires a BusRouteDetailTwoActivity to its inflated layout. The constructor looks up each required
 * view under source by id, casts the typed ones, and stores them in the activity's fields. It also
 * attaches debounced click listeners to three views, which forward to the activity's refresh,
 * busQr and changeDir methods. Those three views are kept in this object so unbind can detach
 * their listeners later. unbind clears the activity's fields and listeners.
 */
package com.eltavik.cardpass.page.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class BusRouteDetailTwoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BusRouteDetailTwoActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it; the same holds for the next
   * two fields.
   */
  private View refreshView;

  private View busQrView;

  private View changeDirView;

  /**
   * source is the root view the ids are searched under. findRequiredView throws if an id is
   * missing, and the typed variant also throws if the view is not of the given class. A layout
   * lacking any of these views therefore fails here, rather than later with a null field. The
   * string argument names the field or method for that error message.
   */
  @UiThread
  public BusRouteDetailTwoActivity_ViewBinding(final BusRouteDetailTwoActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before the view is stored and given a
    // listener.
    View view;
    target.first_station = Utils.findRequiredViewAsType(source, R.id.first_station, "field 'first_station'", TextView.class);
    target.end_station = Utils.findRequiredViewAsType(source, R.id.end_station, "field 'end_station'", TextView.class);
    target.bus_send_time = Utils.findRequiredViewAsType(source, R.id.bus_send_time, "field 'bus_send_time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.bus_station_recycler_view = Utils.findRequiredViewAsType(source, R.id.bus_station_recycler_view, "field 'bus_station_recycler_view'", RecyclerView.class);
    target.real_time_lin = Utils.findRequiredView(source, R.id.real_time_lin, "field 'real_time_lin'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.no_real_time_info = Utils.findRequiredView(source, R.id.no_real_time_info, "field 'no_real_time_info'");
    target.real_time_info_stations_1 = Utils.findRequiredViewAsType(source, R.id.real_time_info_stations_1, "field 'real_time_info_stations_1'", TextView.class);
    target.real_time_info_time_1 = Utils.findRequiredViewAsType(source, R.id.real_time_info_time_1, "field 'real_time_info_time_1'", TextView.class);
    target.real_time_info_plate_1 = Utils.findRequiredViewAsType(source, R.id.real_time_info_plate_1, "field 'real_time_info_plate_1'", TextView.class);
    target.real_time_info_lin_2 = Utils.findRequiredView(source, R.id.real_time_info_lin_2, "field 'real_time_info_lin_2'");
    target.real_time_info_stations_2 = Utils.findRequiredViewAsType(source, R.id.real_time_info_stations_2, "field 'real_time_info_stations_2'", TextView.class);
    target.real_time_info_time_2 = Utils.findRequiredViewAsType(source, R.id.real_time_info_time_2, "field 'real_time_info_time_2'", TextView.class);
    target.real_time_info_plate_2 = Utils.findRequiredViewAsType(source, R.id.real_time_info_plate_2, "field 'real_time_info_plate_2'", TextView.class);
    target.real_time_info_lin_3 = Utils.findRequiredView(source, R.id.real_time_info_lin_3, "field 'real_time_info_lin_3'");
    target.real_time_info_stations_3 = Utils.findRequiredViewAsType(source, R.id.real_time_info_stations_3, "field 'real_time_info_stations_3'", TextView.class);
    target.real_time_info_time_3 = Utils.findRequiredViewAsType(source, R.id.real_time_info_time_3, "field 'real_time_info_time_3'", TextView.class);
    target.real_time_info_plate_3 = Utils.findRequiredViewAsType(source, R.id.real_time_info_plate_3, "field 'real_time_info_plate_3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    refreshView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread loop. A second tap on any bound view in that window is dropped, so
    // refresh cannot run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_qr, "method 'busQr'");
    busQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.busQr();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_dir, "method 'changeDir'");
    changeDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDir();
      }
    });
  }

  /**
   * Reading and nulling target before anything else makes a second call fail with
   * IllegalStateException instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BusRouteDetailTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the old view hierarchy be collected once
    // nothing else holds it.
    target.first_station = null;
    target.end_station = null;
    target.bus_send_time = null;
    target.price = null;
    target.bus_station_recycler_view = null;
    target.real_time_lin = null;
    target.line = null;
    target.no_real_time_info = null;
    target.real_time_info_stations_1 = null;
    target.real_time_info_time_1 = null;
    target.real_time_info_plate_1 = null;
    target.real_time_info_lin_2 = null;
    target.real_time_info_stations_2 = null;
    target.real_time_info_time_2 = null;
    target.real_time_info_plate_2 = null;
    target.real_time_info_lin_3 = null;
    target.real_time_info_stations_3 = null;
    target.real_time_info_time_3 = null;
    target.real_time_info_plate_3 = null;

    // The anonymous listeners refer to the activity, so removing them stops the views from keeping
    // the old target reachable.
    refreshView.setOnClickListener(null);
    refreshView = null;
    busQrView.setOnClickListener(null);
    busQrView = null;
    changeDirView.setOnClickListener(null);
    changeDirView = null;
  }
}
