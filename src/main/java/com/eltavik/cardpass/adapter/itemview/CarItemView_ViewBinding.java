/*
 * Fills and clears the car_num TextView and more ImageView fields of a CarItemView.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eltavik.cardpass.R;

public class CarItemView_ViewBinding implements Unbinder {
  private CarItemView target;

  @UiThread
  public CarItemView_ViewBinding(CarItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the car row
    // layout must hold both ids.
    target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarItemView target = this.target;
    // target is null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_num = null;
    target.more = null;
  }
}
