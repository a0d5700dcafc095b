/*
 * Binds the card-number TextView and the RadioGroup of a NoCardCharge activity by id from the
 * given root view, and Butter Knife fails if either view is missing or has the wrong type. unbind
 * clears both fields.
 */
package com.eltavik.cardpass.page.chargecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class NoCardCharge_ViewBinding implements Unbinder {
  private NoCardCharge target;

  @UiThread
  public NoCardCharge_ViewBinding(NoCardCharge target, View source) {
    this.target = target;

    target.card_no_tx = Utils.findRequiredViewAsType(source, R.id.card_no_tx, "field 'card_no_tx'", TextView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoCardCharge target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_no_tx = null;
    target.radiogroup = null;
  }
}
