/*
 * Connects a ChargeMonthCardActivity to the views in its layout. The constructor looks up each
 * view by id under a root view and stores it in the matching field of the target. The charge and
 * charge_month_select views also get click listeners that both forward to target.onClick. unbind()
 * reverses this: it nulls the target's fields and detaches those two listeners, and it may run
 * only once per binding.
 */
package com.eltavik.cardpass.pages.home.readcard.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChargeMonthCardActivity_ViewBinding implements Unbinder {
  private ChargeMonthCardActivity target;

  /**
   * The charge and charge_month_select views are kept here so that unbind() can detach their
   * listeners after the target's own fields have been cleared.
   */
  private View chargeView;

  private View chargeMonthSelectView;

  @UiThread
  public ChargeMonthCardActivity_ViewBinding(ChargeMonthCardActivity target) {
    // The window's decor view is the root for every lookup, so the activity's content view must
    // already be set; otherwise a required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeMonthCardActivity_ViewBinding(final ChargeMonthCardActivity target, View source) {
    this.target = target;

    View view;
    target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
    target.card_time = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'card_time'", TextView.class);
    // A single lookup serves both the field cast and the click listener, and the description
    // string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.charge, "field 'charge' and method 'onClick'");
    target.charge = Utils.castView(view, R.id.charge, "field 'charge'", TextView.class);
    chargeView = view;
    // The listener drops rapid repeat clicks before calling target.onClick, which is shared with
    // charge_month_select and so must tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.card_type = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'card_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge_month_select, "field 'charge_month_select' and method 'onClick'");
    target.charge_month_select = Utils.castView(view, R.id.charge_month_select, "field 'charge_month_select'", LinearLayout.class);
    chargeMonthSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.charge_month_tx = Utils.findRequiredViewAsType(source, R.id.charge_month_tx, "field 'charge_month_tx'", TextView.class);
    target.charge_money_tx = Utils.findRequiredViewAsType(source, R.id.charge_money_tx, "field 'charge_money_tx'", TextView.class);
    target.card_price = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'card_price'", TextView.class);
    target.card_year_audit_time_lin = Utils.findRequiredViewAsType(source, R.id.card_year_audit_time_lin, "field 'card_year_audit_time_lin'", LinearLayout.class);
    target.card_year_audit_time = Utils.findRequiredViewAsType(source, R.id.card_year_audit_time, "field 'card_year_audit_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeMonthCardActivity target = this.target;
    // Because target is set to null on the first call, a second unbind() call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_num = null;
    target.card_time = null;
    target.charge = null;
    target.card_type = null;
    target.charge_month_select = null;
    target.charge_month_tx = null;
    target.charge_money_tx = null;
    target.card_price = null;
    target.card_year_audit_time_lin = null;
    target.card_year_audit_time = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    chargeView.setOnClickListener(null);
    chargeView = null;
    chargeMonthSelectView.setOnClickListener(null);
    chargeMonthSelectView = null;
  }
}
