/*
 * Fills and clears the three TextView fields of a BusCardOrderItemView. The constructor looks up
 * each view by id in source and casts it; unbind nulls the fields and can run only once per
 * binding.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class BusCardOrderItemView_ViewBinding implements Unbinder {
  private BusCardOrderItemView target;

  @UiThread
  public BusCardOrderItemView_ViewBinding(BusCardOrderItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // missing any of these ids fails here.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusCardOrderItemView target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.content = null;
    target.order_no = null;
  }
}
