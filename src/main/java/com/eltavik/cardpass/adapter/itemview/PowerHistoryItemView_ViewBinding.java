/*
 * Connects the three annotated text fields of a power history row to the views with matching ids,
 * and clears them later. The constructor fills the fields from the source view, and unbind drops
 * both them and the target, so unbind may run only once.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class PowerHistoryItemView_ViewBinding implements Unbinder {
  private PowerHistoryItemView target;

  @UiThread
  public PowerHistoryItemView_ViewBinding(PowerHistoryItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of the wrong type, and the quoted text
    // names the field in that error.
    target.user_home_no = Utils.findRequiredViewAsType(source, R.id.user_home_no, "field 'user_home_no'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerHistoryItemView target = this.target;
    // A second unbind finds the target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_home_no = null;
    target.name = null;
    target.address = null;
  }
}
