/*
 * Finds the account-number EditText and the submit TextView in the given root view and assigns
 * them to the activity's fields. unbind sets them back to null. No listener is attached here; the
 * activity wires submit itself in initViews. A second unbind throws IllegalStateException, because
 * the first call has already cleared target.
 */
package com.eltavik.cardpass.page.power;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class PowerCheckHouseActivity_ViewBinding implements Unbinder {
  private PowerCheckHouseActivity target;

  @UiThread
  public PowerCheckHouseActivity_ViewBinding(PowerCheckHouseActivity target, View source) {
    this.target = target;

    target.no_edit = Utils.findRequiredViewAsType(source, R.id.no_edit, "field 'no_edit'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerCheckHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_edit = null;
    target.submit = null;
  }
}
