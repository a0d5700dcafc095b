/*
 * Connects a ChargeOrderItemView's date, content and order_no fields to the three TextViews with
 * those ids in source, and nulls them on unbind. A missing id makes the constructor throw.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChargeOrderItemView_ViewBinding implements Unbinder {
  private ChargeOrderItemView target;

  @UiThread
  public ChargeOrderItemView_ViewBinding(ChargeOrderItemView target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeOrderItemView target = this.target;
    // Because the target reference is already gone after one unbind, a repeated unbind throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.content = null;
    target.order_no = null;
  }
}
