/*
 * Assigns the activity's six views from the given root view: name, account number, address, amount
 * owed, amount input and pay button. Each view is looked up by id and cast to its type, so a
 * missing view or a wrong type fails here in the constructor. No listeners are attached; the
 * activity sets the pay button's listener itself. unbind sets all six fields back to null, and
 * calling it a second time throws IllegalStateException.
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

public class PowerCheckUserActivity_ViewBinding implements Unbinder {
  private PowerCheckUserActivity target;

  @UiThread
  public PowerCheckUserActivity_ViewBinding(PowerCheckUserActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.user_no = Utils.findRequiredViewAsType(source, R.id.user_no, "field 'user_no'", TextView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    target.need_pay = Utils.findRequiredViewAsType(source, R.id.need_pay, "field 'need_pay'", TextView.class);
    target.money_edit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'money_edit'", EditText.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerCheckUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.user_no = null;
    target.user_address = null;
    target.need_pay = null;
    target.money_edit = null;
    target.pay = null;
  }
}
