/*
 * Binds the six view fields of DiyPayActivity to views found by id in a source view, and clears
 * them again on unbind. The constructor fills each field with Utils.findRequiredViewAsType, which
 * throws if a view is missing or has the wrong type. unbind can run only once, because it nulls
 * the stored target.
 */
package com.eltavik.cardpass.page.diy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class DiyPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private DiyPayActivity target;

  @UiThread
  public DiyPayActivity_ViewBinding(DiyPayActivity target, View source) {
    this.target = target;

    target.jifen_radio = Utils.findRequiredViewAsType(source, R.id.jifen_radio, "field 'jifen_radio'", RadioButton.class);
    target.money_radio = Utils.findRequiredViewAsType(source, R.id.money_radio, "field 'money_radio'", RadioButton.class);
    target.jifen_cost_tx = Utils.findRequiredViewAsType(source, R.id.jifen_cost_tx, "field 'jifen_cost_tx'", TextView.class);
    target.user_jifen_tx = Utils.findRequiredViewAsType(source, R.id.user_jifen_tx, "field 'user_jifen_tx'", TextView.class);
    target.money_cost_tx = Utils.findRequiredViewAsType(source, R.id.money_cost_tx, "field 'money_cost_tx'", TextView.class);
    target.user_money_tx = Utils.findRequiredViewAsType(source, R.id.user_money_tx, "field 'user_money_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiyPayActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means DiyPayActivity must not touch these fields after unbind.
    target.jifen_radio = null;
    target.money_radio = null;
    target.jifen_cost_tx = null;
    target.user_jifen_tx = null;
    target.money_cost_tx = null;
    target.user_money_tx = null;
  }
}
