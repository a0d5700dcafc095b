/*
 * Connects TravelCardActivity to its layout. The constructor finds eight views in source and
 * stores them in the activity's fields, then wires the charge, pay and card-order views to charge,
 * pay and toCardOrder. unbind clears those fields and listeners and works only once per binding.
 */
package com.eltavik.cardpass.page.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class TravelCardActivity_ViewBinding implements Unbinder {
  private TravelCardActivity target;

  private View chargeView;

  private View payView;

  private View cardOrderView;

  @UiThread
  public TravelCardActivity_ViewBinding(final TravelCardActivity target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.card_id = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'card_id'", TextView.class);
    target.card_type = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'card_type'", TextView.class);
    target.card_status = Utils.findRequiredViewAsType(source, R.id.card_status, "field 'card_status'", TextView.class);
    target.account_status = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'account_status'", TextView.class);
    target.lost_card = Utils.findRequiredViewAsType(source, R.id.lost_card, "field 'lost_card'", LinearLayout.class);
    // lost_card_line is only shown or hidden, so it stays a plain View with no cast.
    target.lost_card_line = Utils.findRequiredView(source, R.id.lost_card_line, "field 'lost_card_line'");
    target.lost_card_tx = Utils.findRequiredViewAsType(source, R.id.lost_card_tx, "field 'lost_card_tx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge, "method 'charge'");
    chargeView = view;
    // Debounced, so a quick double tap calls charge once instead of building two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.charge();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_order, "method 'toCardOrder'");
    cardOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCardOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelCardActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.card_id = null;
    target.card_type = null;
    target.card_status = null;
    target.account_status = null;
    target.lost_card = null;
    target.lost_card_line = null;
    target.lost_card_tx = null;

    // Removing the listeners drops the views' references to the activity, which each listener
    // holds through target.
    chargeView.setOnClickListener(null);
    chargeView = null;
    payView.setOnClickListener(null);
    payView = null;
    cardOrderView.setOnClickListener(null);
    cardOrderView = null;
  }
}
