/*
 * Connects the five fields of a DIYOrderItemView (date, content, order_no, status and money) to
 * the views with matching ids in source, and releases them in unbind. Each lookup casts to
 * TextView and throws through ButterKnife if its id is missing.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class DIYOrderItemView_ViewBinding implements Unbinder {
  private DIYOrderItemView target;

  @UiThread
  public DIYOrderItemView_ViewBinding(DIYOrderItemView target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DIYOrderItemView target = this.target;
    // A null target means unbind already ran, and the exception stops a second clearing pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.content = null;
    target.order_no = null;
    target.status = null;
    target.money = null;
  }
}
