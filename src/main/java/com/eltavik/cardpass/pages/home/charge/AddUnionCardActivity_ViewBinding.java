/*
 * Wires AddUnionCardActivity's six view fields to views in a layout by id, and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as the lookup
 * root. unbind can run once; it clears the target reference so that a later call fails.
 */
package com.eltavik.cardpass.pages.home.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class AddUnionCardActivity_ViewBinding implements Unbinder {
  private AddUnionCardActivity target;

  @UiThread
  public AddUnionCardActivity_ViewBinding(AddUnionCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUnionCardActivity_ViewBinding(AddUnionCardActivity target, View source) {
    this.target = target;

    // Each lookup must find a view with this id and type; the quoted field name is used in the
    // error if it does not.
    target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    target.get_ver = Utils.findRequiredViewAsType(source, R.id.get_ver, "field 'get_ver'", TextView.class);
    target.sumbit = Utils.findRequiredViewAsType(source, R.id.sumbit, "field 'sumbit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUnionCardActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_num = null;
    target.phone = null;
    target.code = null;
    target.idcard = null;
    target.get_ver = null;
    target.sumbit = null;
  }
}
