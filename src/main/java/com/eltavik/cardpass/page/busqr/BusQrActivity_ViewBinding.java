/*
 * Binds BusQrActivity's seven annotated view fields by id and wires the nearby-station view's
 * clicks to toNearByBusStation. unbind clears those fields and removes the click listener, and it
 * throws if it is called a second time.
 */
package com.eltavik.cardpass.page.busqr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.eltavik.cardpass.R;

public class BusQrActivity_ViewBinding implements Unbinder {
  private BusQrActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View nearByStationButton;

  @UiThread
  public BusQrActivity_ViewBinding(final BusQrActivity target, View source) {
    this.target = target;

    View view;
    target.account_money = Utils.findRequiredViewAsType(source, R.id.account_money, "field 'account_money'", TextView.class);
    target.qr_image = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'qr_image'", ImageView.class);
    target.ad_banner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'ad_banner'", Banner.class);
    target.gone_time_tx = Utils.findRequiredViewAsType(source, R.id.gone_time_tx, "field 'gone_time_tx'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.station_name = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'station_name'", TextView.class);
    target.line_num = Utils.findRequiredViewAsType(source, R.id.line_num, "field 'line_num'", TextView.class);
    // findRequiredView fails if the layout has no view with this id, so the click binding cannot
    // be silently skipped.
    view = Utils.findRequiredView(source, R.id.nearby_station, "method 'toNearByBusStation'");
    nearByStationButton = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
    // rapid taps do not open the nearby-station page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNearByBusStation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusQrActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_money = null;
    target.qr_image = null;
    target.ad_banner = null;
    target.gone_time_tx = null;
    target.distance = null;
    target.station_name = null;
    target.line_num = null;

    // Removing the listener drops the reference it holds to the activity through target.
    nearByStationButton.setOnClickListener(null);
    nearByStationButton = null;
  }
}
