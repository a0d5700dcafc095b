/*
 * Binds ChargeMonthActivity's seven text views and routes clicks on submit and choose_month to its
 * onClick through debouncing listeners. The bound views and listeners stay attached until unbind
 * clears them. unbind works only once, and a second call throws IllegalStateException.
 */
package com.eltavik.cardpass.page.readcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChargeMonthActivity_ViewBinding implements Unbinder {
  private ChargeMonthActivity target;

  private View submitView;

  private View chooseMonthView;

  @UiThread
  public ChargeMonthActivity_ViewBinding(final ChargeMonthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type, so the layout and these fields must stay in step.
    target.card_type = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'card_type'", TextView.class);
    target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
    target.card_year_audit_time = Utils.findRequiredViewAsType(source, R.id.card_year_audit_time, "field 'card_year_audit_time'", TextView.class);
    target.card_price = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'card_price'", TextView.class);
    target.card_time = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'card_time'", TextView.class);
    target.charge_month_tx = Utils.findRequiredViewAsType(source, R.id.charge_month_tx, "field 'charge_month_tx'", TextView.class);
    target.charge_money_tx = Utils.findRequiredViewAsType(source, R.id.charge_money_tx, "field 'charge_money_tx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    // The view is kept so that unbind can detach its listener.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_month, "method 'onClick'");
    chooseMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeMonthActivity target = this.target;
    // A null target marks a finished unbind. It is cleared before the fields, so a repeat call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_type = null;
    target.card_num = null;
    target.card_year_audit_time = null;
    target.card_price = null;
    target.card_time = null;
    target.charge_month_tx = null;
    target.charge_money_tx = null;

    // Removing the listeners drops the views' references back to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    chooseMonthView.setOnClickListener(null);
    chooseMonthView = null;
  }
}
