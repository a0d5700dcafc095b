/*
 * Binds the five text views and the pay view of the ticket payment screen into its fields and
 * routes pay clicks to its onClick, then undoes all of it in unbind.
 */
package com.eltavik.cardpass.page.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class TicketPayOrder_ViewBinding implements Unbinder {
  private TicketPayOrder target;

  private View payView;

  @UiThread
  public TicketPayOrder_ViewBinding(final TicketPayOrder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not a TextView, and
    // the message names the field.
    target.title_top = Utils.findRequiredViewAsType(source, R.id.title_top, "field 'title_top'", TextView.class);
    target.time_tx = Utils.findRequiredViewAsType(source, R.id.time_tx, "field 'time_tx'", TextView.class);
    target.sit = Utils.findRequiredViewAsType(source, R.id.sit, "field 'sit'", TextView.class);
    target.place_name = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'place_name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    // Kept so unbind can detach the listener after the target's field is cleared.
    payView = view;
    // The debouncing listener drops further clicks until the main thread's next message runs, so a
    // double tap opens one password prompt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketPayOrder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_top = null;
    target.time_tx = null;
    target.sit = null;
    target.place_name = null;
    target.price = null;
    target.pay = null;

    payView.setOnClickListener(null);
    payView = null;
  }
}
