/*
 * Fills and clears the four TextView fields of a BusQrOrderItemView. The constructor finds each
 * view by id in source and casts it; unbind nulls them and throws on any call after the first.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class BusQrOrderItemView_ViewBinding implements Unbinder {
  private BusQrOrderItemView target;

  @UiThread
  public BusQrOrderItemView_ViewBinding(BusQrOrderItemView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so all four ids must
    // exist in the row layout.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusQrOrderItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.date = null;
    target.content = null;
    target.order_no = null;
    target.status = null;
  }
}
