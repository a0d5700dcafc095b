/*
 * Connects IntegralExchangeActivity to its layout. The constructor finds each view by id, stores
 * it in the activity's field, and routes clicks on the exchange view through a debouncing listener
 * to the activity's onClick. unbind reverses this by clearing every field and removing the click
 * listener, and it may run only once.
 */
package com.eltavik.cardpass.pages.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class IntegralExchangeActivity_ViewBinding implements Unbinder {
  private IntegralExchangeActivity target;

  /**
   * Holds the exchange view so that unbind can remove its click listener after the activity fields
   * are cleared.
   */
  private View view2131296443;

  @UiThread
  public IntegralExchangeActivity_ViewBinding(IntegralExchangeActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeActivity_ViewBinding(final IntegralExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the expected type, so a layout
    // mismatch shows up as soon as the views are bound.
    target.mine_integral = Utils.findRequiredViewAsType(source, R.id.mine_integral, "field 'mine_integral'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    target.ex_inter = Utils.findRequiredViewAsType(source, R.id.ex_inter, "field 'ex_inter'", EditText.class);
    target.ex_price = Utils.findRequiredViewAsType(source, R.id.ex_price, "field 'ex_price'", TextView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.radio_1 = Utils.findRequiredViewAsType(source, R.id.radio_1, "field 'radio_1'", RadioButton.class);
    target.radio_2 = Utils.findRequiredViewAsType(source, R.id.radio_2, "field 'radio_2'", RadioButton.class);
    target.radio_3 = Utils.findRequiredViewAsType(source, R.id.radio_3, "field 'radio_3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onClick'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
    view2131296443 = view;
    // The debouncing listener drops rapid repeat taps, which helps avoid submitting the same
    // exchange twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_integral = null;
    target.fee = null;
    target.ex_inter = null;
    target.ex_price = null;
    target.radiogroup = null;
    target.radio_1 = null;
    target.radio_2 = null;
    target.radio_3 = null;
    target.exchange = null;

    // Removing the listener drops the last reference from the view back to the activity through
    // the click handler.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
