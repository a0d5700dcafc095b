/*
 * Connects ChargeNoCardActivity's radio group, amount view and card number field to views found by
 * id, and clears them on unbind. The one-argument constructor searches the activity window's decor
 * view. unbind works once and throws on a second call.
 */
package com.eltavik.cardpass.pages.home.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChargeNoCardActivity_ViewBinding implements Unbinder {
  private ChargeNoCardActivity target;

  @UiThread
  public ChargeNoCardActivity_ViewBinding(ChargeNoCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeNoCardActivity_ViewBinding(ChargeNoCardActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if no view of this id and type exists, so the
    // layout must contain all three.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.cardno = Utils.findRequiredViewAsType(source, R.id.cardno, "field 'cardno'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeNoCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.radiogroup = null;
    target.money = null;
    target.cardno = null;
  }
}
