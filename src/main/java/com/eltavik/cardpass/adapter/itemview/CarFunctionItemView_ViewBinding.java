/*
 * Fills and clears the car_order_img and car_order_tx fields of a CarFunctionItemView; unbind can
 * run only once per binding.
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

public class CarFunctionItemView_ViewBinding implements Unbinder {
  private CarFunctionItemView target;

  @UiThread
  public CarFunctionItemView_ViewBinding(CarFunctionItemView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view found is not an ImageView; the next line makes the
    // same check for a TextView.
    target.car_order_img = Utils.findRequiredViewAsType(source, R.id.car_order_img, "field 'car_order_img'", ImageView.class);
    target.car_order_tx = Utils.findRequiredViewAsType(source, R.id.car_order_tx, "field 'car_order_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarFunctionItemView target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_order_img = null;
    target.car_order_tx = null;
  }
}
