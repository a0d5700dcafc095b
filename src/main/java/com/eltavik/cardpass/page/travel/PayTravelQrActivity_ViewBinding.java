/*
 * Connects PayTravelQrActivity to its layout. The constructor finds the QR image, the countdown
 * text, the refresh view and the help button in source. It stores the first two in the activity's
 * fields and sends clicks on the QR image, refresh and help views to onClick. unbind reverses all
 * of it.
 */
package com.eltavik.cardpass.page.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class PayTravelQrActivity_ViewBinding implements Unbinder {
  private PayTravelQrActivity target;

  private View qrImageView;

  private View refreshView;

  private View helpBtnView;

  @UiThread
  public PayTravelQrActivity_ViewBinding(final PayTravelQrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.qr_image, "field 'qr_image' and method 'onClick'");
    target.qr_image = Utils.castView(view, R.id.qr_image, "field 'qr_image'", ImageView.class);
    qrImageView = view;
    // The debouncing listener ignores extra clicks arriving right after the first, so a double tap
    // starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gone_time_tx = Utils.findRequiredViewAsType(source, R.id.gone_time_tx, "field 'gone_time_tx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "method 'onClick'");
    helpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTravelQrActivity target = this.target;
    // target is cleared first so that a second unbind fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qr_image = null;
    target.gone_time_tx = null;

    qrImageView.setOnClickListener(null);
    qrImageView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    helpBtnView.setOnClickListener(null);
    helpBtnView = null;
  }
}
